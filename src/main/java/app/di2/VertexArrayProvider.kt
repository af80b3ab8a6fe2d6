/*
 * Defers VertexArray resolution to each call, reading it from the held scope.
 */
package app.di2

import graphics.gl.VertexArray
import org.koin.core.scope.Scope

internal class VertexArrayProvider(private val scope: Scope) : () -> VertexArray {

    override fun invoke(): VertexArray = scope.get(VertexArray::class, null, null)
}
