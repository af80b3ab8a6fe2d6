package app.setup2

import app.adjust.AdjustSettings
import app.push.PushConfig
import settings.SettingsConfig

/**
 * Builds the settings of the third-party services TheirsImpl starts: the attribution tracker, push
 * messaging and crash reporting.
 */
interface SetupDependencies {
    fun createConfig(): AdjustSettings

    fun createEventTracker(): PushConfig

    fun createSettings(): SettingsConfig
}
