/*
 * Builds a TransformListener from a named shader and its uniform values.
 */
package app.transition2

import editor.preview.TransformListener
import graphics.gl.UniformValue

interface EffectFactory {

    fun createEffect(
        shaderName: String,
        uniformValues: Map<String, UniformValue>
    ): TransformListener
}
