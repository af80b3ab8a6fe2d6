/*
 * Logs an ExperimentSegmentReceived Pico event, with no parameters, through the supplied manager.
 */
package com.dormevan.ramen

import pico.EventManager
import app.timeline.TimelineUtils.logPicoEvent

internal fun RamenCreateExperimentsEvent(picoRef: () -> EventManager) {
    picoRef().logPicoEvent("ExperimentSegmentReceived", emptyMap())
}
