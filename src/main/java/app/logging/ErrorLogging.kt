package app.logging

import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import app.timeline.ResultLogging

/** Reports this error to the analytics log. */
fun SpliceError.logError(eventLogger: EventLogger) = ResultLogging.logError(this, eventLogger)
