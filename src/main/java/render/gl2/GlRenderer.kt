/*
 * Draws a texture in one pass with color adjustments applied. handleEvent calls render and pushes
 * the enabled flag, each value from AdjustmentsOptions and the vec2 through their consumers. It
 * then binds the vertex buffer, points the position and texture attributes into it, binds the
 * texture and draws elementsCount elements before undoing the bindings. onInit sets up the
 * renderable and vertex buffer and pushes the int 0; onCleanup tears both down.
 */
package render.gl2

import app.adjustment.AdjustmentsOptions
import app.ui2.ViewEventListener
import graphics.gl.Drawable2
import graphics.gl.GLBool
import graphics.gl.GLFloat
import graphics.gl.GLInt
import graphics.gl.GLMat3
import graphics.gl.GLMat4
import graphics.gl.GLVec2
import graphics.gl.GLVec3
import graphics.gl.Renderable
import graphics.gl.SizeSetter
import graphics.gl.ValueConsumer
import graphics.gl.VertexArray
import graphics.gl.VertexAttribute

class GlRenderer(
    private val renderable: Renderable,
    private val positionAttribute: VertexAttribute,
    private val texCoordAttribute: VertexAttribute,
    private val intConsumer: ValueConsumer<in GLInt>,
    private val enabledConsumer: ValueConsumer<in GLBool>,
    private val sharpenConsumer: ValueConsumer<in GLFloat>,
    private val sharpenMatrixConsumer: ValueConsumer<in GLMat3>,
    private val exposureConsumer: ValueConsumer<in GLFloat>,
    private val contrastMatrixConsumer: ValueConsumer<in GLMat4>,
    private val contrastEnabledConsumer: ValueConsumer<in GLBool>,
    private val saturationConsumer: ValueConsumer<in GLFloat>,
    private val temperatureConsumer: ValueConsumer<in GLVec3>,
    private val temperatureEnabledConsumer: ValueConsumer<in GLBool>,
    private val hueConsumer: ValueConsumer<in GLFloat>,
    private val vectorConsumer: ValueConsumer<in GLVec2>,
    private val vertexBuffer: VertexArray,
    private val vertexBufferDescription: VertexArray.DataDescription,
    private val textureBinder: SizeSetter,
    private val glDraw: Drawable2
) : ViewEventListener {
    override fun handleEvent(texture: Int, enabled: Boolean, options: AdjustmentsOptions, vec2: GLVec2) {
        renderable.render()

        // All values are pushed on every call, even when enabled is false, so each is set from the
        // current options.
        enabledConsumer.consume(GLBool(enabled))

        sharpenConsumer.consume(options.sharpenAmount)
        sharpenMatrixConsumer.consume(options.sharpenMatrix)
        exposureConsumer.consume(options.exposure)
        contrastMatrixConsumer.consume(options.contrastMatrix)
        contrastEnabledConsumer.consume(options.contrastEnabled)
        saturationConsumer.consume(options.saturation)
        temperatureConsumer.consume(options.temperatureColor)
        temperatureEnabledConsumer.consume(options.temperatureEnabled)
        hueConsumer.consume(options.hue)
        vectorConsumer.consume(vec2)
        // The vertex buffer is bound while the attributes are set and the draw runs, so the pointer
        // offsets index into it. It is unbound again before returning.
        vertexBuffer.bind()

        texCoordAttribute.setEnabled(true)
        positionAttribute.setEnabled(true)
        texCoordAttribute.bindPointer(vertexBufferDescription.texturePointer)
        positionAttribute.bindPointer(vertexBufferDescription.vertexPointer)

        // The texture goes to slot 0, the same 0 that onInit pushes through intConsumer; the draw
        // covers elementsCount elements from index 0.
        textureBinder.setSize(0, texture)
        glDraw.draw(0, vertexBufferDescription.elementsCount)

        // Disabling the attributes before unbinding reverses the setup order.
        texCoordAttribute.setEnabled(false)
        positionAttribute.setEnabled(false)
        vertexBuffer.unbind()
    }

    override fun onInit() {
        renderable.onInit()
        vertexBuffer.onInit()

        // render is called again after setup so the int value is sent afterwards; it is sent once
        // here, not per frame.
        renderable.render()
        intConsumer.consume(GLInt(0))
    }

    override fun onCleanup() {
        // Cleanup releases the same two objects that onInit set up, in the same order.
        renderable.onCleanup()
        vertexBuffer.onCleanup()
    }

    private companion object
}
