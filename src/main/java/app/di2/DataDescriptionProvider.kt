package app.di2

import graphics.gl.VertexArray

/**
 * Defers the DataDescription lookup until invoked, not at ProgramFactory construction.
 */
internal class DataDescriptionProvider(private val scope: zs.a_2) : () -> VertexArray.DataDescription {

    override fun invoke(): VertexArray.DataDescription = scope.a(VertexArray.DataDescription::class, null, null)
}
