package app.assets

import app.media.source.KeyValueStore

class ShaderStore :
    KeyValueStore {
    /**
     * Starts empty; setAllShaders swaps in the caller's map without copying it.
     */
    private var shaders: Map<String, String> = LinkedHashMap()

    override fun getShader(
        shaderPath: String
    ): String? =
        shaders[shaderPath]

    override fun getAllShaders(): Map<String, String> =
        shaders


    override fun setAllShaders(
        shaders: Map<String, String>
    ) {
        this.shaders = shaders
    }

}
