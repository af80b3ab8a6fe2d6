/*
 * Singleton returning the long from FlagsProvider narrowed to an Integer; values outside int range
 * wrap.
 */
package app.util2;

import measurement.FlagsProvider;

public final class IntValueProvider implements HelperContract {

    public static final HelperContract INSTANCE = new IntValueProvider();

    @Override
    public final Object computeValue() {
        Flag<Long> key = ConfigFlags.LONG_FLAG;
        return Integer.valueOf((int) FlagsProvider.INSTANCE.get().longValue());
    }
}
