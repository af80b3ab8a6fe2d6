/*
 * Holds a scope and resolves a VertexArray from it on each call, so the lookup waits until the
 * caller needs it.
 */
package app.di2

import graphics.gl.VertexArray
import org.koin.core.scope.Scope

internal class EditorTimelineProvider(
    private val scope: Scope,
) : () -> VertexArray {
    override fun invoke(): VertexArray {
        return scope.get()
    }
}
