/*
 * Holds a scope and resolves a SizeSetter from it on every invocation, not at construction.
 */
package app.di2

import graphics.gl.SizeSetter
import org.koin.core.scope.Scope

internal class ExportSettingsProvider(
    private val scope: Scope,
) : () -> SizeSetter {
    override fun invoke(): SizeSetter {
        return scope.get()
    }
}
