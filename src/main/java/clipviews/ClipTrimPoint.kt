package clipviews

/**
 * Trim direction values TrimHandleView.applyTrimDirection takes: 1 for the trim-in handle, 2 for
 * the trim-out handle.
 */
object ClipTrimPoint {
    const val IN = 1
    const val OUT = 2
}
