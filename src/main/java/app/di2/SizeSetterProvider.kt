package app.di2

import graphics.gl.SizeSetter

/**
 * Defers the SizeSetter lookup until invoked, not at ProgramFactory construction.
 */
internal class SizeSetterProvider(private val scope: zs.a_2) : () -> SizeSetter {

    override fun invoke(): SizeSetter = scope.a(SizeSetter::class, null, null)
}
