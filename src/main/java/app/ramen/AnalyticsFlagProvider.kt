/*
 * Exposes analytics enablement and consent settings derived from a RamenConfig. FlagSettings
 * resolves the consent policy once, at construction, and wraps the config source in a handler,
 * while isEnabled is evaluated later.
 */
package app.ramen

import ads.identity.RamenConfig
import consent.ConsentPolicy
import app.flow.ConfigSource
import pico.EnabledProvider

class AnalyticsFlagProvider(
    config: RamenConfig,
    inDebugMode: Boolean,

    configSource: ConfigSource,
) : EnabledProvider {
    val settings = FlagSettings(config, inDebugMode, configSource=configSource)

    /**
     * Re-reads the config on each call; a null analytics setting falls back to the config default.
     */
    override val isEnabled: () -> Boolean = {
        config.settings().analyticsEnabled() ?: config.defaultEnabled()
    }

    class FlagSettings(
        config: RamenConfig,
        inDebugMode: Boolean,
        configSource: ConfigSource
    ) {
        // The configured policy wins; otherwise it depends on the mode flag.
        val policy: ConsentPolicy = run {
            config.settings().consentPolicy() ?:
            if (!inDebugMode) ConsentPolicy.Granted
            else ConsentPolicy.Denied
        }
        val configSourceHandler = ConfigSourceHandler(configSource)
    }
}
