/*
 * Exception whose sole state is the constructor string, passed on as message.
 */
package serialization.errors

class InvalidSizeException(s: String) : Exception(s)
