package graphics.gl

/**
 * Issues the draw call for a range of vertices of the bound vertex arrays.
 */
interface Drawable2 {
    fun draw(first: Int, count: Int)
}
