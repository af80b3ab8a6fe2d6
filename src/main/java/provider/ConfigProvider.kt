/*
 * Declares a source of two shaders, obtained separately through first and second.
 */
package provider

import graphics.gl.Shader

interface ConfigProvider {

  fun first(): Shader

  fun second(): Shader

  companion object
}
