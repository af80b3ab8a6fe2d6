/*
 * Exception type keeping only the supplied string as its message, no cause.
 */
package serialization.errors

class InvalidTagException(s: String) : Exception(s)
