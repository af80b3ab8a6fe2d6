/*
 * Abstracts reading the current time as a Long value.
 */
package memo

interface Clock {
  fun now(): Long
}
