/*
 * Builds a DeviceInfo snapshot from the app's package info, the build model and a shared OS info
 * provider; each package lookup failure is logged and replaced with an empty name or a zero code.
 */
package app.ralvolix

import android.content.Context
import android.os.Build
import android.util.Log
import app.context.ContextHolder
import app.logging.DebugEventSegmentation.DeviceInfo

internal class DeviceInfoCollector(override val context: Context) : () -> DeviceInfo, DeviceInfoModule, ContextHolder {
    override operator fun invoke(): DeviceInfo {
        val deviceInfoProvider = DeviceInfoModule.deviceInfoProvider
        val appVersionName: String = try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName
        } catch (e: Exception) {
            Log.e("DeviceUtils", "Exception", e)
            ""
        }
        val appVersionCode: Long = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28, so older devices fall back to the
            // deprecated int code widened to Long.
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        } catch (e: Exception) {
            Log.e("DeviceUtils", "Exception", e)
            0L
        }
        // For example, an OS version of "12_1" gives an osMajorVersion of "12", while a version
        // with no "_" is kept whole.
        return DeviceInfo(
            appVersion = appVersionName,
            appBuild = appVersionCode,
            deviceModel = Build.MODEL ?: "",
            os = deviceInfoProvider.getOs(),
            osVersion = deviceInfoProvider.getOsVersion(),
            // Only the part before the first "_" is kept.
            osMajorVersion = deviceInfoProvider.getOsVersion().split("_").first()
        )
    }
}
