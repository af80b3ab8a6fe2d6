/*
 * Koin definition that builds a new TextureRenderTarget on every call, ignoring the scope and
 * parameters.
 */
package app.di2

import gl.TextureRenderTarget
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BdStoreDefinition : (Scope, ParametersHolder) -> TextureRenderTarget {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TextureRenderTarget = TextureRenderTarget()
}
