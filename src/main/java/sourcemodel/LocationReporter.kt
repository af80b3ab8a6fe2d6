/*
 * Defines a sink for symbol locations. Its no-op variant reports isEnabled as false and discards
 * every report.
 */
package sourcemodel

/** Report a location, its type and its name. */
interface LocationReporter {
    val isEnabled: Boolean

    fun report(filePath: String, position: Position, name: String?, kind: SymbolKind?, containerName: String?)

    object NoOpReporter : LocationReporter {
        override val isEnabled: Boolean
            get() = false

        override fun report(
            filePath: String,
            position: Position,
            name: String?,
            kind: SymbolKind?,
            containerName: String?
        ) = Unit
    }
}
