/*
 * Looks up Drawable2 from the held scope on each call instead of at construction.
 */
package app.di2

import graphics.gl.Drawable2
import org.koin.core.scope.Scope

internal class DrawableProvider(private val scope: Scope) : () -> Drawable2 {

    override fun invoke(): Drawable2 = scope.get(Drawable2::class, null, null)
}
