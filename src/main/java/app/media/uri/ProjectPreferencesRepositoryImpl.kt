/*
 * Stores ProjectPreferences as bytes encoded with a BinaryFormat serializer, kept in the
 * projectPreferences field of a ProjectPreferencesRoomEntity. fetch loads that record by project
 * id, decodes it and maps the entity back to the domain model. save builds the entity, encodes it
 * and passes the record to the AssetLoader. Both methods wrap their work in runCatching, so a
 * thrown exception comes back as the failure side of an Either. Save maps that failure to a
 * SpliceError and logs the result.
 */
package app.media.uri

import android.graphics.Color
import com.dormevan.splice.data.timeline.entities.BackgroundEntity
import com.dormevan.splice.data.timeline.entities.BlankForegroundEntity
import com.dormevan.splice.data.timeline.entities.ExportSettingsEntity
import com.dormevan.splice.data.timeline.entities.ProjectPreferencesEntity
import com.dormevan.splice.data.timeline.entities.TextPreferencesEntity
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import com.dormevan.splice.domain.timeline.entities.TextPreferences
import concurrency.Dispatchers
import app.source.AssetLoader
import project.ProjectPreferencesRoomEntity
import splice.data.EntryRepository
import serialization2.BinaryFormat
import app.editor.telemetry.SpliceError
import base.functional.Either
import base.functional.runCatching
import kotlinx.coroutines.withContext
import analytics2.EventLogger
import app.editor.model.Background
import app.editor.model.ProjectPreferences
import app.editor.model.VideoClip
import app.timeline.log
import app.util3.mapErrorWithMeta
import data.store.SerializerProvider

class ProjectPreferencesRepositoryImpl(
    private val dao: AssetLoader,
    private val serializerProvider: SerializerProvider<ProjectPreferencesEntity>,
    private val dispatcherProvider: Dispatchers,
    private val logger: EventLogger,
) : EntryRepository {

    /**
     * A missing record, a decode error or any exception thrown while mapping ends up as the
     * returned failure, not as a thrown exception.
     */
    override suspend fun fetch(projectId: String): Either<Throwable, ProjectPreferences> = base.functional.runCatching {
        withContext(dispatcherProvider.io()) {
            val binarySerializer = serializerProvider.getOrCreate()
            val data = dao.loadAsset(projectId)
            // The stored bytes are decoded with the same provider's serializer that save uses to
            // encode them.
            val entity = BinaryFormat.decodeFromByteArray<ProjectPreferencesEntity>(
                binarySerializer, data.projectPreferences
            )

            ProjectPreferences(
                projectId = entity.projectId,
                captionColors = entity.captionColors,
                captionBackgroundColors = entity.captionBackgroundColors,
                clipBackgrounds = entity.clipBackgrounds?.map { if (it.isBlur) VideoClip.Background.Blank else VideoClip.Background.Solid(it.color ?: Color.BLACK) } ?: listOf(),
                exportSettings = ExportSettings(
                    resolution = entity.exportSettings.resolution,
                    fps = entity.exportSettings.fps,
                    bitRate = entity.exportSettings.bitRate
                ),
                voiceRecordingCount = entity.voiceRecordingCount ?: 0,
                latestTextPreferences = entity.latestTextPreferences?.let { TextPreferences(it.captionColor, it.fontAssetPath, it.backgroundColor) } ?: TextPreferences(),
                blankForegroundColors = entity.blankForegroundColors.map { it.color?.let { Background.Solid(it) } ?: Background.Solid(Color.BLACK) },
                blankBackgroundColors = entity.blankBackgroundColors,
            )
        }
    }

    /**
     * The serializer is obtained before switching to the IO dispatcher; only the encoding runs
     * inside withContext.
     */
    override suspend fun save(preferences: ProjectPreferences): Either<SpliceError, Unit> = base.functional.runCatching {
        val binarySerializer = serializerProvider.getOrCreate()
        val result = withContext(dispatcherProvider.io()) {
            val entity = BinaryFormat.encodeToByteArray(
                binarySerializer,
                ProjectPreferencesEntity(
                    projectId = preferences.projectId,
                    captionColors = preferences.captionColors,
                    captionBackgroundColors = preferences.captionBackgroundColors,
                    exportSettings = ExportSettingsEntity(
                        resolution = preferences.exportSettings.resolution,
                        fps = preferences.exportSettings.fps,
                        bitRate = preferences.exportSettings.bitRate
                    ),
                    clipBackgrounds = preferences.clipBackgrounds.map { BackgroundEntity(it is VideoClip.Background.Blank, (it as? VideoClip.Background.Solid)?.color) },
                    voiceRecordingCount = preferences.voiceRecordingCount,
                    latestTextPreferences = TextPreferencesEntity(preferences.latestTextPreferences.captionColor, preferences.latestTextPreferences.fontAssetPath, preferences.latestTextPreferences.backgroundColor),
                    blankForegroundColors = preferences.blankForegroundColors.map { BlankForegroundEntity((it as? Background.Solid)?.color) },
                    blankBackgroundColors = preferences.blankBackgroundColors
                )
            )
            // The project id sits on the record next to the encoded bytes, so fetch can load it by
            // that id.
            ProjectPreferencesRoomEntity(
                projectId = preferences.projectId,
                projectPreferences = entity
            )
        }

        // An exception thrown by prepareAsset is caught by the surrounding runCatching like one
        // thrown while encoding.
        dao.prepareAsset(result)
    }.mapErrorWithMeta(2, 4, 2).also {
        // The Either, after its error has been mapped to a SpliceError, is passed to log with this
        // repository's logger and then returned unchanged.
        it.log(logger)
    }
}
