package graphics.gl

import java.nio.FloatBuffer

interface BufferProvider {
    /**
     * The floats come with no layout; dataDescription supplies the pointers and element count
     * to read them.
     */
    val buffer: FloatBuffer
    val dataDescription: VertexArray.DataDescription
}
