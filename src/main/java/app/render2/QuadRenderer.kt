/*
 * Draws a textured quad through the PlayerStateListener calls. onInit initializes the renderer and
 * vertex buffer, then sends 0 to the init signal and 1 to the reset signal. Each onPositionChanged
 * renders, pushes the enabled and opacity values, binds the buffer and attributes, sets the size
 * and draws. onCleanup releases both resources, so onInit must come before any drawing.
 */
package app.render2

import app.playback2.PlayerStateListener
import graphics.gl.Drawable2
import graphics.gl.GLBool
import graphics.gl.GLFloat
import graphics.gl.GLInt
import graphics.gl.Renderable
import graphics.gl.SizeSetter
import graphics.gl.ValueConsumer
import graphics.gl.VertexArray
import graphics.gl.VertexAttribute

class QuadRenderer(
    val renderer: Renderable,
    val positionAttribute: VertexAttribute,
    val texCoordAttribute: VertexAttribute,
    val initSignal: ValueConsumer<in GLInt>,
    val resetSignal: ValueConsumer<in GLInt>,
    val enabledSignal: ValueConsumer<in GLBool>,
    val opacitySignal: ValueConsumer<in GLFloat>,
    val vertexBufferObject: VertexArray,
    val vertexBufferObjectDataDescription: VertexArray.DataDescription,
    val textureBinder: SizeSetter,
    val glDraw: Drawable2
) : PlayerStateListener {
    override fun onInit() {
        renderer.onInit()
        vertexBufferObject.onInit()

        renderer.render()

        initSignal.consume(GLInt(0))
        resetSignal.consume(GLInt(1))
    }

    override fun onCleanup() {
        renderer.onCleanup()
        vertexBufferObject.onCleanup()
    }


    override fun onPositionChanged(width: Int, height: Int, enabled: Boolean, opacity: Float) {
        renderer.render()

        enabledSignal.consume(GLBool(enabled))
        opacitySignal.consume(GLFloat(opacity))

        // Attribute pointers are bound while this buffer is bound, so they refer to its vertex and
        // texture data.
        vertexBufferObject.bind()
        texCoordAttribute.setEnabled(true)
        positionAttribute.setEnabled(true)
        texCoordAttribute.bindPointer(vertexBufferObjectDataDescription.texturePointer)
        positionAttribute.bindPointer(vertexBufferObjectDataDescription.vertexPointer)
        // The width goes to index 0 of the size setter and the height to index 1.
        textureBinder.setSize(0, width)
        textureBinder.setSize(1, height)
        glDraw.draw(0, vertexBufferObjectDataDescription.elementsCount)

        // Disabling the attributes and unbinding the buffer afterwards leaves no drawing state
        // enabled for later calls.
        texCoordAttribute.setEnabled(false)
        positionAttribute.setEnabled(false)
        vertexBufferObject.unbind()
    }


    private companion object
}
