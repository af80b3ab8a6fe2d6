/*
 * Assembles a device snapshot on each invocation, with OS, locale and timezone details as the
 * software part and manufacturer, model and memory as the hardware part. Locale and timezone are
 * read from the JVM defaults at call time, so later calls pick up changes.
 */
package app.ramen

import android.app.Application
import android.os.Build
import app.device.SystemInfo
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeviceInfoProvider(private val application: Application) : suspend () -> PicoAdditionalInfo.Device {
    override suspend fun invoke(): PicoAdditionalInfo.Device {
        val info = SystemInfo()
        // The offset uses rawOffset, which ignores DST, converted from milliseconds: UTC+5:30
        // gives 19800000 / 1000 = 19800 seconds. Build fields that are null become empty strings.
        return PicoAdditionalInfo.Device(
            software = PicoAdditionalInfo.Device.Software(
                osVersion = info.osVersion(),
                iSOCountryCode = Locale.getDefault().country,
                preferredLanguage = Locale.getDefault().language,
                appBuildVersion = info.buildVersion(),
                timezone = PicoAdditionalInfo.Device.Software.Timezone(
                    timezone = TimeZone.getDefault().id,
                    isDST = TimeZone.getDefault().inDaylightTime(Date()),
                    timezoneOffsetSeconds = TimeZone.getDefault().rawOffset / 1000
                )
            ),
            hardware = PicoAdditionalInfo.Device.Hardware(
                manufacturer = Build.MANUFACTURER ?: "",
                model = Build.MODEL ?: "",
                maxMemory = info.memoryGb(application)
            )
        )
    }
}
