package app.di2

import gl.TextureRenderTarget
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a new TextureRenderTarget on every call and ignores its parameters.
 */
object BdStoreDefinition : (Scope, ws.a_2) -> TextureRenderTarget {
    override fun invoke(
        scope: Scope,
        parameters: ws.a_2
    ): TextureRenderTarget = TextureRenderTarget()
}
