/*
 * Supplies the advertising id and its limit-ad-tracking flag, caching one lookup per configured
 * period and optionally blanking the id when the batch withholds ad-storage consent.
 * getAdvertisingId applies that consent gate and then defers to fetchAdvertisingId, which owns the
 * three cache fields. getHashedAdvertisingId hashes whatever the cached path returns.
 */
package app.util2;

import android.util.Pair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import mi.AdIdClient;

import zj.ConsentFlagsProvider;

public final class AdvertisingIdProvider extends BaseHttpTask {

    public AdvertisingIdProvider(Config2 cache) {
        super(cache);
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    public long expiryTime;
    public String cachedId;
    public boolean limitAdTracking;

    public final Pair<String, Boolean> getAdvertisingId(String packageName, EventBatch batch) {
        ConsentFlagsProvider.check();
        // With the consent check enabled and ad storage refused, an empty id and false come back
        // without the cache being read or refreshed.
        if (runtime.config.getBoolean(null, ConfigFlags.AD_ID_CONSENT_CHECK) && !batch.allowsAdStorage()) {
            return new Pair<>("", Boolean.FALSE);
        }
        return fetchAdvertisingId(packageName);
    }

    @Deprecated
    public final Pair<String, Boolean> fetchAdvertisingId(String packageName) {
        this.checkInitialized();
        long now = this.runtime.clock.currentTimeMillis();
        String id = this.cachedId;
        if (id != null && now < this.expiryTime) {
            return new Pair<>(id, this.limitAdTracking);
        }
        // Expiry is set before the lookup, so an empty id from a failed or null lookup is also
        // served until it lapses; e.g. now 1000 and a cache time of 60000 mean reuse until 61000.
        this.expiryTime = now + this.runtime.config.getLong(packageName, ConfigFlags.AD_ID_CACHE_TIME);
        try {
            AdIdClient.Info info = AdIdClient.getInfo(this.runtime.context);
            this.cachedId = info.id;
            this.limitAdTracking = info.limitAdTracking;
            id = this.cachedId;
            if (id == null) {
                this.cachedId = "";
            }
        } catch (Exception exception) {
            this.runtime.getLogger().info.log("Unable to get advertising id", exception);
            // On failure limitAdTracking keeps whatever value it held before.
            this.cachedId = "";
        }
        return new Pair<>(this.cachedId, this.limitAdTracking);
    }

    @Deprecated
    public final String getHashedAdvertisingId(String packageName) {
        this.checkInitialized();
        String id = this.fetchAdvertisingId(packageName).first;
        MessageDigest digest = MeasurementUtils.getMessageDigest();
        if (digest == null) {
            return null;
        }
        // Renders the digest as an unsigned number in upper-case hex, zero-padded to at least 32
        // digits.
        return String.format(Locale.US, "%032X", new BigInteger(1, digest.digest(id.getBytes())));
    }
}
