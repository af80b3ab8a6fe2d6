/*
 * Turns an inner provider into one of five result kinds, picked by an integer fixed at
 * construction. Each get() asks the inner provider for a value and casts it to the type that id
 * expects. It then wraps the value in a new context module or adapter, except for id 1, which
 * returns the value itself after a null check.
 */
package app.di4;

import android.content.Context;

import loader.ContextModule;

public final class SwitchingProvider2 implements ProviderFactory {

    public final int switchId;
    public final Provider2 provider;

    public static SwitchingProvider2 ofType3(Provider2 provider) {
        return new SwitchingProvider2(provider, 3);
    }

    public static SwitchingProvider2 ofType4(Provider2 provider) {
        return new SwitchingProvider2(provider, 4);
    }

    public static SwitchingProvider2 ofType1(Provider2 provider) {
        return new SwitchingProvider2(provider, 1);
    }

    public SwitchingProvider2(Provider2 provider, int switchId) {
        this.switchId = switchId;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Any id other than 0 to 3 lands in default, so ofType4 yields a RewardAdapter. A wrongly
        // typed inner value throws ClassCastException.
        switch (switchId) {
            case 0: {
                Context context = (Context) provider.get();
                return new ContextModule(context);
            }
            case 1: {
                ListenerConfig t = (ListenerConfig) provider.get();
                if (t == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return t;
            }
            case 2: {
                NativeSource p = (NativeSource) provider.get();
                return new NativeAdapter(p);
            }
            case 3: {
                BannerSource oa = (BannerSource) provider.get();
                return new BannerAdapter(oa);
            }
            default: {
                RewardSource ko = (RewardSource) provider.get();
                return new RewardAdapter(ko);
            }
        }
    }
}
