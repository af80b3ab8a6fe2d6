/*
 * Key holding fragments, separator, ratio, title and subtitle. Its hashCode uses only separator,
 * subtitle and title, so keys that differ only in fragments or ratio get the same hash.
 */
package cache;

import java.util.List;

import hashing.Hash;

import content.Fragment;

public class CacheKey {
  public final List<Fragment> fragments;
  public final char separator;
  public final double ratio;
  public final String title;
  public final String subtitle;

  // duration is accepted but not stored
  public CacheKey(List<Fragment> fragments, char separator, double duration, double ratio, String title, String subtitle) {
    this.fragments = fragments;
    this.separator= separator;
    this.ratio= ratio;
    this.title= title;
    this.subtitle= subtitle;
  }


  /**
   * Hash.combine mixes the subtitle with the separator's char code times 31, and the title's
   * hashCode is added to that. A null title throws NullPointerException.
   */
  public static int hash(char separator, String subtitle, String title) {
    int result = Hash.combine(subtitle, (separator + 0) * 31, 31);
    return title.hashCode() + result;
  }


  @Override
  public int hashCode() {
    return hash(separator, subtitle, title);
  }
}
