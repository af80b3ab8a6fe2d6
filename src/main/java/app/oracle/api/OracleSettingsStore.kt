/*
 * Persists the setup string in the private "Oracle" SharedPreferences under the Setup key and
 * notifies onChanged on each write.
 */
package app.oracle.api

import android.content.Context
import app.storage2.PrefsStore

internal class OracleSettingsStore(context: Context) {
    companion object {
        private val TAG_SETUP = PrefsStore.PrefKey<String>("Setup")
    }

    /**
     * Defaults to a listener that ignores every value.
     */
    var onChanged: (String) -> Unit = DefaultStringListener

    object DefaultStringListener : (String) -> Unit {
        override fun invoke(value: String) {
        }
    }

    private val cache = context.getSharedPreferences("Oracle", Context.MODE_PRIVATE)

    var setupValue: String?
        get() = cache.getString(TAG_SETUP.name, null)
        set(value) {
            // The listener runs before the value is saved, and a null value throws here, so this
            // setter cannot clear the stored entry; apply() writes asynchronously.
            onChanged(value!!)
            cache.edit().putString(TAG_SETUP.name, value).apply()
        }
}
