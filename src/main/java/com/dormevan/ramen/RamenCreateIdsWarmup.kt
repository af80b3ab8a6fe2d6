/*
 * Waits for the current user's ids to become available by polling the repository, then reports the
 * outcome. On the first successful fetch it logs an ids_ready user action. It then checks the AAID
 * and emits one debug event: error, null AAID, or success, each carrying the retry count. It
 * returns straight after that report. If every attempt errors, a single warmupFailed debug event
 * is logged instead.
 */
package com.dormevan.ramen

import com.dormevan.concierge.domain.entities.Id
import app.log.IdRepository
import debug.event.DebugEventSink
import diagnostics.logDebugEvent
import base.functional.Either
import kotlinx.coroutines.delay
import pico.EventManager
import app.timeline.TimelineUtils.logUserAction

internal suspend fun RamenCreateIdsWarmup(
    debugEventSink: DebugEventSink,
    idRepository: IdRepository,
    picoRef: () -> EventManager
) {
    // A fixed backoff with no growth, so the worst case is 60 × 500 ms = 30 s of waiting before
    // giving up.
    val maxRetries = 60 // 500ms 60 times => 30s
    val backoff = 500L
    // The delay also runs after the final failed attempt, so the failure log comes one full
    // backoff after that last error.
    for (retry in 0 until maxRetries) {
        val result = idRepository.fetchCurrentUser()
        when (result) {
            is Either.Success -> {
                picoRef().logUserAction("ids_ready", emptyMap())
                val params = mapOf("retries" to retry)

                // The AAID lookup happens only once the user fetch has succeeded, and its result
                // does not affect the ids_ready event already logged.
                when (val aaidResult = idRepository.getExternalPredefinedId(Id.Predefined.External.AAID::class)) {
                    is Either.Error -> debugEventSink.logDebugEvent(
                        tags = setOf("idsReady", "error", "errorAAID"),
                        severity = 1,
                        message = "AAID returns error after warmup succeeded.",
                        params = params
                    )

                    is Either.Success -> {
                        if (aaidResult.value == null) {
                            debugEventSink.logDebugEvent(
                                tags = setOf("idsReady", "error", "nullAAID"),
                                severity = 2,
                                message = "Ids ready sent without AAID - warmup completed with AAID still returning null.",
                                params = params
                            )
                        } else {
                            debugEventSink.logDebugEvent(
                                tags = setOf("idsReady", "success"),
                                message = "Ids ready event sent with success.",
                                params = params
                            )
                        }
                    }
                }

                // Returning here skips the warmupFailed log below.
                return
            }

            is Either.Error -> delay(backoff)
        }
    }
    debugEventSink.logDebugEvent(
        tags = setOf("idsReady", "error", "warmupFailed"),
        severity = 1,
        message = "Warmup failed for $maxRetries consecutive times."
    )
}
