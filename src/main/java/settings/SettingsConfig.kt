package settings

/**
 * Crash-reporting settings: whether crash reporting is on.
 */
interface SettingsConfig {
    val enabled: Boolean
}
