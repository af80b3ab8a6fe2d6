package graphics.gl

/**
 * A compiled shader stage: its GL name (valid between onInit and onCleanup) and its stage.
 */
interface Shader : Lifecycle {
    val id: Int
    val type: ShaderType
}
