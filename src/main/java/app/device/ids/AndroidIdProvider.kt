/*
 * Supplies the device's ANDROID_ID secure setting as a nullable string function.
 */
package app.device.ids

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class AndroidIdProvider(private val context: Context) : () -> String? {

    /**
     * The lint suppression covers reading a hardware identifier; the setting is looked up again on
     * every invoke, with no caching.
     */
    @SuppressLint("HardwareIds")
    override fun invoke(): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

}
