/*
 * Stores typed values in SharedPreferences under named keys, with an optional in-memory cache in
 * front. get and put both lock on the store instance. Booleans, ints, longs, floats and strings
 * use the matching SharedPreferences accessors, and any other type goes through a Moshi adapter as
 * a JSON string. Reads fill the cache on a miss, writes update it after the edit is applied, and a
 * key with an entry in policies cannot be written.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher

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
         * Evaluated only when no sharedPrefs is passed in; with keySchemeMissing true,
         * construction fails here before any field is set.
         */
        throw IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.")
    } else {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    },
    val cache: MutableMap<PrefKey<out Any>, Any?> = mutableMapOf()
) {
    // set once when this class is created
    val sharedPrefs: SharedPreferences = sharedPrefs

    /** Whether values read or written are kept in [cache]. */
    var useCache: Boolean = true
        private set

    /** The dispatcher the owner runs its store work on. */
    var dispatcher: CoroutineDispatcher? = null
        private set

    /**
     * A plain (unencrypted) store in the app's private preferences file [name].
     */
    constructor(name: String, context: Context, useCache: Boolean, dispatcher: CoroutineDispatcher) : this(
        name, context, encrypted = false, keySchemeMissing = false, moshi = Moshi.Builder().build()
    ) {
        // Only this constructor sets these private-set fields; the primary constructor leaves
        // useCache true and dispatcher null.
        this.useCache = useCache
        this.dispatcher = dispatcher
    }

    // Keys compare by name only, because the type parameter is not part of data class equality, so
    // PrefKey<Int>("a") equals PrefKey<String>("a") and the two share one cache slot.
    data class PrefKey<T : Any>(val name: String) {
        override fun toString(): String = "Key(name=$name)"
    }

    val policies: MutableMap<PrefKey<out Any>, WeakFlowValue> = mutableMapOf()

    fun <T : Any> ensureWritable(key: PrefKey<T>, value: T) {
        // Any entry in policies for the key makes put throw before the editor is touched; value
        // itself is never inspected.
        if (policies[key] != null) {
            throw NullPointerException()
        }
    }

    fun <T : Any> contains(key: PrefKey<T>) = synchronized(this) {
        // The cache is checked first, so entries in a passed-in cache count even when nothing was
        // written to SharedPreferences.
        cache.containsKey(key) || sharedPrefs.contains(key.name)
    }

    /** The stored value for [key], or null when nothing is stored. */
    inline fun <reified T : Any> get(key: PrefKey<T>): T? = get(key, T::class.javaObjectType)

    fun <T : Any> get(key: PrefKey<T>, type: Class<T>): T? { synchronized(this) {
        // A cached null is returned as a hit, since containsKey, not the stored value, decides it.
        if (useCache && cache.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            return cache[key] as T?
        }
        if (!sharedPrefs.contains(key.name)) {
            return null
        }
        // type is the boxed class, so get<Int> arrives as java.lang.Integer and reads with getInt;
        // the fallback defaults are never returned, because contains was already checked.
        val value: Any? = when (type) {
            java.lang.Boolean::class.java -> sharedPrefs.getBoolean(key.name, false)
            java.lang.Integer::class.java -> sharedPrefs.getInt(key.name, 0)
            java.lang.Long::class.java -> sharedPrefs.getLong(key.name, 0L)
            java.lang.Float::class.java -> sharedPrefs.getFloat(key.name, 0f)
            java.lang.String::class.java -> sharedPrefs.getString(key.name, null)
            // Other types are stored as their Moshi JSON.
            else -> sharedPrefs.getString(key.name, null)?.let { moshi.adapter(type).fromJson(it) }
        }
        if (useCache) {
            cache[key] = value
        }
        @Suppress("UNCHECKED_CAST")
        return value as T?
    } }

    /** Stores [value] under [key]. */
    inline fun <reified T : Any> put(key: PrefKey<T>, value: T) = put(key, value, T::class.javaObjectType)

    fun <T : Any> put(key: PrefKey<T>, value: T, type: Class<T>) = synchronized(this) {
        ensureWritable(key, value)
        val editor = sharedPrefs.edit()
        // Branches on the runtime value rather than on type, so the five built-in kinds are
        // matched before the Moshi fallback.
        when (value) {
            is Boolean -> editor.putBoolean(key.name, value)
            is Int -> editor.putInt(key.name, value)
            is Long -> editor.putLong(key.name, value)
            is Float -> editor.putFloat(key.name, value)
            is String -> editor.putString(key.name, value)
            else -> editor.putString(key.name, moshi.adapter(type).toJson(value))
        }
        // apply commits to disk asynchronously; the cache is updated right after, so with useCache
        // on, a following get sees the new value from the cache.
        editor.apply()
        if (useCache) {
            cache[key] = value
        }
    }
}
