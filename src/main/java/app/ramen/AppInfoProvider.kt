/*
 * Builds the app section of the additional-info payload on each invocation: the id comes from the
 * config's version provider, and the version name and code come from the package manager. Each
 * package lookup is guarded separately, so a failure logs and falls back to an empty name or a
 * zero code instead of failing the call.
 */
package app.ramen

import ads.identity.RamenConfig
import android.app.Application
import android.os.Build
import android.util.Log
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

class AppInfoProvider(
    private val config: RamenConfig,
    private val application: Application
) : suspend () -> PicoAdditionalInfo.App {
    override suspend fun invoke(): PicoAdditionalInfo.App {
        val appId = config.versionProvider.invoke()
        val appVersionName: String = try {
            val pInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            pInfo.versionName
        } catch (e: Exception) {
            Log.e("DeviceUtils", "Exception", e)
            ""
        }
        val appVersionCode = try {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            // longVersionCode exists only from API 28 on.
            if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        } catch (e: Exception) {
            Log.e("DeviceUtils", "Exception", e)
            // The fallback is stringified like a real code, so a failure yields "0".
            0L
        }.toString()
        return PicoAdditionalInfo.App(
            appId = appId, appVersionName = appVersionName, appVersionCode = appVersionCode
        )
    }
}
