package app.tracks

import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * Interface for exporting data to the outside world
 */
interface ExportRepository {

    /**
     * Checks whether the given file can be exported.
     *
     * @param filename filepath to check.
     * @return the result of the check
     */
    suspend fun isExportable(filename: String): Either<SpliceError, Boolean>

    /**
     * Exports the file at [filepathSource] to [filepathDestination].
     * @param filepathSource the input file
     * @param filepathDestination the destination
     */
    suspend fun exportTo(
        filepathSource: String,
        filepathDestination: String,
    ): Either<SpliceError, Unit>
}
