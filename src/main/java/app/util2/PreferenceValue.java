/*
 * Lazily cached view of one string entry in the owner's shared preferences.
 */
package app.util2;

import android.content.SharedPreferences;

import hj.Preconditions;

public final class PreferenceValue {

    public boolean loaded;
    public String cachedValue;
    public final PreferenceStore owner;
    public final String key;

    public PreferenceValue(PreferenceStore store, String key) {
        this.owner = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        if (!this.loaded) {
            // loaded is set only once, so a missing key caches null and is never looked up again.
            this.loaded = true;
            SharedPreferences preferences = this.owner.getPreferences();
            String preferenceKey = this.key;
            this.cachedValue = preferences.getString(preferenceKey, null);
        }
        return this.cachedValue;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor editor = this.owner.getPreferences().edit();
        String preferenceKey = this.key;
        editor.putString(preferenceKey, value);
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // setValue leaves loaded untouched, so a first getValue afterwards rereads the
        // preferences.
        editor.apply();
        this.cachedValue = value;
    }
}
