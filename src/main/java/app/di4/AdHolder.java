package app.di4;

/**
 * A store for an ad and any state associated with it.
 */
public final class AdHolder<AdT extends LoadedAd> {

  /**
   * All fields start as null or zero until a caller assigns them.
   */
  public AdRequestTask<AdT> request;

  public long loadTime;

  // The loaded ad object.
  public AdT ad;

  public RequestParams listener;
}
