/*
 * Lifecycle observer contract that exposes resumed and foreground states as boolean flows and
 * offers a reset.
 */
package activitytracking

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.Flow

interface ActivityState : DefaultLifecycleObserver {
    fun reset()
    fun observeResumed(): Flow<Boolean>
    fun observeForeground(): Flow<Boolean>
}
