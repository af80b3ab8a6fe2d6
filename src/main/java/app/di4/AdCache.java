/*
 * Keeps one Preloader per ad format and builds it on the first request for that format. loadAd
 * looks the format up in a map. On a miss it reads six experiment flags for that format into a
 * PreloadConfig and feeds that config to a PreloadQueue. It then pairs the queue with a
 * PreloadLoader carrying the event config and callback, and stores the resulting Preloader under
 * the format. Later calls for the same format return the stored instance without reading flags
 * again.
 */
package app.di4;

import android.content.Context;

import java.util.HashMap;

public final class AdCache {

    /**
     * Keyed by format. An entry is added only by the first loadAd for that format and is never
     * removed here, so it keeps the context, event config and callback from that first call;
     * arguments on later calls for the same format are ignored.
     */
    public HashMap<AdFormat, Preloader<? extends PreloadableAd>> adCache = new HashMap<>();

    public final <AdT extends PreloadableAd> Preloader<AdT> loadAd(AdFormat type, Context context, EventConfig eventConfig, AdLoadCallback callback) {

        // Unchecked cast. The stored Preloader keeps whatever ad type the first caller chose, so
        // asking again for the same format with a different AdT compiles but can fail with
        // ClassCastException once its ads are used.
        Preloader<AdT> adLoader = (Preloader<AdT>) adCache.get(type);

        if (adLoader == null) {
            // Stays null for any format other than the three handled below, and is then passed to
            // PreloadQueue as is.
            PreloadConfig adConfig = null;

            if (type == AdFormat.Rewarded) {
                // Capacity, limit and timeout flags are unboxed with intValue(); the policy,
                // source and mode flags are passed as stored. The interstitial and app-open
                // branches follow the same order with their own flag keys.
                adConfig = new PreloadConfig(context, type,
                        Experiments.instance.flags.get(MusicState.REWARDED_PRELOAD_CAPACITY).intValue(),
                        Experiments.instance.flags.get(MusicState.REWARDED_PRELOAD_LIMIT).intValue(),
                        Experiments.instance.flags.get(MusicState.REWARDED_PRELOAD_TIMEOUT).intValue(),
                        Experiments.instance.flags.get(MusicState.REWARDED_PRELOAD_POLICY),
                        Experiments.instance.flags.get(MusicState.REWARDED_PRELOAD_SOURCE),
                        Experiments.instance.flags.get(MusicState.REWARDED_PRELOAD_MODE));
            }
            else if (type == AdFormat.Interstitial) {
                adConfig = new PreloadConfig(context, type,
                        Experiments.instance.flags.get(MusicState.INTERSTITIAL_PRELOAD_CAPACITY).intValue(),
                        Experiments.instance.flags.get(MusicState.INTERSTITIAL_PRELOAD_LIMIT).intValue(),
                        Experiments.instance.flags.get(MusicState.INTERSTITIAL_PRELOAD_TIMEOUT).intValue(),
                        Experiments.instance.flags.get(MusicState.INTERSTITIAL_PRELOAD_POLICY),
                        Experiments.instance.flags.get(MusicState.INTERSTITIAL_PRELOAD_SOURCE),
                        Experiments.instance.flags.get(MusicState.INTERSTITIAL_PRELOAD_MODE));
            }
            else if (type == AdFormat.AppOpen) {
                adConfig = new PreloadConfig(context, type,
                        Experiments.instance.flags.get(MusicState.APP_OPEN_PRELOAD_CAPACITY).intValue(),
                        Experiments.instance.flags.get(MusicState.APP_OPEN_PRELOAD_LIMIT).intValue(),
                        Experiments.instance.flags.get(MusicState.APP_OPEN_PRELOAD_TIMEOUT).intValue(),
                        Experiments.instance.flags.get(MusicState.APP_OPEN_PRELOAD_POLICY),
                        Experiments.instance.flags.get(MusicState.APP_OPEN_PRELOAD_SOURCE),
                        Experiments.instance.flags.get(MusicState.APP_OPEN_PRELOAD_MODE));
            }

            PreloadQueue adLoader1 = new PreloadQueue(adConfig);
            PreloadLoader<AdT> adLoader2 = new PreloadLoader<>(adLoader1, eventConfig, callback);
            adLoader = new Preloader<>(adLoader1, adLoader2);
            adCache.put(type, adLoader);
        }

        return adLoader;
    }

}
