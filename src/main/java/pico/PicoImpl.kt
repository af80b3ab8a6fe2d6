/*
 * trackEvent enqueues each event, and a loop launched at construction drains the queue. Depending
 * on mode, the loop either drops events or builds a PicoContext from base info, additional info
 * and merged extra maps, then hands it to storage.load. Mode messages trigger storage.fetch before
 * the mode changes, and info messages register further extra-info sources.
 */
package pico

import app.baseinfo.BaseInfoProvider
import app.baseinfo.PicoContext
import debug.event.DebugEventSink
import app.debug.event.report
import app.debug.event.withLabel
import pico.additionalinfo.PicoAdditionalInfoProvider
import pico.additionalinfo.provideEither
import app.remote.RemoteDataSource
import app.userinfo.AdditionalInfoProvider

import base.functional.fold
import base.functional.getOrNull
import base.functional.suspendEither

import com.dormevan.pico.domain.entities.PicoEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow

import concurrency.Dispatchers as ConcurrencyDispatchers

/**
 * The actual implementation of the event manager. A single coroutine handles incoming events,
 * mode changes and additional info providers.
 */
internal class PicoImpl(
    private val storage: RemoteDataSource,
    private val baseInfoProvider: BaseInfoProvider,
    private val picoAdditionalInfoProvider: PicoAdditionalInfoProvider,
    debugLogger: DebugEventSink,
    dispatchers: ConcurrencyDispatchers
) : EventManager {

    private val logger = debugLogger.withLabel("actor")
    /**
     * The initial mode is STASH. STASH and UPLOAD both send each event, and DROP discards it.
     */
    private val mode = MutableStateFlow(EventManager.OverflowMode.STASH)
    /**
     * An unlimited channel lets trySend succeed without suspending unless the channel is closed.
     */
    private val messageChannel = Channel<Message>(Channel.UNLIMITED)

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * This list is only touched from the loop coroutine, so it needs no lock.
     */
    private val extraInfoSources = mutableListOf<AdditionalInfoProvider>()

    init {
        scope.launch {
            // receive suspends while the channel is empty. The loop runs until the scope is
            // cancelled.
            while (true) {
                when (val message = messageChannel.receive()) {
                    is Message.EventMessage -> when (mode.value) {
                        EventManager.OverflowMode.UPLOAD -> sendEvent(message.event)
                        EventManager.OverflowMode.DROP -> {}
                        EventManager.OverflowMode.STASH -> sendEvent(message.event)
                    }
                    is Message.InfoMessage -> extraInfoSources.add(message.info)
                    is Message.ModeMessage -> {
                        // A repeat of the current mode is ignored. While fetch runs, later
                        // messages wait in the channel and are handled in order afterwards.
                        if (mode.value != message.mode) {
                            storage.fetch(message.mode)
                            mode.value = message.mode
                        }
                    }
                }
            }
        }
    }

    override fun trackEvent(event: PicoEvent) {
        // Does not block, so callers on any thread return at once. The result of trySend is
        // ignored.
        messageChannel.trySend(Message.EventMessage(event))
    }

    private sealed class Message {

        class EventMessage(val event: PicoEvent) : Message()
        class ModeMessage(val mode: EventManager.OverflowMode) : Message()
        class InfoMessage(val info: AdditionalInfoProvider) : Message()
    }

    private suspend fun sendEvent(event: PicoEvent) {
        // The return in ifLeft leaves sendEvent itself, so a missing base info drops the event
        // without calling load.
        val baseInfo = baseInfoProvider.provide().fold(
            ifLeft = {
                logger.report(
                    listOf("error", "baseInfo"),
                    1,
                    "Unable to retrieve Pico base info.",
                    info = it.toInfo()
                )
                return
            },
            ifRight = { it }
        )

        // The same early return applies here. The event is only stored when both infos are
        // available.
        val additionalInfo = picoAdditionalInfoProvider.provideEither().fold(
            ifLeft = {
                logger.report(
                    listOf("error", "additionalInfo"),
                    1,
                    "Unable to retrieve Pico additional info.",
                    info = it.toInfo()
                )
                return
            },
            ifRight = { it }
        )

        val additionalData = mutableMapOf<String, Any>()

        for (x in extraInfoSources) {
            // A failing provider is skipped. Later providers overwrite earlier keys, so {"a":1}
            // followed by {"a":2} leaves "a"=2.
            val data = suspendEither { x.provide() }.getOrNull() ?: continue

            additionalData.putAll(data)
        }

        val picoContext = PicoContext(
            event,
            baseInfo,
            additionalInfo,
            additionalData
        )
        storage.load(picoContext)
    }
}
