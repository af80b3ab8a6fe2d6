package graphics.gl

/**
 * The two shader stages a program links: Vertex and Fragment.
 */
enum class ShaderType {
    Vertex,
    Fragment
}
