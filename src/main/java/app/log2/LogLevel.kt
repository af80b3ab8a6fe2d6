/*
 * Severity order follows declaration, lowest first; Logger2 compares levels by it.
 */
package app.log2

enum class LogLevel {
   DEBUG,
   INFO,
   ERROR,
   NONE
}
