package app.remote

import app.baseinfo.BaseInfo
import app.baseinfo.BaseInfoRequest
import app.baseinfo.PicoContext
import app.sync2.CollectionSource
import app.pico.eventstore.PicoEventDao
import base.functional.Either
import base.functional.map
import base.functional.mapError
import base.functional.suspendRunCatching
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoAdditionalInfoData
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import crash.CrashInfo
import pico.EventManager
import java.util.Date

/**
 * Pico's event store: each tracked event is kept with its context in the event database until
 * it is uploaded. Switching to DROP discards the stored events, as events are then not sent.
 * The store keeps only the newest events (the DAO's trim). As the uploader's [CollectionSource] it
 * lists the oldest stored events (up to [BATCH_SIZE]) and removes a batch once it is handed back.
 */
internal class PicoEventStore(private val dao: PicoEventDao) : RemoteDataSource, CollectionSource {

    override suspend fun loadAll(): Either<CrashInfo, List<BaseInfo>> =
        suspendRunCatching {
            dao.getEvents(BATCH_SIZE).map { entity ->
                val stored = entity.eventData
                BaseInfo(
                    entity.id,
                    PicoContext(
                        PicoEvent(stored.eventId, stored.eventType, stored.data, Date((stored.createdAt * 1000).toLong())),
                        stored.baseInfo,
                        stored.additionalInfo.toDomain(),
                        stored.customInfo,
                    )
                )
            }
        }.mapError { CrashInfo(CrashInfo.Severity.ERROR, CrashInfo.Source.IO_FROM_DISK, CrashInfo.Category.IO_FROM_DISK, "The Pico events could not be read.", it) }

    override suspend fun saveAll(itemsToWrite: Collection<BaseInfo>): Either<CrashInfo, Unit> =
        suspendRunCatching { dao.deleteEvents(itemsToWrite.map { it.id }) }
            .mapError { CrashInfo(CrashInfo.Severity.ERROR, CrashInfo.Source.IO_FROM_DISK, CrashInfo.Category.IO_FROM_DISK, "The sent Pico events could not be removed.", it) }

    override suspend fun load(request: BaseInfoRequest): Either<CrashInfo, Unit> =
        suspendRunCatching {
            dao.insertEvent(PicoEventEntity(request.event.id, request.toEventData(), committed = false))
            dao.trimEvents()
        }.mapError {
            CrashInfo(
                severity = CrashInfo.Severity.ERROR,
                source = CrashInfo.Source.IO_FROM_DISK,
                category = CrashInfo.Category.IO_FROM_DISK,
                message = "The Pico event could not be stored.",
                cause = it
            )
        }.map { }

    override suspend fun fetch(mode: EventManager.OverflowMode) {
        if (mode == EventManager.OverflowMode.DROP) {
            dao.clearEvents()
        }
    }

    /** The stored form: times in seconds, the experiment as its segments or the baseline flag. */
    private fun BaseInfoRequest.toEventData() = PicoInternalEventData(
        eventId = event.id,
        eventType = event.type,
        createdAt = event.createdAt.time / 1000.0,
        data = event.data,
        baseInfo = baseInfo,
        additionalInfo = PicoAdditionalInfoData(
            app = additionalInfo.app,
            device = additionalInfo.device,
            install = additionalInfo.install,
            monetization = additionalInfo.monetization,
            experiment = when (val experiment = additionalInfo.experiment) {
                null -> null
                PicoAdditionalInfo.Experiment.Baseline -> PicoAdditionalInfoData.Experiment(emptyMap(), isBaseline = true)
                is PicoAdditionalInfo.Experiment.Segmented -> PicoAdditionalInfoData.Experiment(experiment.segments, isBaseline = false)
            },
            userIds = additionalInfo.userIds,
        ),
        customInfo = additionalData,
    )

    companion object {
        /** The most events one upload sends. */
        const val BATCH_SIZE = 100
    }
}
