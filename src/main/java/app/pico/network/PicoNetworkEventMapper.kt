/*
 * Turns the context carried by one base info object into the network event that is uploaded for
 * it. The single createEvent method reads the event, session and additional info from that context
 * and nests them into string-keyed maps. The object holds no state, so each call depends only on
 * its arguments.
 */
package app.pico.network

import app.baseinfo.BaseInfo
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import pico.network.PicoNetworkEventFactory

/**
 * A stored event in its uploaded form: the event's id, kind, time (seconds) and data, its session,
 * and the user as ids, base info (app, device, locale, time zone) and additional info (install,
 * monetization, experiment and the extra providers' data).
 */
internal object PicoNetworkEventMapper : PicoNetworkEventFactory {

    /**
     * The value is stored as the event's sampling rate and is not read anywhere else here.
     */
    override fun createEvent(baseInfo: BaseInfo, value: Double): PicoNetworkEvent {
        val context = baseInfo.context
        val session = context.baseInfo.session
        val info = context.additionalInfo
        // Map plus keeps the right-hand entry on duplicate keys, so app_user_id overrides a
        // same-named id in userIdMap, and the install, payer, ads and experiment keys override
        // same-named keys in additionalData.
        return PicoNetworkEvent(
            id = context.event.id,
            type = context.event.type,
            timestamp = context.baseInfo.timestamp,
            samplingRate = value,
            session = mapOf("id" to session.id, "contains_event" to session.containsEvent, "duration" to session.durationInSeconds),
            user = mapOf(
                "ids" to info.userIds.userIdMap + ("app_user_id" to info.userIds.appUserId),
                "info" to mapOf(
                    "app_version" to info.app.appVersionName,
                    "app_build" to info.app.appVersionCode,
                    "os_version" to info.device.software.osVersion,
                    "device_model" to info.device.hardware.model,
                    "country" to info.device.software.iSOCountryCode,
                    "language" to info.device.software.preferredLanguage,
                    "timezone" to mapOf(
                        "seconds" to info.device.software.timezone.timezoneOffsetSeconds,
                        "name" to info.device.software.timezone.timezone,
                        "daylight_saving" to info.device.software.timezone.isDST,
                    ),
                ),
                "additional_info" to context.additionalData + mapOf(
                    "install_id" to info.install.installId,
                    "is_payer" to info.monetization.isPayer,
                    "ads_enabled" to info.monetization.adsEnabled,
                    "experiment" to when (val experiment = info.experiment) {
                        // With no experiment the key stays present with a null value; baseline
                        // becomes the string "baseline" and a segmented experiment passes its
                        // segments on unchanged.
                        null -> null
                        PicoAdditionalInfo.Experiment.Baseline -> "baseline"
                        is PicoAdditionalInfo.Experiment.Segmented -> experiment.segments
                    },
                ),
            ),
            data = context.event.data,
        )
    }
}
