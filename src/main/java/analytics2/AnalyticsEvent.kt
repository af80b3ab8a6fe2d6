/*
 * Declares a closed hierarchy of analytics events, each a value that holds only the data needed to
 * describe one app or editing occurrence. Objects stand for events that carry no payload. Data
 * classes carry project identifiers, editor types, export settings or errors. Because the root is
 * sealed, every subtype is listed here, so a `when` over AnalyticsEvent can be exhaustive without
 * an else branch, and adding an event forces each such `when` to be updated. Data classes compare
 * by their fields, so two events built from equal arguments are equal and hash alike.
 */
package analytics2

import app.editor.action.EditAction
import app.editor.model.ColorAdjustment
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.MediaType
import app.editor.model.Preset
import app.editor.telemetry.SpliceError
import com.dormevan.splice.domain.logging.ChangelogTrigger
import com.dormevan.splice.domain.timeline.entities.ExportSettings

/**
 * Root of the hierarchy; its constructor takes no arguments, so each subtype is built only from
 * its own properties.
 */
sealed class AnalyticsEvent {

    /**
     * Generic error event that carries only the error, with no project or stage attached, unlike
     * the stage-specific failure events below.
     */
    data class ErrorOccurred(val error: SpliceError): AnalyticsEvent()

    // App Setup events
    data class AppSetupCompleted(val setupDurationMillis: Long): AnalyticsEvent()
    /**
     * Of the three setup types, only completion carries a duration, as a Long in milliseconds, and
     * only failure carries an error.
     */
    data class AppSetupFailed(val error: SpliceError): AnalyticsEvent()
    object AppSetupStarted: AnalyticsEvent()
    /**
     * Being an object, every use refers to the same single instance, so equality here is identity.
     */
    object AppStarted: AnalyticsEvent()

    // Audio Loading events
    object AudioLoadingCompleted: AnalyticsEvent()
    /**
     * Only the failure case carries data; the started and completed events are objects with no
     * fields.
     */
    data class AudioLoadingFailed(val error: SpliceError): AnalyticsEvent()
    object AudioLoadingStarted: AnalyticsEvent()

    // Changelog events
    data class ChangelogDisplayed(val changelogTrigger: ChangelogTrigger): AnalyticsEvent()
    /**
     * Display records what triggered the changelog, while dismissal carries nothing, so the
     * trigger is not repeated on dismissal.
     */
    object ChangelogDismissed: AnalyticsEvent()

    data class EditBlankAdded(val projectID: String): AnalyticsEvent()

    // ElementAdjustment events

    data class EditElementAdjustmentOpened(val projectID: String, val elementType: ClipType): AnalyticsEvent()

    /**
     * Adds the chosen ColorAdjustment to the element type; the opened event carries no adjustment.
     */
    data class EditElementAdjustmentApplied(val projectID: String, val elementType: ClipType, val adjustmentType:
    ColorAdjustment): AnalyticsEvent()

    // AudioExtraction events
    data class EditElementAudioExtracted(val projectID: String, val elementType:
    ClipType): AnalyticsEvent()

    data class EditElementFilterOpened(val projectID: String, val elementType: ClipType): AnalyticsEvent()

    /**
     * The field named filterID holds a whole Preset value, not a string identifier.
     */
    data class EditElementFilterApplied(val projectID: String, val elementType: ClipType, val filterID: Preset): AnalyticsEvent()

    data class EditElementMaskOpened(val projectID: String, val elementType: ClipType): AnalyticsEvent()

    data class EditElementMaskApplied(val projectID: String, val elementType: ClipType, val maskType: MaskType): AnalyticsEvent()

    /**
     * Carries the same fields as the mask-applied event, so the two differ only in their class.
     */
    data class EditElementMaskInverted(val projectID: String, val elementType: ClipType, val maskType: MaskType): AnalyticsEvent()

    data class EditElementReorderingCompleted(val projectID: String, val actionTrigger:
    ToolbarItem): AnalyticsEvent()

    data class EditElementReorderingOpened(val projectID: String, val actionTrigger:
    ToolbarItem): AnalyticsEvent()

    /**
     * elementType is nullable, so this event can be built when the selection has no element type,
     * and consumers must handle null.
     */
    data class EditElementSelected(val projectID: String, val elementType: ClipType?): AnalyticsEvent()

    data class EditHistoryRedo(val projectID: String): AnalyticsEvent()
    data class EditHistoryUndo(val projectID: String): AnalyticsEvent()

    // ImportMedia events
    data class EditMainEditorMissingSourceErrorDisplayed(val elementTypes: List<ClipType>): AnalyticsEvent()

    data class EditMediaAdded(val projectID: String, val mediaAdditionTrigger: TimelineAction):
        AnalyticsEvent()

    data class EditMusicAddedCatalog(val projectID: String, val musicSongID: String): AnalyticsEvent()

    /**
     * The music import events spell the property projectId rather than projectID, so code reading
     * it by name must match each class's casing.
     */
    data class EditMusicAddedImported(val projectId: String, val importSource: MediaSource, val musicAdditionTrigger: ActionKind): AnalyticsEvent()

    data class EditMusicCatalogOpened(val projectID: String, val musicAdditionTrigger:
    ActionKind): AnalyticsEvent()

    data class EditMusicImported(val projectId: String, val importSource: MediaSource):
        AnalyticsEvent()

    data class EditMusicImportMissingSourceErrorDisplayed(val importSource: MediaSource):
        AnalyticsEvent()

    data class EditMusicImportOpened(val projectId: String, val musicAdditionTrigger:
    ActionKind): AnalyticsEvent()

    data class EditMusicImportStarted(val projectId: String, val importSource: MediaSource, val musicAdditionTrigger: ActionKind): AnalyticsEvent()

    // PreviewPlayed Events
    data class EditPreviewPlayed(val projectID: String): AnalyticsEvent()

    // Text Events
    data class EditTextAdded(val projectID: String): AnalyticsEvent()

    data class EditTextOpened(val projectID: String): AnalyticsEvent()

    // TimelineUpdate
    data class EditTimelineUpdated(val projectID: String, val actionDescription: EditAction, val actionTrigger: ToolbarItem): AnalyticsEvent()

    /**
     * Holds only the new zoom factor as a Float, with no project ID and no previous value.
     */
    data class EditTimelineZoomed(val newMagnificationFactor: Float): AnalyticsEvent()

    // Transition display and applying event
    data class EditTransitionApplied(val projectID: String, val transitionID: String): AnalyticsEvent()
    data class EditTransitionOpened(val projectID: String): AnalyticsEvent()

    // VolumeFade
    data class EditVolumeFadeApplied(val projectID: String, val elementType: ClipType, val fadeType:
    FadeType): AnalyticsEvent()

    data class EditVolumeFadeOpened(val projectID: String, val elementType:
    ClipType): AnalyticsEvent()

    //ElementReverse
    data class EditElementReverseCancelled(val projectID: String, val elementType: ClipType): AnalyticsEvent()

    data class EditElementReverseCompleted(val projectID: String,  val elementType: ClipType): AnalyticsEvent()

    data class EditElementReverseStarted(val projectID: String,  val elementType: ClipType): AnalyticsEvent()

    // Export Events
    data class ExportCancelled(val projectId: String, val exportSettings: ExportSettings): AnalyticsEvent()
    /**
     * Export start, cancel and completion carry the same project ID and ExportSettings.
     */
    data class ExportCompleted(val projectId: String, val exportSettings: ExportSettings):
        AnalyticsEvent()

    /**
     * The only export event that also carries an error.
     */
    data class ExportFailed(val projectId: String, val exportSettings: ExportSettings, val error:
    SpliceError): AnalyticsEvent()

    /**
     * Carries just the project ID, without export settings.
     */
    data class ExportShared(val projectId: String):
        AnalyticsEvent()

    data class ExportStarted(val projectId: String, val exportSettings: ExportSettings):
        AnalyticsEvent()

    // Legal Screen events
    data class LegalScreenAccepted(val oldTosVersion: String?,
                                   val newTosVersion: String,
                                   val oldPnVersion: String?,
                                   val newPnVersion: String): AnalyticsEvent()

    /**
     * Has the same four fields as the accepted event; the old versions are nullable, so either may
     * be null, while the new versions are always present.
     */
    data class LegalScreenDisplayed(val oldTosVersion: String?,
                                    val newTosVersion: String,
                                    val oldPnVersion: String?,
                                    val newPnVersion: String): AnalyticsEvent()

    data class LegalScreenFailed(val error: SpliceError): AnalyticsEvent()

    // Permissions events
    data class PermissionDenied(val permission: String): AnalyticsEvent()
    /**
     * Permission events name the permission as a plain String, except the requested event, which
     * is an object and names none.
     */
    data class PermissionDialogShown(val permission: String): AnalyticsEvent()
    data class PermissionGranted(val permission: String): AnalyticsEvent()
    object PermissionRequested: AnalyticsEvent()
    data class PermissionRationaleShown(val permission: String): AnalyticsEvent()
    data class PermissionSettingsOpened(val permission: String): AnalyticsEvent()

    // Project events
    data class ProjectLoadingFailed(val projectID: String, val error: SpliceError): AnalyticsEvent()
    /**
     * Loading start is an object without a project ID, whereas failure, opening and starting each
     * carry one.
     */
    object ProjectLoadingStarted: AnalyticsEvent()
    data class ProjectOpened(val projectID: String): AnalyticsEvent()
    data class ProjectStarted(val projectID: String): AnalyticsEvent()

    // Delete Media event
    data class ReorderViewClipDeleted(val projectID: String, val clipType: MediaType) : AnalyticsEvent()

    // Shortcut Menu events
    data class ShortcutMenuOpened(val projectID: String, val elementType: ClipType?): AnalyticsEvent()

    // Voice Over events
    data class VoiceOverOpened(val projectID: String): AnalyticsEvent()
    data class VoiceOverStarted(val projectID: String): AnalyticsEvent()
    data class VoiceOverAdded(val projectID: String): AnalyticsEvent()
    /**
     * The exit reason is an ExitTrigger rather than a free string, which limits it to the subtypes
     * declared below.
     */
    data class VoiceOverExited(val projectID: String, val trigger: ExitTrigger): AnalyticsEvent()

    /**
     * Sealed so that only the two triggers below exist; each passes a fixed lowercase name to the
     * constructor, which any reporting code can read as a stable value.
     */
    sealed class ExitTrigger(val name: String) {
        object BackTrigger: ExitTrigger("back")
        object CloseTrigger: ExitTrigger("close")
    }

    /**
     * Empty companion that lets extension functions be declared on AnalyticsEvent.Companion and
     * called through the class name.
     */
    companion object
}
