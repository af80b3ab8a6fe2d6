package app.timeline

import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import base.functional.Either

/** Reports this error to the analytics log, as [ResultLogging.log] does. */
fun SpliceError.log(eventLogger: EventLogger) = ResultLogging.log(this, eventLogger)

/** Reports the error of an Error result to the analytics log; a success logs nothing. */
fun Either<SpliceError, *>.log(eventLogger: EventLogger) = ResultLogging.log(this, eventLogger)

/** Same as [log]. */
fun Either<SpliceError, *>.logError(eventLogger: EventLogger) = ResultLogging.log(this, eventLogger)
