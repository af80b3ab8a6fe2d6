package app.di2

import graphics.gl.VertexArray

/**
 * Defers the VertexArray lookup until invoked, not at ProgramFactory construction.
 */
internal class VertexArrayProvider(private val scope: zs.a_2) : () -> VertexArray {

    override fun invoke(): VertexArray = scope.a(VertexArray::class, null, null)
}
