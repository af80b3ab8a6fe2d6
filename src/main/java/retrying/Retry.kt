package retrying

/**
 * Runs [block] once, then up to [times] more times while [exitWhen] rejects its result. Every
 * rejected result but the last goes to [onIntermediateFailure]; the last result is returned as is.
 */
suspend fun <T> retry(
    times: Int,
    block: suspend () -> T,
    exitWhen: (T) -> Boolean,
    onIntermediateFailure: (T) -> Unit
): T {
    repeat(times) {
        val result = block()
        if (exitWhen(result)) return result
        onIntermediateFailure(result)
    }
    return block()
}
