/*
 * Holds a scope and resolves a VertexArray from it each time it is called.
 */
package app.di2

import graphics.gl.VertexArray
import org.koin.core.scope.Scope

internal class TimelineProvider(
    private val scope: Scope,
) : () -> VertexArray {
    override fun invoke(): VertexArray {
        return scope.get()
    }
}
