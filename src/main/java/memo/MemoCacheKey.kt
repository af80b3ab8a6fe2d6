/*
 * Groups five arguments into one key using data-class equality and hashing.
 */
package memo

data class MemoCacheKey(
  val p0: Any,
  val p1: Any,
  val p2: Any,
  val p3: Any,
  val p4: Any,
)
