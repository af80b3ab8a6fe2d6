package adjust

/**
 * The install-attribution tracker the set-up services start: set up once, then told each new push
 * token.
 */
interface TrackerApi {
    fun setup()

    fun updateFcmToken(token: String)
}
