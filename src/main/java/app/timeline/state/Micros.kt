package app.timeline.state

/**
 * A time on the timeline in microseconds.
 */
typealias Micros = Long
