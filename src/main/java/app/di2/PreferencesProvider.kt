/*
 * Holds a scope and defers the IntTripleSetter lookup until invocation, resolving it again on
 * every call.
 */
package app.di2

import graphics.gl.IntTripleSetter
import org.koin.core.scope.Scope

internal class PreferencesProvider(
    private val scope: Scope,
) : () -> IntTripleSetter {
    override fun invoke(): IntTripleSetter {
        return scope.get()
    }
}
