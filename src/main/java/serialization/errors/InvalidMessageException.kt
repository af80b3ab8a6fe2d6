/*
 * Exception holding only a message and no cause; its class distinguishes it.
 */
package serialization.errors

class InvalidMessageException(msg: String) : Exception(msg)
