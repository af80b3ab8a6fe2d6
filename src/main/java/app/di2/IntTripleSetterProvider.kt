package app.di2

import graphics.gl.IntTripleSetter

/**
 * Defers the IntTripleSetter lookup until invoked, not at TransitionBuilder construction.
 */
internal class IntTripleSetterProvider(private val scope: zs.a_2) : () -> IntTripleSetter {

    override fun invoke(): IntTripleSetter = scope.a(IntTripleSetter::class, null, null)
}
