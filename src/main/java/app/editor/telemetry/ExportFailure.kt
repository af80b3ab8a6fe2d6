/*
 * A closed set of export failures, each a singleton exception whose message is its fixed reason
 * string.
 */
package app.editor.telemetry

sealed class ExportFailure(val reason: String) : Exception(reason) {
    override val message: String
        get() = reason

    object UserCancelledFailure : ExportFailure("user_cancellation")
    object ConnectionFailure : ExportFailure("connection_issue")
    object AssetUnavailableFailure : ExportFailure("asset_unavailable")
    object MetadataUnavailableFailure : ExportFailure("metadata_unavailable")
}
