/*
 * Shared ValueSupplier singleton that returns the current value from CrashProvider's supplier on
 * each call.
 */
package app.util2;

import flags.CrashProvider;

public final class ConfigDefaults implements ValueSupplier {

    @Override
    public final Object getValue() {
        // touches ConfigFlags so its flags are initialized
        final ConfigFlag<Long> flag = ConfigFlags.BASE_FLAG;
        return CrashProvider.INSTANCE.supplier.get().value();
    }

    public static final ValueSupplier INSTANCE;

    static {
        INSTANCE = new ConfigDefaults();
    }
}
