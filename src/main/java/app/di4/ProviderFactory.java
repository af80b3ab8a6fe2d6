/*
 * A provider that switches on providerId when asked for its value. Id 0 builds a ContextService
 * from the delegate's context. Any other id wraps the delegate's listener with the shared executor
 * in a one-element set. create always uses id 1.
 */
package app.di4;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class ProviderFactory
implements ProvisionFactory {
    public final Provider2 delegate;
    public final int providerId;

    public ProviderFactory(Provider2 provider, int n) {
        this.providerId = n;
        this.delegate = provider;
    }

    public static ProviderFactory create(Provider2 provider) {
        ProviderFactory providerFactory;
            providerFactory = new ProviderFactory(provider, 1);
        return providerFactory;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0: {
                Context context = (Context) this.delegate.get();
                ContextComponent component = new ContextComponent(context);
                return new ContextService(context, (ContextDependency) component.dependency);
            }
            default: {
                EventListener listener = (EventListener) this.delegate.get();
                ListeningExecutor executor = AdExecutors.sharedExecutor;
                // The set is immutable and holds exactly one binding, created anew on each get.
                Set set = Collections.singleton(new ListenerBinding<>(listener, executor));
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }
        }
    }
}
