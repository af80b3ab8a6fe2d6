/*
 * Holds a scope and resolves a VertexArray.DataDescription from it lazily, once per invocation.
 */
package app.di2

import graphics.gl.VertexArray
import org.koin.core.scope.Scope

internal class SessionClipProvider(
    private val scope: Scope,
) : () -> VertexArray.DataDescription {
    override fun invoke(): VertexArray.DataDescription {
        return scope.get()
    }
}
