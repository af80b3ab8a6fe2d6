package com.dormevan.pico.domain.entities.additionalInfo.pico

import androidx.annotation.Keep

/**
 * The sections sent with every Pico event besides the event itself: app, device, install,
 * monetization, experiment and user ids. The experiment is null while no settings are loaded.
 */
@Keep
data class PicoAdditionalInfo(
    val app: App,
    val device: Device,
    val install: Install,
    val monetization: Monetization,
    val experiment: Experiment?,
    val userIds: UserIds,
) {
    @Keep
    data class App(
        val appId: String,
        val appVersionName: String,
        val appVersionCode: String,
    )

    @Keep
    data class Device(
        val software: Software,
        val hardware: Hardware,
    ) {
        @Keep
        data class Software(
            val osVersion: String,
            val iSOCountryCode: String,
            val preferredLanguage: String,
            val appBuildVersion: String,
            val timezone: Timezone,
        ) {
            @Keep
            data class Timezone(
                val timezone: String,
                val isDST: Boolean,
                val timezoneOffsetSeconds: Int,
            )
        }

        @Keep
        data class Hardware(
            val manufacturer: String,
            val model: String,
            val maxMemory: Double,
        )
    }

    @Keep
    data class Install(
        val installId: String,
    )

    /**
     * adsEnabled is null while the settings have not loaded.
     */
    @Keep
    data class Monetization(
        val isPayer: Boolean,
        val adsEnabled: Boolean?,
    )

    /**
     * A user is either in the baseline or in some segments, by experiment name.
     */
    @Keep
    sealed class Experiment {
        @Keep
        object Baseline : Experiment()

        @Keep
        data class Segmented(val segments: Map<String, Int>) : Experiment()
    }

    @Keep
    data class UserIds(
        val appUserId: String,
        val userIdMap: Map<String, String>,
    )
}
