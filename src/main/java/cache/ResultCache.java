/*
 * Process-wide cache of captions keyed by a hash string, with a capacity of 20. put ignores a null
 * hash.
 */
package cache;

import model.Caption;

import store.SizedCache;

public class ResultCache {

  public static final ResultCache INSTANCE= new ResultCache();

  public final SizedCache<String, Caption> cache;

  public ResultCache() {
    cache= new SizedCache<>(20);
  }

  public void put(String hash, Caption caption) {
    if (hash == null) {
      return;
    }

    cache.put(hash, caption);
  }

}
