package app.oracle.api

import android.content.Context
import app.storage2.PrefsStore
import json.JsonAdapters

internal class OracleSettingsStore(context: Context) {
    companion object {
        private val TAG_SETUP = PrefsStore.PrefKey<String>("Setup")
    }

    var onChanged: (String) -> Unit = DefaultStringListener

    object DefaultStringListener : (String) -> Unit {
        override fun invoke(value: String) {
        }
    }

    private val cache = PrefsStore("Oracle", context, useCache = false, adapters = JsonAdapters.moshi)

    var setupValue: String?
        get() = cache.getValue(TAG_SETUP)
        set(value) {
            // Assigning null throws here, before the listener runs or anything is stored; the
            // listener runs before the write, so it reads the old value.
            onChanged(value!!)
            cache.setValue(TAG_SETUP, value)
        }
}
