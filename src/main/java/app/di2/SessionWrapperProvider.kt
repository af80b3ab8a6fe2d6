package app.di2

import graphics.gl.BufferProvider
import gl.GlVertexBuffer
import org.koin.core.scope.Scope

internal class SessionWrapperProvider(
    private val scope: Scope,
) : () -> GlVertexBuffer {
    /**
     * Constructs a new GlVertexBuffer on each call from the current BufferProvider buffer.
     */
    override fun invoke(): GlVertexBuffer {
        return GlVertexBuffer(scope.get<BufferProvider>().buffer)
    }
}
