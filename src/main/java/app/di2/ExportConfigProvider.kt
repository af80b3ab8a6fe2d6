/*
 * Holds a scope and resolves a SizeSetter from it each time it is invoked.
 */
package app.di2

import graphics.gl.SizeSetter
import org.koin.core.scope.Scope

internal class ExportConfigProvider(
    private val scope: Scope,
) : () -> SizeSetter {
    override fun invoke(): SizeSetter {
        return scope.get()
    }
}
