/*
 * Bundles the callbacks that EditorToolbarController invokes with the toolbar's mutable view. The
 * host supplies the callbacks at construction, then assigns currentState and toolbar as the
 * selection changes. The controller reads currentState on every event and does nothing while it is
 * null.
 */
package app.editor.toolbar

import org.koin.core.context.GlobalContext
import app.clip.VideoTrackDescription2
import app.clip.TimelineItem
import app.editor.action.EditAction
import app.editor.model.ColorAdjustment
import app.editor.model.FadeType
import app.editor.model.Effect
import app.editor.model.MaskType
import app.editor.action2.ClipProperty
import app.editor.model.ProjectPreferences
import app.toolbar.VideoToolbarManagerState
import app.palette.PaletteItemsSource
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent

/**
 * When no paletteItemProvider is passed, one is resolved from Koin's global context, so Koin must
 * already be started when this is constructed.
 */
internal class EditorToolbarState(
    val onSeekAt: (VideoTrackDescription2, Long, EditAction) -> Unit,
    val dispatchEdit: (VideoTrackDescription2, EditAction) -> Unit,
    val dispatchTimelineEdit: (String, Long, EditAction) -> Unit,
    val onPlayToggle: () -> Unit,
    val onPauseClicked: () -> Unit,
    val onClipSelected: (String) -> Unit,
    val onUndoClicked: () -> Unit,
    val onTrackSelected: (String) -> Unit,
    val onItemChanged: (ProjectPreferences) -> Unit,
    val onFilterChanged: (TimelineItem, Effect) -> Unit,
    val onVolumeChanged: (TimelineItem, Float, Boolean) -> Unit,
    val onTransitionChanged: (TimelineItem, ColorAdjustment, Float, Boolean) -> Unit,
    val onOverlayChanged: (TimelineItem, FadeType) -> Unit,
    val onAudioChanged: (TimelineItem, MaskType) -> Unit,
    val onTrackRemoved: (TimelineItem) -> Unit,
    val onPanelRequested: (ClipProperty) -> Unit,
    paletteItemProvider: PaletteItemsSource = GlobalContext.get().get(),
) {
    var toolbar: VideoToolbarComponent? = null
    var currentState: VideoToolbarManagerState? = null
    /**
     * items() is called once, at construction.
     */
    val paletteItems = paletteItemProvider.items()
}
