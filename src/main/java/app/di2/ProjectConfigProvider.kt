/*
 * Holds a scope and resolves a Drawable2 from it on each call.
 */
package app.di2

import graphics.gl.Drawable2
import org.koin.core.scope.Scope

internal class ProjectConfigProvider(
    private val scope: Scope,
) : () -> Drawable2 {
    override fun invoke(): Drawable2 {
        return scope.get()
    }
}
