/*
 * Declares the callback contract for ad events: state and event reports, start and error notices,
 * keyword updates, and banner and native ad requests that return wl.o values.
 */
package ads.bridge;

import java.util.List;
import java.util.Map;

public interface AdEventListener {

    void setState(int state);

    void onEvent(int state, String eventId, String appVersion, int payload);

    void onStart();

    void onErrorMessage(int requestId, String message);

    wl.o requestBanner(int placementId, String tag, String size, int nLoads);

    void setKeywords(List<String> tokens);

    wl.o requestNativeAd(Map<String, Long> options);
}
