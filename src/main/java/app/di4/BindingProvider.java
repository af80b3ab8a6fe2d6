/*
 * A factory with two bindings, chosen by which constructor ran. Case 0 feeds the Set from provider
 * to BindingModule.createBinding and rejects a null result with NullPointerException. Case 1 pairs
 * the AppEventListener from provider with the Executor from a second provider in a new SetFactory.
 */
package app.di4;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class BindingProvider implements Factory {
    // selects which binding get() produces
    public final int caseId;
    /**
     * Holds a BindingModule when caseId is 0 and a Provider when it is 1; get() casts it
     * accordingly.
     */
    public final Object module;
    public final Provider provider;

    public BindingProvider(BindingModule bindingModule, Provider provider) {
        this.caseId = 0;
        this.module = bindingModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object obj;
        Object value;
        switch (this.caseId) {
            case 0:
                value = provider.get();
                value = ((BindingModule) module).createBinding((Set) value);
                value = Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
                return value;
            default:
                value = provider.get();
                value = (AppEventListener) value;
                obj = ((Provider) module).get();
                value = new SetFactory((AppEventListener) value, (Executor) obj);
                return value;
        }
    }

    public BindingProvider(Provider provider, Provider module) {
        this.caseId = 1;
        this.provider = provider;
        this.module = module;
    }
}
