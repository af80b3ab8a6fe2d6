package com.dormevan.oracle

import com.squareup.moshi.Moshi

/**
 * The raw JSON of the "settings" object of a setup response, "{}" when it has none, so app
 * settings classes can be parsed from it.
 */
internal fun extractSettingsString(rawSetupValue: String, moshi: Moshi): String {
    val settings = moshi.adapter(Map::class.java).fromJson(rawSetupValue)?.get("settings") ?: emptyMap<String, Any>()
    return moshi.adapter(Any::class.java).toJson(settings)
}
