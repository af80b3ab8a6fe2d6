/*
 * Lifecycle-bound vertex array with bind and unbind calls. DataDescription pairs a vertex pointer
 * layout and a texture pointer layout with an element count.
 */
package graphics.gl

interface VertexArray : Lifecycle {
  fun bind()
  fun unbind()

  data class PointerDescription(
    val size: Int,
    val type: Int,
    val normalized: Boolean,
    val stride: Int,
    val offset: Int
  )

  data class DataDescription(
    val vertexPointer: PointerDescription,
    val texturePointer: PointerDescription,
    val elementsCount: Int
  )
}
