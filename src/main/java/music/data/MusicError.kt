package music.data

import com.dormevan.base.networking.NetworkError
import com.dormevan.splice.data.music.entities.EclipsApiError
import com.dormevan.splice.data.music.entities.ValidationErrorItem
import app.editor.telemetry.ErrorCategory
import app.editor.telemetry.SpliceError
import java.net.ConnectException

/**
 * Custom errors for music module.
 *
 * @property errorMessage error description of the error
 * @property code the code for the error
 * @property throwable the throwable cause for the error
 */
sealed class MusicError(val errorMessage: String, val code: Int) {
    /**
     * The throwable describing this error
     */
    open val throwable: Throwable = IllegalStateException(errorMessage)

    /**
     * Additional information about the error
     *
     * @return formatted message with this error's parameters
     */
    open fun formatMessage(map: Map<String, Any?>) =
        "$errorMessage - arguments: $map"

    /**
     *
     * The collection hash is inconsistent.
     *
     * @param newHash the new hash value
     */
    data class InconsistentCollectionHash(
        val newHash: String
    ) : MusicError("InconsistentCollectionHash", 1) {
        /**
         * Codes repeat across subclasses (1 here and for InvalidSignature), so tell errors apart
         * by type, not code.
         */
        override fun formatMessage(map: Map<String, Any?>): String {
            // plus returns a new map; a caller key named newHash is replaced by this field.
            return super.formatMessage(map.plus("newHash" to newHash))
        }
    }

    /**
     * The signature of the request is not valid
     */
    object InvalidSignature : MusicError("InvalidSignature", 1)

    /**
     * The selected collection was not found
     */
    object CollectionNotFound : MusicError("CollectionNotFound", 2)

    /**
     * The selected track was not found
     */
    object TrackNotFound : MusicError("TrackNotFound", 2)

    /**
     * The track search is inconsistent
     */
    object InconsistentTrackSearch : MusicError("InconsistentTrackSearch", 2)

    /**
     * Error is badly formatted
     */
    object BadlyFormattedError : MusicError("BadlyFormattedError", 2)

    /**
     * Some fields on failed validation
     *
     * @param errors list containing elements with fields that failed validation
     */
    data class ValidationError(
        val errors: List<ValidationErrorItem>
    ) : MusicError("ValidationError", 2) {
        override fun formatMessage(map: Map<String, Any?>): String {
            return super.formatMessage(map.plus("errors" to errors))
        }
    }

    /**
     * @property httpCode http code
     * @property message error description of the error
     */
    data class HttpError(
        val httpCode: Int,
        val message: String?
    ) : MusicError("HttpError", 2) {
        override fun formatMessage(map: Map<String, Any?>): String {
            // A null message is still added as a null entry; caller keys with these names are
            // overwritten.
            return super.formatMessage(map + mapOf("httpCode" to httpCode, "message" to message))
        }
    }

    /**
     * @property cause networking error
     */
    data class NetworkingError(
        val cause: NetworkError<EclipsApiError>
    ) : MusicError("NetworkingError", 2) {
        /**
         * This is a getter, not an initializer, because exception is declared below and set after
         * the superclass constructor runs. It yields a ConnectException instead of the base
         * IllegalStateException.
         */
        override val throwable: Throwable
            get() = exception

        /**
         * Created once per instance, so repeated reads of throwable return the same object.
         */
        private val exception: ConnectException = ConnectException("NetworkingError")

        override fun formatMessage(map: Map<String, Any?>): String {
            return super.formatMessage(map.plus("cause" to cause))
        }
    }

    companion object {
        /**
         * This error as an app error in [category]: the code is the severity, the domain is
         * network, and the message lists the call's arguments.
         */
        fun MusicError.toSpliceError(category: ErrorCategory, args: Map<String, Any?>): SpliceError =
            SpliceError(
                severity = code,
                category = category,
                domain = 2,
                message = formatMessage(args),
                throwable = throwable,
            )
    }
}
