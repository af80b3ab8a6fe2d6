/*
 * Settings fetch callback that logs failed fetches. It is also a shared supplier that returns the
 * current settings value on each call.
 */
package app.util2;

import android.util.Log;

import flags.SettingsProvider;
import settings.SettingsSource;
import tasks.SettingsCallback;
import tasks.SettingsResult;

public class SettingsFetchCallback implements ValueSupplier, SettingsCallback {

    public SettingsFetchCallback(final SettingsSource source) {
    }

    @Override
    public Object onSettingsFetched(final SettingsResult res) {
        // Failures are logged together with their exception; success and failure both return null.
        if (!res.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", res.getException());
        }
        return null;
    }

    @Override
    public Object getValue() {
        // touches ConfigFlags so its flags are initialized
        final ConfigFlag<Long> flag = ConfigFlags.BASE_FLAG;
        return SettingsProvider.INSTANCE.get().settingValue();
    }

    public SettingsFetchCallback() {
    }

    public static final ValueSupplier INSTANCE;

    static {
        INSTANCE = new SettingsFetchCallback();
    }
}
