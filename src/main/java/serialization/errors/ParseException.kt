/*
 * Exception whose message may be null, since the constructor accepts String?.
 */
package serialization.errors

class ParseException(s: String?) : Exception(s)
