/*
 * Supplies a Flow of Unit values that signal an event without carrying data.
 */
package app.oracle.api

import kotlinx.coroutines.flow.Flow

interface SetupFlowProvider {
    fun flow(): Flow<Unit>
}
