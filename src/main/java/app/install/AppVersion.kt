package app.install

import android.content.Context
import android.os.Build
import android.util.Log

/**
 * The installed app's version name and version code, read from the PackageManager.
 */
internal object AppVersion {

    /** The version name, such as "1.15.0"; an empty string if the lookup fails. */
    fun name(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        Log.e("DeviceUtils", "Exception", e)
        ""
    }

    /** The version code; 0 if the lookup fails. longVersionCode exists only from API 28 on. */
    fun code(context: Context): Long = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= 28) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
    } catch (e: Exception) {
        Log.e("DeviceUtils", "Exception", e)
        0L
    }
}
