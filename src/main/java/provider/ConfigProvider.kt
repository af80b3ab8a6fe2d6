package provider

import graphics.gl.Dimensioned

interface ConfigProvider {

  fun first(): Dimensioned

  fun second(): Dimensioned

  /**
   * The empty companion lets extension functions be declared on ConfigProvider itself.
   */
  companion object
}
