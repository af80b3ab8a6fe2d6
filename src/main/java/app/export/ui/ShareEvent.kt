/*
 * Share actions for the success screen: either no share, or sharing the file at a given path.
 */
package app.export.ui

sealed class ShareEvent {
    object NoShare: ShareEvent()
    data class Share(val filePath: String): ShareEvent()
}
