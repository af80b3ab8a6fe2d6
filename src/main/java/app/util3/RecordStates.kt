package app.util3

import app.toolbar.RecordState

/**
 * True while a voice recording counts down or runs; editing is held off until it ends.
 */
fun RecordState?.isRetryable(): Boolean = this is RecordState.CountDown || this is RecordState.Started
