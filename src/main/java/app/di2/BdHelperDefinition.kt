package app.di2

import gl.TextureBinder
import org.koin.core.scope.Scope

/**
 * Returns the shared TextureBinder.texture2d value; scope and parameters are ignored.
 */
object BdHelperDefinition : (Scope, ws.a_2) -> TextureBinder {
    override fun invoke(
        scope: Scope,
        parameters: ws.a_2
    ): TextureBinder = TextureBinder.texture2d
}
