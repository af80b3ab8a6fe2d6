/*
 * Gives transitions and video clips a common string id and an optional timeline in point.
 */
package app.clip

sealed interface Identifiable {
    val id: String
    val inPointMicros: Long?
}
