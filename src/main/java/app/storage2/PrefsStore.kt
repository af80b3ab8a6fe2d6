package app.storage2

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi

class PrefsStore(
    name: String,
    context: Context,
    val encrypted: Boolean = true,
    keySchemeMissing: Boolean,
    val moshi: Moshi,
    sharedPrefs: SharedPreferences = if (keySchemeMissing) {
        // no key scheme is configured, so the master key cannot be built
        context.applicationContext
        /**
         * Runs only when no sharedPrefs argument is given, so a missing key scheme then fails
         * construction.
         */
        throw IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.")
    } else {
        // MODE_PRIVATE keeps the file readable only by this app.
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    },
    val cache: MutableMap<PrefKey<out Any>, Any?> = mutableMapOf()
) {
    // set once when this class is created
    val sharedPrefs: SharedPreferences = sharedPrefs

    // Equality uses only name, so keys with the same name but different T are equal.
    data class PrefKey<T : Any>(val name: String) {
        override fun toString(): String = "Key(name=$name)"
    }

    val policies: MutableMap<PrefKey<out Any>, WeakFlowValue> = mutableMapOf()

    fun <T : Any> ensureWritable(key: PrefKey<T>, value: T) {
        // Fails for any key that has a registered policy.
        if (policies[key] != null) {
            throw NullPointerException()
        }
    }

    fun <T : Any> contains(key: PrefKey<T>) = synchronized(this) {
        // A cached key counts as present even if it is not in the preferences file.
        cache.containsKey(key) || sharedPrefs.contains(key.name)
    }

}
