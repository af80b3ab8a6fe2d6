/*
 * A factory that wraps what its provider yields in a SetFactory with Transformer.DIRECT. Case 0
 * treats the value as a Dispatcher and returns a one-element set; case 1, and any other id, treats
 * it as an Entity and returns the SetFactory alone.
 */
package app.di4;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import util2.ListenerModule;

public final class SetProvider implements Factory {
    // selects which binding get() produces
    public final int caseId;
    public final Object module;
    public final Provider provider;

    public SetProvider(Object module, Provider provider, int caseId) {
        this.caseId = caseId;
        this.module = module;
        this.provider = provider;
    }

    /**
     * create() always picks case 1, so its result is a bare SetFactory rather than a set.
     */
    public static SetProvider create(ListenerModule listenerModule, Provider provider) {
        return new SetProvider(listenerModule, provider, 1);
    }

    @Override
    public final Object get() {
        Object build;
        switch (this.caseId) {
            case 0:
                Dispatcher dispatcher = (Dispatcher) provider.get();
                Set singleton = Collections.singleton(new SetFactory(dispatcher, Transformer.DIRECT));
                Objects.requireNonNull(singleton, "Cannot return null from a non-@Nullable @Provides method");
                return singleton;
            default:
                Entity entity = (Entity) provider.get();
                build = new SetFactory(entity, Transformer.DIRECT);
                return build;
        }
    }
}
