/*
 * Describes one session: its subtype, an optional start event id, crash flag and duration in
 * seconds.
 */
package pico.session

data class PicoSessionData(
  val sessionSubtype: String,
  val sessionStartEventId: String?,
  val crashed: Boolean?,
  val durationInSeconds: Double?
)
