/*
 * Presents a wrapped VertexArray as a VertexArray: bind and unbind go to the unwrapped array, and
 * lifecycle calls go to the wrapper.
 */
package render.gl

import graphics.gl.Lifecycle
import graphics.gl.VertexArray
import graphics.gl.Wrapper

class DelegatingResource(private val delegate: Wrapper<VertexArray>):
    VertexArray,
    Lifecycle by delegate {

    override fun bind() = delegate.unwrap().bind()

    override fun unbind() = delegate.unwrap().unbind()
}
