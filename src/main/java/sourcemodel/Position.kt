package sourcemodel

import java.io.Serializable

/** A line and column in a file. */
data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        /**
         * Marker that uses -1 for both line and column.
         */
        val INVALID = Position(-1, -1)
    }
}
