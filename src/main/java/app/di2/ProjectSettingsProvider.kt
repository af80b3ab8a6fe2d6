/*
 * Holds a scope and defers resolving a Drawable2 until each invocation.
 */
package app.di2

import graphics.gl.Drawable2
import org.koin.core.scope.Scope

internal class ProjectSettingsProvider(
    private val scope: Scope,
) : () -> Drawable2 {
    override fun invoke(): Drawable2 {
        return scope.get()
    }
}
