package app.veltatix

/**
 * The path in the form the video engine opens: bundled assets go under "assets:/", any other path
 * is passed unchanged.
 */
fun String.toVeltatixPath(): String =
    if (startsWith("file:///android_asset/")) "assets:/" + removePrefix("file:///android_asset/") else this

/**
 * The engine path of a media path, or null when its local file is gone; bundled assets always
 * resolve.
 */
fun String.resolvePath(): String? = when {
    startsWith("file:///android_asset/") || startsWith("assets:/") -> toVeltatixPath()
    java.io.File(removePrefix("file://")).exists() -> this
    else -> null
}
