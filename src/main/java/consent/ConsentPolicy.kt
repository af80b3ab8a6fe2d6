package consent

/**
 * Whether analytics may collect; a configured policy wins over the build's default.
 */
enum class ConsentPolicy {
    Granted,
    Denied
}
