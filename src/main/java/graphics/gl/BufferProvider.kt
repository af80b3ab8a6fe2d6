package graphics.gl

import java.nio.FloatBuffer

interface BufferProvider {
    /**
     * The floats come with no layout; getDataDescription supplies the pointers and element count
     * to read them.
     */
    fun getBuffer(): FloatBuffer
    fun getDataDescription(): VertexArray.DataDescription
}
