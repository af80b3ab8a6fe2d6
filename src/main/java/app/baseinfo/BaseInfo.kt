package app.baseinfo

/**
 * A tracked event as the store keeps it, under its own id until it has been uploaded.
 */
data class BaseInfo(
    val id: String,
    val context: PicoContext,
)
