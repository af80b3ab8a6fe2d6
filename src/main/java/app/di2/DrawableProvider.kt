package app.di2

import graphics.gl.Drawable2

/**
 * Defers the Drawable2 lookup until invoked, not at ProgramFactory construction.
 */
internal class DrawableProvider(private val scope: zs.a_2) : () -> Drawable2 {

    override fun invoke(): Drawable2 = scope.a(Drawable2::class, null, null)
}
