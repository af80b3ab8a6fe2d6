/*
 * Exception with no message or cause; only its type identifies it.
 */
package serialization.errors

class DecodeException : Exception()
