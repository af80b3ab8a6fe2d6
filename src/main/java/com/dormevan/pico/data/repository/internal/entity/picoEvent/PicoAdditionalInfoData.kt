/*
 * Holds the stored form of an event's additional info and converts it to the domain
 * PicoAdditionalInfo. The app, device, install, monetization and user id parts are copied as they
 * are, and only the experiment is rebuilt.
 */
package com.dormevan.pico.data.repository.internal.entity.picoEvent

import androidx.annotation.Keep
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

@Keep
data class PicoAdditionalInfoData(
    val app: PicoAdditionalInfo.App,
    val device: PicoAdditionalInfo.Device,
    val install: PicoAdditionalInfo.Install,
    val monetization: PicoAdditionalInfo.Monetization,
    val experiment: Experiment?,
    val userIds: PicoAdditionalInfo.UserIds,
) {
    @Keep
    data class Experiment(
        val segments: Map<String, Int>,
        val isBaseline: Boolean
    ) {
        /**
         * isBaseline takes precedence over segments: segments {"a":1} with isBaseline true becomes
         * Baseline and the map is dropped.
         */
        fun toDomain(): PicoAdditionalInfo.Experiment =
            if (isBaseline) {
                PicoAdditionalInfo.Experiment.Baseline
            } else {
                PicoAdditionalInfo.Experiment.Segmented(segments = segments)
            }
    }

    fun toDomain() =
        PicoAdditionalInfo(
            app = app,
            device = device,
            install = install,
            monetization = monetization,
            experiment = experiment?.toDomain(),
            userIds = userIds
        )
}
