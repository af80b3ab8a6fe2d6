/*
 * Holds a scope and resolves a VertexArray.DataDescription from it each time it is called.
 */
package app.di2

import graphics.gl.VertexArray
import org.koin.core.scope.Scope

internal class TimelineClipProvider(
    private val scope: Scope,
) : () -> VertexArray.DataDescription {
    override fun invoke(): VertexArray.DataDescription {
        return scope.get()
    }
}
