/*
 * Vertex attribute that can be enabled or disabled and pointed at data using a PointerDescription.
 */
package graphics.gl

interface VertexAttribute {
    fun setEnabled(enabled: Boolean)
    fun bindPointer(description: VertexArray.PointerDescription)
}
