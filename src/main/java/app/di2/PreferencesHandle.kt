/*
 * Holds a scope and resolves an IntTripleSetter from it each time it is invoked, not when
 * constructed.
 */
package app.di2

import graphics.gl.IntTripleSetter
import org.koin.core.scope.Scope

internal class PreferencesHandle(
    private val scope: Scope,
) : () -> IntTripleSetter {
    override fun invoke(): IntTripleSetter {
        return scope.get()
    }
}
