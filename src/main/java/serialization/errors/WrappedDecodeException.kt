/*
 * Exception pairing a message with an optional cause, which may be null.
 */
package serialization.errors

class WrappedDecodeException(msg: String, e: Exception?) : Exception(msg, e)
