/*
 * Draws a textured quad as a TransformListener, taking its GL resources and value consumers
 * through the constructor. onInit sets up the scene and vertex array and sends one-off values.
 * Each applyTransform renders the scene, feeds in the transform values, and draws from the buffer
 * that onInit initialised. onCleanup releases the scene and the buffer.
 */
package app.render

import editor.preview.TransformListener
import graphics.gl.Drawable2
import graphics.gl.GLBool
import graphics.gl.GLFloat
import graphics.gl.GLInt
import graphics.gl.Renderable
import graphics.gl.SizeSetter
import graphics.gl.UniformValue
import graphics.gl.ValueConsumer
import graphics.gl.VertexArray
import graphics.gl.VertexAttribute

class QuadRenderer(
    val scene: Renderable,
    val drawQuad: VertexAttribute,
    val textureUnit: VertexAttribute,
    val pressEvent: ValueConsumer<in GLInt>,
    val releaseEvent: ValueConsumer<in GLInt>,
    val firstFlagEvent: ValueConsumer<in GLBool>,
    val secondFlagEvent: ValueConsumer<in GLBool>,
    val firstFloatEvent: ValueConsumer<in GLFloat>,
    val secondFloatEvent: ValueConsumer<in GLFloat>,
    val uniforms: List<Pair<ValueConsumer<in UniformValue>, UniformValue>>,
    val vertexBufferObject: VertexArray,
    val vertexBufferObjectDataDescription: VertexArray.DataDescription,
    val textureBinder: SizeSetter,
    val glDraw: Drawable2,
): TransformListener {

    override fun applyTransform(
        width: Int,
        height: Int,
        horizontalFlip: Boolean,
        verticalFlip: Boolean,
        aspectRatio: Float,
        sourceAspectRatio: Float,
    ) {
        // The scene renders first, before any of this quad's values are set or its draw is issued.
        scene.render()

        // Aspect ratios and flip flags are sent on every call, so a changed transform takes effect
        // on the next draw.
        firstFloatEvent.consume(GLFloat(aspectRatio))
        secondFloatEvent.consume(GLFloat(sourceAspectRatio))
        firstFlagEvent.consume(GLBool(horizontalFlip))
        secondFlagEvent.consume(GLBool(verticalFlip))

        // The buffer is bound for the pointer setup and draw, and unbound again at the end.
        vertexBufferObject.bind()

        textureUnit.setEnabled(true)
        drawQuad.setEnabled(true)

        with(vertexBufferObjectDataDescription) {
            // Both pointers are bound while the buffer is bound, so they refer to its data.
            textureUnit.bindPointer(texturePointer)
            drawQuad.bindPointer(vertexPointer)
        }

        // Index 1 receives height and index 0 receives width. The draw then covers elementsCount
        // elements, starting at 0.
        textureBinder.setSize(1, height)
        textureBinder.setSize(0, width)
        glDraw.draw(0, vertexBufferObjectDataDescription.elementsCount)

        // Both attributes are disabled after the draw, so they do not stay enabled for other
        // drawing.
        textureUnit.setEnabled(false)
        drawQuad.setEnabled(false)

        // Leaves GL_ARRAY_BUFFER unbound, as the buffer's init does.
        vertexBufferObject.unbind()
    }

    /**
     * Releases the scene and then the buffer, in the same order onInit sets them up.
     */
    override fun onCleanup() {
        scene.onCleanup()
        vertexBufferObject.onCleanup()
    }

    override fun onInit() {
        scene.onInit()
        vertexBufferObject.onInit()
        scene.render()
        // These fixed values and the uniform list are sent once here, not on each transform.
        pressEvent.consume(GLInt(0))
        releaseEvent.consume(GLInt(1))
        uniforms.forEach { (e, data) ->
            e.consume(data)
        }
    }
}
