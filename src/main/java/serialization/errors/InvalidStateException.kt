/*
 * Exception carrying a message and no cause, so catchers rely on its type.
 */
package serialization.errors

class InvalidStateException(msg: String) : Exception(msg)
