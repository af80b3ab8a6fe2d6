package app.di2

import app.assets.ShaderStore

/**
 * Makes a new ShaderStore per call. AppModule binds it with kind 1, so this runs once.
 */
internal object KeyValueStoreDefinition : (zs.a_2, ws.a_2) -> ShaderStore {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): ShaderStore = ShaderStore()
}
