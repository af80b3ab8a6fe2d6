/*
 * Koin definition that returns TextureBinder.texture2d on every call, ignoring the scope and
 * parameters.
 */
package app.di2

import gl.TextureBinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BdHelperDefinition : (Scope, ParametersHolder) -> TextureBinder {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TextureBinder = TextureBinder.texture2d
}
