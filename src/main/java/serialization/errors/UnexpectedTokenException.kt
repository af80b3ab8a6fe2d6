/*
 * Exception with a required message and no cause attached to it.
 */
package serialization.errors

class UnexpectedTokenException(msg: String) : Exception(msg)
