package app.assets

import app.media.source.KeyValueStore

class ShaderStore :
    KeyValueStore {
    /**
     * Starts empty; replaceAll swaps in the caller's map without copying it.
     */
    private var shaders: Map<String, String> = LinkedHashMap()

    override fun read(
        key: String
    ): String? =
        shaders[key]

    override fun getEntries(): Map<String, String> =
        shaders


    override fun replaceAll(
        entries: Map<String, String>
    ) {
        this.shaders = entries
    }

}
