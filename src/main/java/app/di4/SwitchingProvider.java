/*
 * Produces one of three set-related objects depending on id. Id 0 gives a singleton set around a
 * SetFactory for a dispatcher, and id 1 (from forSingleton) gives a bare SetFactory for an entity.
 * Id 2 (from forSet), and any other id, gives a set built by the Multibinder delegate. Cases 0 and
 * 1 build a new object on each get call.
 */
package app.di4;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import di.SingletonModule;

public final class SwitchingProvider implements Provider {
    public final int id;
    public final Object delegate;
    public final Provider2 provider;

    public SwitchingProvider(Object obj, Provider2 provider, int i) {
        this.id = i;
        this.delegate = obj;
        this.provider = provider;
    }

    public static SwitchingProvider forSingleton(SingletonModule module, Provider2 provider) {
        return new SwitchingProvider(module, provider, 1);
    }

    public static SwitchingProvider forSet(Multibinder multibinder, Provider2 provider) {
        return new SwitchingProvider(multibinder, provider, 2);
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Dispatcher dispatcher = (Dispatcher) provider.get();
                // Collections.singleton yields an immutable set with exactly one element.
                Set set = Collections.singleton(new SetFactory<>(dispatcher, Transformer.DEFAULT));
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }
            case 1: {
                Entity entity = (Entity) this.provider.get();
                return new SetFactory<>(entity, Transformer.DEFAULT);
            }
            default: {
                // delegate is used only here and must be a Multibinder, or the cast throws
                // ClassCastException.
                Set set = ((Multibinder) delegate).createSet((BindingSource) this.provider.get());
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }
        }
    }
}
