/*
 * Converts every stored project from one serialized blob per row into rows spread across separate
 * tables. onPostMigrate walks the project_description table and decodes each blob as protobuf into
 * a ProjectDescriptionEntity, using a serializer fetched once from the injected provider.
 * migrateProject then writes that project in one transaction: the projects row first, then audio
 * clips, main clips, captions, overlay clips and transitions. Each insert method builds a
 * ContentValues row. The putAsset, putAudio, putFilter, putAdjustments and putMask extensions add
 * a fixed group of columns to it, so every table that uses a helper gets the same column names and
 * defaults.
 */
package app.database.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.project.entity.CropType
import app.project.entity.TransitionType
import com.dormevan.splice.data.timeline.entities.AdjustmentTypeEntity
import com.dormevan.splice.data.timeline.entities.AssetEntity
import com.dormevan.splice.data.timeline.entities.AudioSettingsEntity
import com.dormevan.splice.data.timeline.entities.AudioTrackDescriptionEntity
import com.dormevan.splice.data.timeline.entities.CaptionDescriptionEntity
import com.dormevan.splice.data.timeline.entities.FilterEntity
import com.dormevan.splice.data.timeline.entities.MaskEntity
import com.dormevan.splice.data.timeline.entities.OverlayDescriptionEntity
import com.dormevan.splice.data.timeline.entities.OverlayVideoClipDescriptionEntity
import com.dormevan.splice.data.timeline.entities.ProjectDescriptionEntity
import com.dormevan.splice.data.timeline.entities.TimelineDescriptionEntity
import com.dormevan.splice.data.timeline.entities.VideoClipDescriptionEntity
import com.dormevan.splice.data.timeline.entities.VideoTransitionDescriptionEntity
import com.dormevan.splice.data.timeline.entities.VideoTransitionTypeEntity
import com.dormevan.splice.data.timeline.entities.VolumeEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.protobuf.ProtoBuf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.TypeQualifier
import data.store.SerializerProvider
import project.CropMode

/**
 * Holds no state between calls apart from the lazily injected serializer provider, so
 * onPostMigrate can be called with any database that has the old project_description table and the
 * new target tables.
 */
internal class MigrationFrom2To3 : KoinComponent {
    /**
     * The provider is looked up by a TypeQualifier on ProjectDescriptionEntity. Because it is
     * Lazy, Koin resolves it only when onPostMigrate first reads value, not when the class is
     * constructed.
     */
    private val serializerProvider: Lazy<SerializerProvider<ProjectDescriptionEntity>> = inject(
        TypeQualifier(ProjectDescriptionEntity::class)
    )

    /**
     * Reads every project row and migrates each one in turn. Each call to migrateProject opens its
     * own transaction. If a later row fails to decode or insert, the exception leaves this loop,
     * and projects already handled stay written unless an enclosing transaction rolls them back.
     */
    fun onPostMigrate(db: SupportSQLiteDatabase) {
        val cursor = db.query(
            """
                SELECT projectId, projectDescription, updatedAtMillis 
                FROM project_description""".trimIndent()
        )

        cursor.use {
            // getOrCreate is called inside runBlocking, so this thread blocks until the serializer
            // is ready. It is fetched once, before the loop, and reused for every row.
            val serializer = runBlocking {
                serializerProvider.value.getOrCreate()
            }

            while (cursor.moveToNext()) {
                // The column indices must match the order of the SELECT list above. Reordering the
                // query without updating the companion constants would read the wrong columns.
                val projectId = cursor.getString(COLUMN_INDEX_PROJECT_ID)
                val projectDescription = cursor.getBlob(COLUMN_INDEX_PROJECT_DESCRIPTION)
                val updatedAtMillis = cursor.getLong(COLUMN_INDEX_UPDATED_AT_MILLIS)

                // A blob that isn't valid protobuf for this serializer makes decodeFromByteArray
                // throw, which stops the whole migration at that row.
                val projectDescriptionEntity = ProtoBuf.Default.decodeFromByteArray(
                    deserializer = serializer,
                    bytes = projectDescription
                )

                migrateProject(
                    db = db,
                    projectId = projectId,
                    projectDescriptionEntity = projectDescriptionEntity,
                    updatedAtMillis = updatedAtMillis
                )
            }
        }
    }

    private fun migrateProject(
        db: SupportSQLiteDatabase,
        projectId: String,
        projectDescriptionEntity: ProjectDescriptionEntity,
        updatedAtMillis: Long,
    ) {
        // Groups all inserts for one project. If any step throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row written for this project.
        // CONFLICT_ROLLBACK on each insert also makes a constraint conflict undo the transaction
        // rather than skipping that row.
        db.beginTransaction()
        try {
            insertProjectRow(
                db = db,
                projectId = projectId,
                entity = projectDescriptionEntity,
                updatedAtMillis = updatedAtMillis
            )
            insertAudioClips(
                db = db,
                projectId = projectId,
                entities = projectDescriptionEntity.timeline.audioTracks,
            )
            // Only the first video track is migrated: its clips become main clips and its
            // transitions are written below. first() throws on an empty track list, which rolls
            // this project back.
            val mainTrack = projectDescriptionEntity.timeline.videoTracks.first()
            insertMainClips(
                db = db,
                projectId = projectId,
                entities = mainTrack.clips
            )
            // Each table numbers its own rows from zero, so order_index values in different tables
            // are independent of one another.
            insertOverlayCaptions(
                db = db,
                projectId = projectId,
                timeline = projectDescriptionEntity.timeline
            )
            insertOverlayClips(
                db = db,
                projectId = projectId,
                entities = projectDescriptionEntity.timeline.overlays
            )
            insertTransitions(
                db = db,
                projectId = projectId,
                transitions = mainTrack.transitions
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun insertProjectRow(
        db: SupportSQLiteDatabase,
        projectId: String,
        entity: ProjectDescriptionEntity,
        updatedAtMillis: Long,
    ) {
        // updated_at_millis comes from the old table's column, while created_at_millis comes from
        // the decoded entity. The three settings enums are stored by name, so renaming an enum
        // constant changes what later reads must match.
        val values = ContentValues().apply {
            put("id", projectId)
            put("updated_at_millis", updatedAtMillis)
            put("name", entity.projectName)
            put("created_at_millis", entity.createdAt)
            put("settings_resolution", entity.settings.resolution.name)
            put("settings_aspect_ratio", entity.settings.ratio.name)
            put("settings_fps", entity.settings.fps.name)
            put("settings_is_text_animation_enabled", entity.settings.textAnimationEnabled)
        }
        db.insert("projects", SQLiteDatabase.CONFLICT_ROLLBACK, values)
    }

    private fun insertAudioClips(
        db: SupportSQLiteDatabase,
        projectId: String,
        entities: List<AudioTrackDescriptionEntity>,
    ) {
        // The index is the track's position in the list, and only the first clip of each track is
        // written. A track with no clips makes first() throw and rolls back the whole project.
        entities.forEachIndexed { index, entity ->
            val clip = entity.clips.first()
            val values = ContentValues().apply {
                put("project_id", projectId)
                put("order_index", index)
                putAsset(clip.asset)
                put("asset_duration_micros", clip.assetDuration)
                put("in_point_micros", clip.inPoint)
                put("trim_in_point_micros", clip.trimInPoint)
                put("trim_out_point_micros", clip.trimOutPoint)
                put("speed", clip.speed)
                putAudio(
                    audioSettings = clip.audioSettings,
                    volume = clip.volume,
                    isMuted = clip.isMuted,
                    isFadeIn = clip.isFadeInEnabled,
                    isFadeOut = clip.isFadeOutEnabled
                )
            }
            db.insert("audio_clips", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }
    }

    private fun insertMainClips(
        db: SupportSQLiteDatabase,
        projectId: String,
        entities: List<VideoClipDescriptionEntity>,
    ) {
        // order_index is the clip's position in the main track's clip list.
        entities.forEachIndexed { index, entity ->
            val values = ContentValues().apply {
                put("project_id", projectId)
                put("order_index", index)
                putAsset(entity.asset)
                put("asset_duration_micros", entity.assetDuration)
                put("speed", entity.speed)
                put("is_horizontally_flipped", entity.isHorizontallyFlipped)
                put("is_vertically_flipped", entity.isVerticallyFlipped)
                put("trim_in_point_micros", entity.trimInPoint)
                put("trim_out_point_micros", entity.trimOutPoint)
                putAudio(
                    audioSettings = entity.audioSettings,
                    volume = entity.volume,
                    isMuted = entity.isMuted,
                    isFadeIn = entity.isAudioFadeInEnabled,
                    isFadeOut = entity.isAudioFadeOutEnabled
                )
                // Maps the project's CropMode onto the CropType stored by name. A clip with no
                // crop mode is stored as FREEHAND.
                put(
                    "crop_mode_type",
                    entity.cropMode?.let {
                        when (it) {
                            CropMode.FIT -> CropType.FIT
                            CropMode.FILL -> CropType.FILL
                            CropMode.FREEHAND -> CropType.FREEHAND
                        }.name
                    } ?: "FREEHAND"
                )
                // Missing crop values fall back to a centred-origin position of 0, 0 and a scale
                // factor of 1. The rotation below prefers the newer value, then the older one: for
                // example an ordinal of 2 gives 180 degrees, and 0 is used when both are absent.
                put("crop_mode_position_x", entity.normalizedScreenPositionX ?: 0F)
                put("crop_mode_position_y", entity.normalizedScreenPositionY ?: 0F)
                put("crop_mode_scale_factor", entity.scaleFactor ?: 1F)
                // The older rotation value counts quarter turns by its ordinal
                put(
                    "crop_mode_rotation",
                    entity.rotation ?: entity.legacyRotation?.ordinal?.times(90f) ?: 0F
                )
                // Both background columns are null when the clip has no background.
                put("background_is_blur", entity.background?.isBlur)
                put("background_color", entity.background?.color)
                putFilter(entity.filter)
                putAdjustments(entity.adjustments)
                putMask(entity.mask)
            }
            db.insert("main_clips", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }
    }

    private fun insertOverlayClips(
        db: SupportSQLiteDatabase,
        projectId: String,
        entities: List<OverlayDescriptionEntity>,
    ) {
        // The index counts every overlay, including the captions skipped here, so the order_index
        // values can have gaps. For example, overlays [caption, video, video] produce
        // overlay_clips rows with indices 1 and 2.
        entities.forEachIndexed { index, entity ->
            if (entity is OverlayVideoClipDescriptionEntity) {
                val values = ContentValues().apply {
                    put("project_id", projectId)
                    put("order_index", index)
                    put("in_point_micros", entity.inPoint)
                    put("speed", entity.speed)
                    // Unlike main clips, these positioning columns get no defaults, so whatever
                    // the entity holds, including null, is stored as is.
                    put("position_x", entity.normalizedScreenPositionX)
                    put("position_y", entity.normalizedScreenPositionY)
                    put("scale_factor", entity.scaleFactor)
                    put("rotation", entity.rotation)
                    put("is_horizontally_flipped", entity.isHorizontallyFlipped)
                    put("is_vertically_flipped", entity.isVerticallyFlipped)
                    putAsset(entity.asset)
                    put("asset_duration_micros", entity.assetDuration)
                    put("trim_in_point_micros", entity.trimInPoint)
                    put("trim_out_point_micros", entity.trimOutPoint)
                    putAudio(
                        audioSettings = entity.audioSettings,
                        volume = entity.volume,
                        isMuted = entity.isMuted,
                        isFadeIn = entity.isAudioFadeInEnabled,
                        isFadeOut = entity.isAudioFadeOutEnabled
                    )
                    putFilter(entity.filter)
                    putAdjustments(entity.adjustments)
                    putMask(entity.mask)

                }
                db.insert("overlay_clips", SQLiteDatabase.CONFLICT_ROLLBACK, values)
            }
        }
    }

    private fun insertOverlayCaptions(
        db: SupportSQLiteDatabase,
        projectId: String,
        timeline: TimelineDescriptionEntity,
    ) {
        // Old timeline captions come first, followed by captions held among the overlays, and they
        // are numbered across the combined list. For example, two timeline captions plus one
        // caption overlay give indices 0, 1 and 2.
        val captions =
            timeline.captions + timeline.overlays.filterIsInstance<CaptionDescriptionEntity>()
        captions.forEachIndexed { index, caption ->
            val values = ContentValues().apply {
                put("project_id", projectId)
                put("order_index", index)
                put("text", caption.text)
                put("in_point_micros", caption.inPoint)
                put("duration_micros", caption.duration)
                put("font_path", caption.fontPath)
                put("font_color", caption.fontColor)
                put("font_size", caption.fontSize)
                put("position_x", caption.normalizedScreenPositionX)
                put("position_y", caption.normalizedScreenPositionY)
                // Rotation defaults to 0 and scale to 1 when absent. The position columns have no
                // default.
                put("rotation", caption.rotation ?: 0F)
                put("scale_factor", caption.scale ?: 1F)
                put("background_color", caption.backgroundColor)
                putMask(caption.mask)
            }
            db.insert("overlay_captions", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }
    }

    private fun insertTransitions(
        db: SupportSQLiteDatabase,
        projectId: String,
        transitions: Map<Int, VideoTransitionDescriptionEntity>?,
    ) {
        // A null map writes no rows. Each map key is used directly as order_index rather than
        // being renumbered, so keys with gaps stay with gaps.
        transitions?.forEach { (index, entity) ->
            val values = ContentValues().apply {
                put("project_id", projectId)
                put("order_index", index)
                put("duration_micros", entity.durationMicros)
                // The when has no else branch, so every VideoTransitionTypeEntity subtype must be
                // listed. Types that carry parameters are matched with is, and the others are
                // matched as objects. The result is stored by name.
                put(
                    "type", when (entity.type) {
                        VideoTransitionTypeEntity.Blur -> TransitionType.BLUR
                        VideoTransitionTypeEntity.Bounce -> TransitionType.BOUNCE
                        VideoTransitionTypeEntity.ColorDistance -> TransitionType.COLOR_DISTANCE

                        is VideoTransitionTypeEntity.ColorFade -> TransitionType.COLOR_FADE

                        VideoTransitionTypeEntity.CrossFade -> TransitionType.CROSS_FADE
                        VideoTransitionTypeEntity.CrossZoom -> TransitionType.CROSS_ZOOM
                        VideoTransitionTypeEntity.DoomScreen -> TransitionType.DOOM_SCREEN
                        VideoTransitionTypeEntity.Dreamy -> TransitionType.DREAMY
                        VideoTransitionTypeEntity.Flyeye -> TransitionType.FLYEYE
                        VideoTransitionTypeEntity.GlitchDisplace -> TransitionType.GLITCH_DISPLACE
                        VideoTransitionTypeEntity.GlitchMemories -> TransitionType.GLITCH_MEMORIES
                        VideoTransitionTypeEntity.GlitchWaves -> TransitionType.GLITCH_WAVES
                        VideoTransitionTypeEntity.Ink -> TransitionType.INK
                        VideoTransitionTypeEntity.Morph -> TransitionType.MORPH
                        VideoTransitionTypeEntity.Mosaic -> TransitionType.MOSAIC
                        VideoTransitionTypeEntity.Multiply -> TransitionType.MULTIPLY
                        VideoTransitionTypeEntity.Pixelize -> TransitionType.PIXELIZE
                        is VideoTransitionTypeEntity.Push -> TransitionType.PUSH
                        VideoTransitionTypeEntity.RandomSquares -> TransitionType.RANDOM_SQUARES
                        VideoTransitionTypeEntity.Ripple -> TransitionType.RIPPLE
                        is VideoTransitionTypeEntity.ScaleFade -> TransitionType.SCALE_FADE
                        VideoTransitionTypeEntity.SliceSquares -> TransitionType.SLICE_SQUARES
                        VideoTransitionTypeEntity.SliceVertical -> TransitionType.SLICE_VERTICAL
                        VideoTransitionTypeEntity.Squeeze -> TransitionType.SQUEEZE
                        VideoTransitionTypeEntity.StereoViewer -> TransitionType.STEREO_VIEWER
                        is VideoTransitionTypeEntity.Warp -> TransitionType.WARP
                        VideoTransitionTypeEntity.WindowBlinds -> TransitionType.WINDOW_BLINDS
                        is VideoTransitionTypeEntity.Wipe -> TransitionType.WIPE
                        VideoTransitionTypeEntity.Zoom -> TransitionType.ZOOM
                    }.name)
                // These parameter columns hold a value only when the transition is of the matching
                // type; for every other type they are null.
                put(
                    "color_fade_red",
                    (entity.type as? VideoTransitionTypeEntity.ColorFade)?.colorRed
                )
                put(
                    "color_fade_green",
                    (entity.type as? VideoTransitionTypeEntity.ColorFade)?.colorGreen
                )
                put(
                    "color_fade_blue",
                    (entity.type as? VideoTransitionTypeEntity.ColorFade)?.colorBlue
                )
                put(
                    "push_direction",
                    (entity.type as? VideoTransitionTypeEntity.Push)?.direction?.name
                )
                put(
                    "scale_fade_rotation_direction",
                    (entity.type as? VideoTransitionTypeEntity.ScaleFade)?.rotationDirection?.name
                )
                put(
                    "warp_direction",
                    (entity.type as? VideoTransitionTypeEntity.Warp)?.direction?.name
                )
                put(
                    "wipe_direction",
                    (entity.type as? VideoTransitionTypeEntity.Wipe)?.direction?.name
                )
            }
            db.insert("transitions", SQLiteDatabase.CONFLICT_ROLLBACK, values)
        }
    }

    /**
     * Writes the asset columns shared by all clip tables. asset_is_reversed is false when unset.
     * asset_url is filled only for a Remote asset and is null for every other kind.
     */
    private fun ContentValues.putAsset(asset: AssetEntity) {
        put("asset_path", asset.path)
        put("asset_name", asset.name)
        put("asset_audio_type", asset.audioType?.name)
        put("asset_audio_source", asset.audioSource?.name)
        put("asset_is_reversed", asset.isReversed ?: false)
        put("asset_reversed_path", asset.reversedFilePath)
        put("asset_url", (asset as? AssetEntity.Remote)?.url)
    }

    /**
     * Reads only these six adjustment types. Each column is null when the map is null or has no
     * entry for that type.
     */
    private fun ContentValues.putAdjustments(adjustments: Map<AdjustmentTypeEntity, Float>?) {
        put(
            "adjustment_exposure",
            adjustments?.get(AdjustmentTypeEntity.EXPOSURE)
        )
        put(
            "adjustment_contrast",
            adjustments?.get(AdjustmentTypeEntity.CONTRAST)
        )
        put(
            "adjustment_saturation",
            adjustments?.get(AdjustmentTypeEntity.SATURATION)
        )
        put(
            "adjustment_sharpness",
            adjustments?.get(AdjustmentTypeEntity.SHARPNESS)
        )
        put(
            "adjustment_temperature",
            adjustments?.get(AdjustmentTypeEntity.TEMPERATURE)
        )
        put(
            "adjustment_hue",
            adjustments?.get(AdjustmentTypeEntity.HUE)
        )
    }

    /**
     * Only a LUTFilter yields values. For a null filter or any other filter kind, both columns are
     * null.
     */
    private fun ContentValues.putFilter(filter: FilterEntity?) {
        val lutFilter = filter as? FilterEntity.LUTFilter
        put("filter_id", lutFilter?.id?.name)
        put("filter_intensity", lutFilter?.intensity)
    }

    /**
     * Each audio column takes the value from audioSettings first, then from the separate argument,
     * then a fixed default. For example, with audioSettings null and volume.leftChannelVolume set
     * to 0.5, the left volume is 0.5. If both are null, it is 0.12. The boolean columns fall back
     * to false.
     */
    private fun ContentValues.putAudio(
        audioSettings: AudioSettingsEntity?,
        volume: VolumeEntity?,
        isMuted: Boolean?,
        isFadeIn: Boolean?,
        isFadeOut: Boolean?,
    ) {
        put(
            "audio_left_channel_volume",
            audioSettings?.volume?.leftChannelVolume ?: volume?.leftChannelVolume
            ?: 0.12F
        )
        put(
            "audio_right_channel_volume",
            audioSettings?.volume?.rightChannelVolume
                ?: volume?.rightChannelVolume
                ?: 0.12F
        )
        put("audio_is_muted", audioSettings?.isMuted ?: isMuted ?: false)
        put("audio_is_fade_in_enabled", audioSettings?.isFadeInEnabled ?: isFadeIn ?: false)
        put("audio_is_fade_out_enabled", audioSettings?.isFadeOutEnabled ?: isFadeOut ?: false)
    }

    /**
     * A null mask leaves every mask column null, including mask_invert, which stays null rather
     * than becoming false. mask_type is stored by enum name.
     */
    private fun ContentValues.putMask(mask: MaskEntity?) {
        put("mask_center_x", mask?.elementCoordinateCenterX)
        put("mask_center_y", mask?.elementCoordinateCenterY)
        put("mask_invert", mask?.invert)
        put("mask_rotation", mask?.rotation)
        put("mask_scale", mask?.scale)
        put("mask_feather_factor", mask?.featherFactor)
        put("mask_type", mask?.type?.name)
        put("mask_width_modifier", mask?.widthModifier)
        put("mask_height_modifier", mask?.heightModifier)
        put("mask_corner_radius_ratio", mask?.cornerRadiusRatio)
    }

    /**
     * These indices follow the column order of the SELECT in onPostMigrate: projectId, then
     * projectDescription, then updatedAtMillis.
     */
    companion object {
        private const val COLUMN_INDEX_PROJECT_ID = 0
        private const val COLUMN_INDEX_PROJECT_DESCRIPTION = 1
        private const val COLUMN_INDEX_UPDATED_AT_MILLIS = 2
    }
}
