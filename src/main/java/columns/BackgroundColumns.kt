/*
 * Background fields: a blur flag and an optional color integer.
 */
package columns

data class BackgroundColumns(@JvmField val isBlur: Boolean, @JvmField val color: Int?)
