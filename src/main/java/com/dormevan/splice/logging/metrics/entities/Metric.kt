/*
 * Defines the fixed set of analytics events the app can record, each as a subclass of one sealed
 * type that pairs a snake_case event name with a payload map. A caller builds a subclass from
 * domain values such as a project id, a clip type, a SpliceError or a whole ProjectSnapshot. The
 * constructor turns those values right away into strings, numbers and nested lists under the
 * shared keys in the companion object. The map is built once and then returned unchanged for the
 * life of the instance. A consumer only reads id and data, so no call order is needed. Events
 * without parameters are singleton objects and report an empty payload.
 */
package com.dormevan.splice.logging.metrics.entities

import androidx.annotation.Keep
import analytics2.ActionKind
import analytics2.AnalyticsEvent
import analytics2.ClipType
import analytics2.MediaSource
import analytics2.TimelineAction
import analytics2.ToolbarItem
import com.dormevan.splice.domain.logging.ChangelogTrigger
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import app.editor.model.ColorAdjustment
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.Preset
import snapshot.ProjectSnapshot
import snapshot.Snapshot
import app.editor.telemetry.SpliceError
import telemetry.categoryName
import telemetry.levelName
import telemetry.stageName
import app.util2.ClipMappers
import app.util2.formatAdjustment
import app.util2.formatResolution

@Keep
sealed class Metric {
    /**
     * The id of the event.
     */
    val id: String = when (this) {
        is AppSetupStarted -> "app_setup_started"
        is AppSetupCompleted -> "app_setup_completed"
        is AppSetupError -> "app_setup_error"
        is AudioLoadingCancelled -> "audio_loading_cancelled"
        is AudioLoadingCompleted -> "audio_loading_completed"
        is AudioLoadingFailed -> "audio_loading_failed"
        is AudioLoadingStarted -> "audio_loading_started"
        is ChangelogDisplayed -> "changelog_displayed"
        is ChangelogPlaystoreReviewOpened -> "changelog_playstore_review_opened"
        is AllClipsMuted -> "all_clips_muted"
        is AllClipsUnmuted -> "all_clips_unmuted"
        is BlankAdded -> "blank_added"
        is ElementAdjustmentsApplied -> "element_adjustments_applied"
        is ElementAdjustmentsOpened -> "element_adjustments_opened"
        is ElementAudioExtracted -> "element_audio_extracted"
        is ElementFilterOpened -> "element_filter_opened"
        is ElementFilterApplied -> "element_filter_applied"
        is MasksOpened -> "masks_opened"
        is MaskApplied -> "mask_applied"
        is MaskInverted -> "mask_inverted"
        is ElementDeleted -> "element_deleted"
        is ElementZIndexChanged -> "element_z_index_changed"
        is ElementDuplicated -> "element_duplicated"
        is ElementMuted -> "element_muted"
        is ElementOrdered -> "element_ordered"
        is ElementReorderingOpened -> "element_reordering_opened"
        is ElementSelected -> "element_selected"
        is ElementSplit -> "element_splitted"
        is ElementTrimmed -> "element_trimmed"
        is ElementUnmuted -> "element_unmuted"
        is HistoryRedo -> "history_redo"
        is HistoryUndo -> "history_undo"
        is MainEditorMissingSourceErrorDisplayed -> "main_editor_missing_source_error_displayed"
        is MediaAdded -> "media_added"
        is MusicAddedCatalog -> "music_added_catalog"
        is MusicAddedImported -> "music_added_imported"
        is MusicCatalogOpened -> "music_catalog_opened"
        is MusicImported -> "music_imported"
        is MusicImportMissingSourceErrorDisplayed -> "music_import_missing_source_error_displayed"
        is MusicImportOpened -> "music_import_opened"
        is MusicImportStarted -> "music_import_started"
        is PreviewPlayed -> "preview_played"
        is TextAdded -> "text_added"
        is TextOpened -> "text_opened"
        is TimelineZoomed -> "timeline_zoomed"
        is TransitionApplied -> "transition_applied"
        is TransitionOpened -> "transition_opened"
        is ElementReverseCancelled -> "element_reverse_cancelled"
        is ElementReverseCompleted -> "element_reverse_completed"
        is ElementReverseStarted -> "element_reverse_started"
        is ExportCancelled -> "export_cancelled"
        is ExportCompleted -> "export_completed"
        is ExportFailed -> "export_failed"
        is ExportShared -> "export_shared"
        is ExportStarted -> "export_started"
        is LegalScreenAccepted -> "legal_screen_accepted"
        is LegalScreenDisplayed -> "legal_screen_displayed"
        is LegalScreenError -> "legal_screen_error"
        is PermissionDenied -> "permission_denied"
        is PermissionDialogShown -> "permission_dialog_shown"
        is PermissionGranted -> "permission_granted"
        is PermissionRationaleShown -> "permission_rationale_shown"
        is StoragePermissionSettingsOpened -> "storage_permission_settings_opened"
        is ProjectInitialized -> "project_initialized"
        is ProjectLoadingFailed -> "project_loading_failed"
        is ProjectMediaSelected -> "project_media_selected"
        is ProjectOpened -> "project_opened"
        is ProjectStarted -> "project_started"
        is ShortcutMenuOpened -> "shortcut_menu_opened"
        is VoiceoverOpened -> "voiceover_opened"
        is VoiceoverStarted -> "voiceover_started"
        is VoiceoverAdded -> "voiceover_added"
        is VoiceoverExited -> "voiceover_exited"
        is VolumeFadeApplied -> "volume_fade_applied"
        is VolumeFadeOpened -> "volume_fade_opened"
    }
    /**
     * The payload of the event.
     */
    open val data: Map<String, Any?> = emptyMap()

    /**
     * Objects such as this one take no parameters, so every report reuses one shared instance,
     * which carries the inherited empty payload and only the id.
     */
    object AppSetupStarted : Metric()
    /**
     * This object has the same empty payload as AppSetupStarted and differs only by its id string.
     */
    object AppSetupCompleted : Metric()
    /**
     * Flattens a SpliceError into four fields: severity, category and domain, each converted
     * through its telemetry name helper, plus the raw message. The same four keys recur in
     * AudioLoadingFailed, ProjectLoadingFailed, ExportFailed and LegalScreenError. A change to any
     * of those keys therefore affects all five events at once.
     */
    class AppSetupError(
        spliceError: SpliceError
    ) : Metric() {
        // Built once during construction, so the helper calls run a single time and data later
        // returns the values captured then, not ones recomputed on each read.
        private val eventParams: Map<String, Any?> =
            mapOf(
                ERROR_SEVERITY_KEY to spliceError.severity.levelName(),
                ERROR_CATEGORY_KEY to spliceError.category.stageName(),
                ERROR_DOMAIN_KEY to spliceError.domain.categoryName(),
                ERROR_MESSAGE_KEY to spliceError.message
            )
        // Returns the stored map on every read rather than rebuilding it, so repeated reads are
        // cheap and always see identical contents.
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * The started, completed and cancelled audio loading events carry no payload; only the failure
     * variant below attaches fields.
     */
    object AudioLoadingStarted : Metric()
    object AudioLoadingCompleted : Metric()
    object AudioLoadingCancelled : Metric()
    /**
     * Reports the same four error fields as AppSetupError under a different id, with no project id
     * attached.
     */
    class AudioLoadingFailed(
        spliceError: SpliceError
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                ERROR_SEVERITY_KEY to spliceError.severity.levelName(),
                ERROR_CATEGORY_KEY to spliceError.category.stageName(),
                ERROR_DOMAIN_KEY to spliceError.domain.categoryName(),
                ERROR_MESSAGE_KEY to spliceError.message
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Carries no project id, unlike ProjectOpened and ProjectStarted, so this event cannot be tied
     * to a particular project from its payload.
     */
    object ProjectInitialized : Metric()
    /**
     * The payload has a single entry keyed by project_id. It is typed with Any? values, while
     * ProjectStarted uses String; that difference only changes the static type callers see through
     * data.
     */
    class ProjectOpened(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectID
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Combines the project id with the four flattened error fields, giving five entries; the id
     * comes first, but mapOf order carries no meaning for lookups.
     */
    class ProjectLoadingFailed(
        projectID: String,
        spliceError: SpliceError
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                ERROR_SEVERITY_KEY to spliceError.severity.levelName(),
                ERROR_CATEGORY_KEY to spliceError.category.stageName(),
                ERROR_DOMAIN_KEY to spliceError.domain.categoryName(),
                ERROR_MESSAGE_KEY to spliceError.message
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Narrows data to Map<String, String>. Kotlin accepts this override because Map is covariant
     * in its value type, so the narrower map still satisfies the base declaration.
     */
    class ProjectStarted(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * A marker event with no payload, not even a project id.
     */
    object ProjectMediaSelected : Metric()
    /**
     * Stores the trigger's label rather than the ActionKind itself, so the payload holds only a
     * plain string that a consumer can read without the enum.
     */
    class MusicImportOpened(
        projectId: String,
        musicAdditionTrigger: ActionKind
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectId,
                MUSIC_ADDITION_TRIGGER_KEY to musicAdditionTrigger.label
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Carries only the import source label and no project id, unlike the other music import
     * events.
     */
    class MusicImportMissingSourceErrorDisplayed(
        importSource: MediaSource
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                IMPORT_SOURCE_KEY to importSource.label
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Two entries: the project id as passed, and the label of the media source the music came
     * from.
     */
    class MusicImported(
        projectId: String,
        importSource: MediaSource
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectId,
                IMPORT_SOURCE_KEY to importSource.label
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Three entries: project id, source label and trigger label. This is the same shape as
     * MusicImportStarted, so the two events are told apart only by their id.
     */
    class MusicAddedImported(
        projectId: String,
        importSource: MediaSource,
        musicAdditionTrigger: ActionKind
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectId,
                IMPORT_SOURCE_KEY to importSource.label,
                MUSIC_ADDITION_TRIGGER_KEY to musicAdditionTrigger.label
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Same three fields as MusicAddedImported, captured when the import begins rather than when
     * the music is added.
     */
    class MusicImportStarted(
        projectId: String,
        importSource: MediaSource,
        musicAdditionTrigger: ActionKind
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectId,
                IMPORT_SOURCE_KEY to importSource.label,
                MUSIC_ADDITION_TRIGGER_KEY to musicAdditionTrigger.label
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Records which action opened the catalog through the trigger's label, alongside the project
     * id.
     */
    class MusicCatalogOpened(
        projectID: String,
        musicAdditionTrigger: ActionKind
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                MUSIC_ADDITION_TRIGGER_KEY to musicAdditionTrigger.label
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * The song id is stored exactly as passed, with no formatting or validation, next to the
     * project id.
     */
    class MusicAddedCatalog(
        projectID: String,
        musicSongID: String
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                MUSIC_SONG_ID_KEY to musicSongID
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * AllClipsMuted and AllClipsUnmuted carry only the project id; they do not list which clips
     * changed.
     */
    class AllClipsMuted(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    class AllClipsUnmuted(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * A project-id-only payload; the blank's length or position is not recorded.
     */
    class BlankAdded(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * The clip type goes through its label, but the adjustment goes through formatAdjustment from
     * app.util2, so the text form of that field is defined in that helper and not here.
     */
    class ElementAdjustmentsApplied(
        projectID: String,
        typeElement: ClipType,
        typeAdjustment: ColorAdjustment
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                TYPE_ADJUSTMENT_KEY to typeAdjustment.formatAdjustment()
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * Two entries: project id and clip type label. ElementAudioExtracted, ElementFilterOpened,
     * MasksOpened, ElementTrimmed and VolumeFadeOpened share this exact shape and differ only by
     * id.
     */
    class ElementAdjustmentsOpened(
        projectID: String,
        typeElement: ClipType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementAudioExtracted(
        projectID: String,
        typeElement: ClipType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementFilterOpened(
        projectID: String,
        typeElement: ClipType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * The filter value is Preset.name rather than a label property, so it follows whatever name
     * Preset reports instead of the label convention used for the clip type.
     */
    class ElementFilterApplied(
        projectID: String,
        typeElement: ClipType,
        filterID: Preset
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                FILTER_ID_KEY to filterID.name
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class MasksOpened(
        projectID: String,
        typeElement: ClipType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * MaskApplied and MaskInverted both record MaskType.name next to the clip type label; they are
     * told apart only by id.
     */
    class MaskApplied(
        projectID: String,
        typeElement: ClipType,
        maskType: MaskType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                MASK_TYPE_KEY to maskType.name
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class MaskInverted(
        projectID: String,
        typeElement: ClipType,
        maskType: MaskType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                MASK_TYPE_KEY to maskType.name
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * Three entries: project id, clip type label and the label of the toolbar item that triggered
     * the action. ElementZIndexChanged, ElementDuplicated, ElementMuted, ElementUnmuted and
     * ElementSplit use the same three keys.
     */
    class ElementDeleted(
        projectID: String,
        typeElement: ClipType,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementZIndexChanged(
        projectID: String,
        typeElement: ClipType,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementDuplicated(
        projectID: String,
        typeElement: ClipType,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementMuted(
        projectID: String,
        typeElement: ClipType,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementUnmuted(
        projectID: String,
        typeElement: ClipType,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * ElementOrdered and ElementReorderingOpened omit the clip type and keep only the project id
     * and the toolbar trigger label.
     */
    class ElementOrdered(
        projectID: String,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementReorderingOpened(
        projectID: String,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * The clip type may be null. In that case the type_element key is still present and maps to
     * null, because typeElement?.label yields null rather than dropping the entry. That is why the
     * value type is String?, and consumers must accept null values.
     */
    class ElementSelected(
        projectID: String,
        typeElement: ClipType?
    ) : Metric() {
        private val eventParams: Map<String, String?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement?.label
            )
        override val data: Map<String, String?>
            get() = eventParams
    }
    /**
     * The id string for this class is element_splitted. Consumers see that string, so renaming the
     * class leaves reported events unchanged.
     */
    class ElementSplit(
        projectID: String,
        typeElement: ClipType,
        actionTrigger: ToolbarItem
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                ACTION_TRIGGER_KEY to actionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    class ElementTrimmed(
        projectID: String,
        typeElement: ClipType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * HistoryRedo and HistoryUndo carry only the project id; the undone or redone operation is not
     * described.
     */
    class HistoryRedo(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    class HistoryUndo(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * Stores a list of labels under type_element instead of a single string. There is one label
     * per input clip type, in input order, so three clip types in give three labels out.
     * Duplicates are kept, and an empty input gives an empty list. No project id is attached to
     * this event.
     */
    class MainEditorMissingSourceErrorDisplayed(
        elementTypes: List<ClipType>
    ) : Metric() {
        private val eventParams: Map<String, List<String>> =
            mapOf(
                TYPE_ELEMENT_KEY to elementTypes.map { it.label }
            )
        override val data: Map<String, List<String>>
            get() = eventParams
    }
    /**
     * The trigger's label is stored under the insert_intent key, not under action_trigger, so it
     * stays separate from the toolbar-driven events.
     */
    class MediaAdded(
        projectID: String,
        mediaAdditionTrigger: TimelineAction
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                INSERT_INTENT_KEY to mediaAdditionTrigger.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * The payload is only the project id; the playback position and duration are not recorded.
     */
    class PreviewPlayed(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * TextAdded and TextOpened each carry only the project id, with no details of the text
     * content.
     */
    class TextAdded(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    class TextOpened(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * Keeps the factor as a raw Float, not rounded or converted to text, and attaches no project
     * id. The value type is therefore Float rather than String.
     */
    class TimelineZoomed(
        magnificationFactor: Float
    ) : Metric() {
        private val eventParams: Map<String, Float> =
            mapOf(
                MAGNIFICATION_FACTOR_KEY to magnificationFactor
            )
        override val data: Map<String, Float>
            get() = eventParams
    }
    /**
     * Two entries: project id and the transition id string as passed.
     */
    class TransitionApplied(
        projectID: String,
        transitionID: String
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TRANSITION_ID_KEY to transitionID
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * The payload is only the project id, matching the other editor screen-open events.
     */
    class TransitionOpened(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * A marker event with no payload, reported as changelog_playstore_review_opened.
     */
    object ChangelogPlaystoreReviewOpened : Metric()
    /**
     * Stores the trigger's triggerValue string under changelog_trigger; no project id is involved.
     */
    class ChangelogDisplayed(
        changelogTrigger: ChangelogTrigger
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                CHANGELOG_TRIGGER_KEY to changelogTrigger.triggerValue
            )

        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * ElementReverseCancelled, ElementReverseCompleted and ElementReverseStarted all accept a
     * nullable clip type. A null type keeps the type_element key with a null value, as in
     * ElementSelected.
     */
    class ElementReverseCancelled(
        projectID: String,
        typeElement: ClipType?
    ) : Metric() {
        private val eventParams: Map<String, String?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement?.label
            )
        override val data: Map<String, String?>
            get() = eventParams
    }
    class ElementReverseCompleted(
        projectID: String,
        typeElement: ClipType?
    ) : Metric() {
        private val eventParams: Map<String, String?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement?.label
            )
        override val data: Map<String, String?>
            get() = eventParams
    }
    class ElementReverseStarted(
        projectID: String,
        typeElement: ClipType?
    ) : Metric() {
        private val eventParams: Map<String, String?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement?.label
            )
        override val data: Map<String, String?>
            get() = eventParams
    }
    /**
     * Builds the export payload from a ProjectSnapshot and the chosen ExportSettings.
     * ExportStarted, ExportCompleted and ExportFailed use the same fourteen base entries.
     * ExportCompleted adds the video length sum, and ExportFailed adds that sum plus the four
     * error fields.
     */
    class ExportCancelled(
        projectSnapshot: ProjectSnapshot,
        exportSettings: ExportSettings
    ) : Metric() {
        /**
         * Resolution is formatted through formatResolution, and fps comes from the settings'
         * nested fps value. Each snapshot list becomes a list of maps through ClipMappers, so the
         * whole clip structure is copied into the event while the constructor runs, and the cost
         * grows with the clip count. Null entries in the clip and background lists stay as null so
         * positions match the source lists. Audio and overlay lists are mapped element by element.
         */
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectSnapshot.projectId,
                EXPORT_RESOLUTION_KEY to exportSettings.resolution.formatResolution(),
                EXPORT_FPS_KEY to exportSettings.fps.fps,
                PROJECT_FORMAT_KEY to projectSnapshot.name,
                PROJECT_TOTAL_LENGTH_KEY to projectSnapshot.ratio,
                NUM_PHOTOS_KEY to projectSnapshot.canvasWidth,
                NUM_VIDEOS_KEY to projectSnapshot.canvasHeight,
                NUM_BLANKS_KEY to projectSnapshot.fps,
                NUM_MUSICS_KEY to projectSnapshot.sampleRate,
                NUM_TEXTS_KEY to projectSnapshot.channelCount,
                SNAPSHOT_AUDIO_CLIPS_KEY to projectSnapshot.audioSnapshots.map { ClipMappers.toAudioClipMap(it) },
                SNAPSHOT_CLIPS_KEY to projectSnapshot.snapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_CLIP_OVERLAYS_KEY to projectSnapshot.backgroundSnapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_TEXTS_KEY to projectSnapshot.overlays.map { ClipMappers.toTextClipMap(it) }
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Reports the same fourteen export fields as ExportCancelled plus the summed length of the
     * video clips.
     */
    class ExportCompleted(
        projectSnapshot: ProjectSnapshot,
        exportSettings: ExportSettings
    ) : Metric() {
        /**
         * Only entries that are Snapshot.VideoSnapshot count; filterIsInstance skips nulls and
         * every other snapshot kind. A missing duration counts as DEFAULT_DURATION, which is zero,
         * and each Float is widened to Double before summing. For example, durations 2.5, null and
         * 4.0 give 6.5, and a project with no videos reports 0.0.
         */
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectSnapshot.projectId,
                EXPORT_RESOLUTION_KEY to exportSettings.resolution.formatResolution(),
                EXPORT_FPS_KEY to exportSettings.fps.fps,
                PROJECT_FORMAT_KEY to projectSnapshot.name,
                PROJECT_TOTAL_LENGTH_KEY to projectSnapshot.ratio,
                NUM_PHOTOS_KEY to projectSnapshot.canvasWidth,
                NUM_VIDEOS_KEY to projectSnapshot.canvasHeight,
                NUM_BLANKS_KEY to projectSnapshot.fps,
                NUM_MUSICS_KEY to projectSnapshot.sampleRate,
                NUM_TEXTS_KEY to projectSnapshot.channelCount,
                SNAPSHOT_AUDIO_CLIPS_KEY to projectSnapshot.audioSnapshots.map { ClipMappers.toAudioClipMap(it) },
                SNAPSHOT_CLIPS_KEY to projectSnapshot.snapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_CLIP_OVERLAYS_KEY to projectSnapshot.backgroundSnapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_TEXTS_KEY to projectSnapshot.overlays.map { ClipMappers.toTextClipMap(it) },
                LEN_VIDEOS_KEY to
                    projectSnapshot.snapshots
                        .filterIsInstance<Snapshot.VideoSnapshot>()
                        .sumOf { (it.duration ?: DEFAULT_DURATION).toDouble() }
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Unlike the other error events, this class keeps spliceError as a public property. Holders of
     * the metric can therefore read the original error object as well as its flattened fields in
     * data.
     */
    class ExportFailed(
        projectSnapshot: ProjectSnapshot,
        exportSettings: ExportSettings,
        val spliceError: SpliceError
    ) : Metric() {
        /**
         * Nineteen entries: the fourteen shared export fields, the video length sum computed as in
         * ExportCompleted, and then the four error fields.
         */
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectSnapshot.projectId,
                EXPORT_RESOLUTION_KEY to exportSettings.resolution.formatResolution(),
                EXPORT_FPS_KEY to exportSettings.fps.fps,
                PROJECT_FORMAT_KEY to projectSnapshot.name,
                PROJECT_TOTAL_LENGTH_KEY to projectSnapshot.ratio,
                NUM_PHOTOS_KEY to projectSnapshot.canvasWidth,
                NUM_VIDEOS_KEY to projectSnapshot.canvasHeight,
                NUM_BLANKS_KEY to projectSnapshot.fps,
                NUM_MUSICS_KEY to projectSnapshot.sampleRate,
                NUM_TEXTS_KEY to projectSnapshot.channelCount,
                SNAPSHOT_AUDIO_CLIPS_KEY to projectSnapshot.audioSnapshots.map { ClipMappers.toAudioClipMap(it) },
                SNAPSHOT_CLIPS_KEY to projectSnapshot.snapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_CLIP_OVERLAYS_KEY to projectSnapshot.backgroundSnapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_TEXTS_KEY to projectSnapshot.overlays.map { ClipMappers.toTextClipMap(it) },
                LEN_VIDEOS_KEY to
                    projectSnapshot.snapshots
                        .filterIsInstance<Snapshot.VideoSnapshot>()
                        .sumOf { (it.duration ?: DEFAULT_DURATION).toDouble() },
                ERROR_SEVERITY_KEY to spliceError.severity.levelName(),
                ERROR_CATEGORY_KEY to spliceError.category.stageName(),
                ERROR_DOMAIN_KEY to spliceError.domain.categoryName(),
                ERROR_MESSAGE_KEY to spliceError.message
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Same fourteen fields as ExportCancelled, captured when the start event is created. Later
     * edits to the project after that point are not reflected in this event.
     */
    class ExportStarted(
        projectSnapshot: ProjectSnapshot,
        exportSettings: ExportSettings
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                PROJECT_ID_KEY to projectSnapshot.projectId,
                EXPORT_RESOLUTION_KEY to exportSettings.resolution.formatResolution(),
                EXPORT_FPS_KEY to exportSettings.fps.fps,
                PROJECT_FORMAT_KEY to projectSnapshot.name,
                PROJECT_TOTAL_LENGTH_KEY to projectSnapshot.ratio,
                NUM_PHOTOS_KEY to projectSnapshot.canvasWidth,
                NUM_VIDEOS_KEY to projectSnapshot.canvasHeight,
                NUM_BLANKS_KEY to projectSnapshot.fps,
                NUM_MUSICS_KEY to projectSnapshot.sampleRate,
                NUM_TEXTS_KEY to projectSnapshot.channelCount,
                SNAPSHOT_AUDIO_CLIPS_KEY to projectSnapshot.audioSnapshots.map { ClipMappers.toAudioClipMap(it) },
                SNAPSHOT_CLIPS_KEY to projectSnapshot.snapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_CLIP_OVERLAYS_KEY to projectSnapshot.backgroundSnapshots.map { it?.let { ClipMappers.toClipMap(it) } },
                SNAPSHOT_TEXTS_KEY to projectSnapshot.overlays.map { ClipMappers.toTextClipMap(it) }
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * Carries only the project id and takes no snapshot or settings, so none of the export details
     * are repeated when a share is reported.
     */
    class ExportShared(
        projectId: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectId)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * The old terms and notice versions may be null and are stored as null under their keys. The
     * new versions are non-null strings, so all four keys are present on every event.
     */
    class LegalScreenAccepted(
        oldTosVersion: String?,
        newTosVersion: String,
        oldPnVersion: String?,
        newPnVersion: String
    ) : Metric() {
        private val eventParams: Map<String, String?> =
            mapOf(
                OLD_TOS_VERSION_KEY to oldTosVersion,
                NEW_TOS_VERSION_KEY to newTosVersion,
                OLD_PN_VERSION_KEY to oldPnVersion,
                NEW_PN_VERSION_KEY to newPnVersion
            )
        override val data: Map<String, String?>
            get() = eventParams
    }
    /**
     * Same four version fields as LegalScreenAccepted, reported when the screen is shown instead
     * of accepted.
     */
    class LegalScreenDisplayed(
        oldTosVersion: String?,
        newTosVersion: String,
        oldPnVersion: String?,
        newPnVersion: String
    ) : Metric() {
        private val eventParams: Map<String, String?> =
            mapOf(
                OLD_TOS_VERSION_KEY to oldTosVersion,
                NEW_TOS_VERSION_KEY to newTosVersion,
                OLD_PN_VERSION_KEY to oldPnVersion,
                NEW_PN_VERSION_KEY to newPnVersion
            )
        override val data: Map<String, String?>
            get() = eventParams
    }
    /**
     * Reports only the four flattened error fields, with no version information.
     */
    class LegalScreenError(
        spliceError: SpliceError
    ) : Metric() {
        private val eventParams: Map<String, Any?> =
            mapOf(
                ERROR_SEVERITY_KEY to spliceError.severity.levelName(),
                ERROR_CATEGORY_KEY to spliceError.category.stageName(),
                ERROR_DOMAIN_KEY to spliceError.domain.categoryName(),
                ERROR_MESSAGE_KEY to spliceError.message
            )
        override val data: Map<String, Any?>
            get() = eventParams
    }
    /**
     * VoiceoverOpened, VoiceoverStarted and VoiceoverAdded each carry only the project id.
     */
    class VoiceoverOpened(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }

    class VoiceoverStarted(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }

    class VoiceoverAdded(
        projectID: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PROJECT_ID_KEY to projectID)
        override val data: Map<String, String>
            get() = eventParams
    }

    /**
     * Adds the exit trigger under voiceover_exit_trigger using its name property rather than a
     * label.
     */
    class VoiceoverExited(
        projectID: String,
        trigger: AnalyticsEvent.ExitTrigger
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                VOICEOVER_EXIT_TRIGGER_KEY to trigger.name
            )
        override val data: Map<String, String>
            get() = eventParams
    }

    /**
     * The permission string is passed through unchanged under permission_name.
     * PermissionDialogShown, PermissionGranted, PermissionDenied, PermissionRationaleShown and
     * StoragePermissionSettingsOpened all have this one-field payload and differ only by id.
     */
    class PermissionDialogShown(
        permission: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PERMISSION_NAME_KEY to permission)
        override val data: Map<String, String>
            get() = eventParams
    }
    class PermissionGranted(
        permission: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PERMISSION_NAME_KEY to permission)
        override val data: Map<String, String>
            get() = eventParams
    }
    class PermissionDenied(
        permission: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PERMISSION_NAME_KEY to permission)
        override val data: Map<String, String>
            get() = eventParams
    }
    class PermissionRationaleShown(
        permission: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PERMISSION_NAME_KEY to permission)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * Uses the same single permission_name field as the other permission events.
     */
    class StoragePermissionSettingsOpened(
        permission: String
    ) : Metric() {
        private val eventParams: Map<String, String> = mapOf(PERMISSION_NAME_KEY to permission)
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * Accepts a nullable clip type. A null type keeps the type_element key with a null value.
     */
    class ShortcutMenuOpened(
        projectID: String,
        typeElement: ClipType?
    ) : Metric() {
        private val eventParams: Map<String, String?> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement?.label
            )
        override val data: Map<String, String?>
            get() = eventParams
    }
    /**
     * Two entries: project id and clip type label, the same shape as ElementAdjustmentsOpened.
     */
    class VolumeFadeOpened(
        projectID: String,
        typeElement: ClipType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label
            )
        override val data: Map<String, String>
            get() = eventParams
    }
    /**
     * Three entries: project id, clip type label and a fixed camelCase string for the fade type
     * under the type_fade key.
     */
    class VolumeFadeApplied(
        projectID: String,
        typeElement: ClipType,
        fadeType: FadeType
    ) : Metric() {
        private val eventParams: Map<String, String> =
            mapOf(
                PROJECT_ID_KEY to projectID,
                TYPE_ELEMENT_KEY to typeElement.label,
                TYPE_FADE to fadeType.let {
                    // The when has no else branch and is used as a value, so it compiles only
                    // while these four constants cover FadeType. The strings are written out here
                    // and not derived from the constant names, so FADE_IN_OUT is reported as
                    // fadeInOut, for example.
                    when (it) {
                        FadeType.NO_FADE -> "noFade"
                        FadeType.FADE_IN -> "fadeIn"
                        FadeType.FADE_OUT -> "fadeOut"
                        FadeType.FADE_IN_OUT -> "fadeInOut"
                    }
                }
            )
        override val data: Map<String, String>
            get() = eventParams
    }

    /**
     * These keys are private, so only Metric and its nested subclasses can use them. Changing a
     * string here renames that field in every event that references it.
     */
    companion object {
        /**
         * project_id is the key shared by the largest number of events here.
         */
        private const val PROJECT_ID_KEY = "project_id"
        private const val TYPE_ELEMENT_KEY = "type_element"
        private const val TYPE_ADJUSTMENT_KEY = "type_adjustment"
        private const val FILTER_ID_KEY = "filter_id"
        private const val MASK_TYPE_KEY = "mask_type"
        private const val ACTION_TRIGGER_KEY = "action_trigger"
        private const val IMPORT_SOURCE_KEY = "import_source"
        private const val MUSIC_ADDITION_TRIGGER_KEY = "music_addition_trigger"
        /**
         * The four error keys are used together by AppSetupError, AudioLoadingFailed,
         * ProjectLoadingFailed, ExportFailed and LegalScreenError.
         */
        private const val ERROR_SEVERITY_KEY = "error_severity"
        private const val ERROR_DOMAIN_KEY = "error_domain"
        private const val ERROR_CATEGORY_KEY = "error_category"
        private const val ERROR_MESSAGE_KEY = "error_message"
        private const val INSERT_INTENT_KEY = "insert_intent"
        private const val MAGNIFICATION_FACTOR_KEY = "magnification_factor"
        private const val TRANSITION_ID_KEY = "transition_id"
        private const val CHANGELOG_TRIGGER_KEY = "changelog_trigger"
        private const val OLD_TOS_VERSION_KEY = "old_tos_version"
        private const val NEW_TOS_VERSION_KEY = "new_tos_version"
        private const val OLD_PN_VERSION_KEY = "old_pn_version"
        private const val NEW_PN_VERSION_KEY = "new_pn_version"
        private const val PERMISSION_NAME_KEY = "permission_name"
        private const val VOICEOVER_EXIT_TRIGGER_KEY = "voiceover_exit_trigger"
        private const val MUSIC_SONG_ID_KEY = "music_song_id"
        private const val EXPORT_RESOLUTION_KEY = "export_resolution"
        private const val EXPORT_FPS_KEY = "export_fps"
        private const val PROJECT_FORMAT_KEY = "project_format"
        private const val PROJECT_TOTAL_LENGTH_KEY = "project_total_length"
        private const val NUM_PHOTOS_KEY = "num_photos"
        private const val NUM_VIDEOS_KEY = "num_videos"
        private const val NUM_BLANKS_KEY = "num_blanks"
        private const val NUM_MUSICS_KEY = "num_musics"
        private const val NUM_TEXTS_KEY = "num_texts"
        /**
         * Used only by ExportCompleted and ExportFailed, which hold the summed video duration as a
         * Double under this key.
         */
        private const val LEN_VIDEOS_KEY = "len_videos"
        /**
         * The four snapshot keys hold lists of maps produced by ClipMappers rather than scalar
         * values.
         */
        private const val SNAPSHOT_AUDIO_CLIPS_KEY = "snapshot_audio_clips"
        private const val SNAPSHOT_CLIPS_KEY = "snapshot_clips"
        private const val SNAPSHOT_CLIP_OVERLAYS_KEY = "snapshot_clip_overlays"
        private const val SNAPSHOT_TEXTS_KEY = "snapshot_texts"
        /**
         * Float zero substituted for a VideoSnapshot with a null duration in the export length
         * sum, so such clips add nothing to the total.
         */
        private const val DEFAULT_DURATION = 0f
        /**
         * Used only by VolumeFadeApplied to key the fade type string.
         */
        private const val TYPE_FADE = "type_fade"
    }
}
