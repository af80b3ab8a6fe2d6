/*
 * Gives migration update blocks receiver access to the SharedPreferences being migrated.
 */
package app.prefs.flow

import android.content.SharedPreferences

class PrefsScope internal constructor(internal val prefs: SharedPreferences) {
    val excludedKeys: Set<String>? = null
}
