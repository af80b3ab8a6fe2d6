package sourcemodel

/**
 * A file path together with a position in it.
 */
interface SourceReference {
    val path: String
    val position: Position
}
