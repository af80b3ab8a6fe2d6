/*
 * Wraps a five-argument function with an LRU cache keyed on all five arguments.
 */
package memo

import androidx.collection.LruCache

class MemoizedFunction5(
  private val cache: LruCache<MemoCacheKey, Any>,
  private val delegate: (Any, Any, Any, Any, Any) -> Any,
) : (Any, Any, Any, Any, Any) -> Any {
  override fun invoke(p0: Any, p1: Any, p2: Any, p3: Any, p4: Any): Any {
    val key = MemoCacheKey(p0, p1, p2, p3, p4)
    // A miss calls the delegate and stores its result; later calls with equal arguments return
    // that value until it is evicted.
    return cache.get(key) ?: delegate.invoke(p0, p1, p2, p3, p4).also { cache.put(key, it) }
  }

}
