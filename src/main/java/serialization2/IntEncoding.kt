/*
 * Integer encoding choices, each carrying a Long bit flag; DEFAULT's is zero.
 */
package serialization2

public enum class IntEncoding(public final val bitFlag: kotlin.Long) {
  DEFAULT(0L),
  
  SIGNED(4294967296L),
  
  FIXED(8589934592L);
}
