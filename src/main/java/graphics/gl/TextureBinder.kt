/*
 * Texture binding in two calls: activate selects a texture unit by number, and bind attaches this
 * texture.
 */
package graphics.gl

interface TextureBinder {
    fun activate(unit: Int)
    fun bind()
}
