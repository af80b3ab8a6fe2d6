/*
 * Chooses what get returns by the index fixed at construction: index 0 builds a new DefaultEntry
 * on each call, and any other index returns the shared SharedServices instance or throws
 * NullPointerException if it is null.
 */
package app.di4;

import java.util.Objects;

public final class IndexedProvider implements InstanceFactory {

    public final int index;

    public IndexedProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                return new DefaultEntry();
            }
            default: {
                SharedService factoryImpl = SharedServices.instance;
                return Objects.requireNonNull(factoryImpl, "Cannot return null from a non-@Nullable @Provides method");
            }
        }
    }
}
