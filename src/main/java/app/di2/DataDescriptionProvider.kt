/*
 * Defers the lookup of VertexArray.DataDescription until called, resolving it from the held scope
 * each time.
 */
package app.di2

import graphics.gl.VertexArray
import org.koin.core.scope.Scope

internal class DataDescriptionProvider(private val scope: Scope) : () -> VertexArray.DataDescription {

    override fun invoke(): VertexArray.DataDescription = scope.get(VertexArray.DataDescription::class, null, null)
}
