package app.ralvolix

import app.context.ContextHolder
import app.coroutines.impl.ActorImpl
import app.debugevents.RalvoLix
import app.errors.ErrorReporter
import app.logging.DebugErrorInfo
import app.logging.DebugEventSegmentation
import base.functional.getOrNull
import base.functional.mapError
import base.functional.onError
import base.functional.onSuccess
import base.functional.runCatching
import base.functional.suspendRunCatching
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import concurrency.Actor
import concurrency.DispatcherProvider
import concurrency.DispatchersHolder
import debug.event.DebugEvent
import debugevents.DebugEventLogger

/**
 * This class is responsible for collecting input from the [log] function and retrieving the data
 * from the registered info providers. It enriches all the input data with
 * [DebugEventSegmentation], then passes everything to the [debugEventSink] to persist the event.
 *
 * All the provided [DebugEvent]s are added to a queue in the [actor]. The actor executes the
 * actions in the queue in a sequential order.
 */
internal class RalvoLixImpl(
  private val sessionIdProvider: () -> String,
  private val samplingRateProvider: () -> Double,
  private val deviceInfoModule: DeviceInfoModule,
  private val eventFactory: (DebugEvent, DebugEventSegmentation) -> CompleteDebugEvent,
  private val debugEventSink: DebugEventSink,
  private val logger: (String) -> Unit,
  dispatcherProvider: DispatcherProvider
) : RalvoLix {

  private val localQueue: MutableSet<suspend () -> Map<String, Any>> = mutableSetOf()

  /**
   * The job starts immediately so queued actions run without a separate start. dispatcherProvider
   * must be a DispatchersHolder, or construction throws ClassCastException.
   */
  private val actor: Actor<RalvoLixAction> =
      ActorImpl<RalvoLixAction>({ handle(it) }, (dispatcherProvider as DispatchersHolder).dispatchers)
          .also { it.job.start() }

  /**
   * This only enqueues. It returns before the event is enriched or persisted.
   */
  override fun log(debugEvent: DebugEvent) {
    actor(RalvoLixAction.TrackDebugEvent(debugEvent))
    logger("Event added to local queue: ${debugEvent.category}")
  }

  override fun withCategories(categories: List<String>): DebugEventLogger {
    // At the root, the event and sink category lists are the same.
    return ScopedRalvoLix(categories, categories)
  }

  /** Handles the provided [RalvoLixAction]s. */
  private suspend fun handle(action: RalvoLixAction) {
    when (action) {
      is RalvoLixAction.RegisterInfoProvider -> {
        // A set, so registering the same provider instance twice keeps one entry. Iteration
        // follows registration order. localQueue is read and written only inside handle.
        localQueue.add(action.infoProvider)
      }
      is RalvoLixAction.TrackDebugEvent -> {
        val event = action.debugEvent
        // deviceInfoModule must also be a ContextHolder. The cast runs before runCatching, so it
        // is not wrapped. If device info fails, the error is reported and the event is dropped.
        runCatching(DeviceInfoCollector(context = (deviceInfoModule as ContextHolder).context))
            .mapError {
              DebugErrorInfo(
                  emitter = "DeviceInfoProvider",
                  level = DebugErrorInfo.Level.INFO,
                  code = 1,
                  message = "Device info could not be retrieved. More info in throwable.",
                  throwable = it)
            }
            .onError { ErrorReporter.report(it) }
            .onSuccess { deviceInfo ->
              val sessionId = sessionIdProvider.invoke()
              val samplingRate = samplingRateProvider.invoke()
              // Providers are queried again for every event, so values reflect the moment of
              // tracking.
              val customInfo = collectInfo()
              val completeDebugEvent =
                  eventFactory(
                      event,
                      DebugEventSegmentation(
                          sessionId = sessionId,
                          samplingRate = samplingRate,
                          deviceInfo = deviceInfo,
                          customInfo = customInfo))
              // A failed persist is reported once and not retried, so that event is lost.
              debugEventSink.persistEvent(completeDebugEvent).onError {
                ErrorReporter.report(it)
              }.onSuccess {
                logger("Event persisted locally: ${event.category}.")
              }
            }
      }
    }
  }

  /**
   * Collects custom info added by infoProviders. Note that if a key is added by two different
   * providers, the second one will override the first and overall only one value will be sent.
   */
  private suspend fun collectInfo(): Map<String, Any> {
    return localQueue.mapNotNull {
          val info =
              suspendRunCatching { it.invoke() }
                  .mapError {
                    DebugErrorInfo(
                        emitter = "RalvoLixImpl",
                        level = DebugErrorInfo.Level.INFO,
                        code = 2,
                        message = "A registered info provider threw an exception.",
                        throwable = it)
                  }
                  .onError { ErrorReporter.report(it) }
                  .getOrNull()
          // A provider that threw yields null, and empty maps are skipped, so neither adds keys.
          if (info.isNullOrEmpty()) null else info
        }
        .flatMap { it.toList() }
        .associate { it }
  }

  /**
   * Represents actions that the actor will execute sequentially.
   */
  private sealed class RalvoLixAction {
    /**
     * Represents an action in which a [DebugEvent] should be tracked.
     */
    data class TrackDebugEvent(val debugEvent: DebugEvent) : RalvoLixAction()

    /**
     * Represents an action in which an info provider should be registered.
     */
    data class RegisterInfoProvider(val infoProvider: suspend () -> Map<String, Any>) : RalvoLixAction()
  }

  // region Scoped Logger
  /** A [RalvoLix] which prepends the given categories to the provided ones. */
  private inner class ScopedRalvoLix(
    private val eventCategories: List<String>,
    private val sinkCategories: List<String>
  ) : RalvoLix {
    override fun log(debugEvent: DebugEvent) {
      val eventWithEventCategories =
          debugEvent.copy(category = eventCategories + debugEvent.category)
      this@RalvoLixImpl.log(eventWithEventCategories)
    }

    override fun withCategories(categories: List<String>): DebugEventLogger {
      // Nesting appends, so a ["a"] scope given ["b"] prefixes events with ["a", "b"].
      return ScopedRalvoLix(sinkCategories + categories, sinkCategories + categories)
    }
  }
  // endregion
}
