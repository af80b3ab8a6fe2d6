package app.veltatix

/**
 * The path in the form the video engine opens: bundled assets go under "assets:/", any other path
 * is passed unchanged.
 */
fun String.toVeltatixPath(): String =
    if (startsWith("file:///android_asset/")) "assets:/" + removePrefix("file:///android_asset/") else this
