/*
 * Exception type carrying the given string as its message, with no cause.
 */
package serialization.errors

class InvalidInputException(str: String) : Exception(str)
