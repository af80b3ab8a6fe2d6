package config

/**
 * Facts about the installed build.
 */
interface BuildConfigProvider {
    /**
     * The installed app's version name, such as "1.15.0".
     */
    fun versionName(): String
}
