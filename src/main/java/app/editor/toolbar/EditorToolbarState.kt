package app.editor.toolbar

import org.koin.core.context.GlobalContext
import app.clip.Timeline
import app.clip.VideoClip
import app.editor.action.EditAction
import app.editor.model.BackgroundChange
import app.editor.model.ColorAdjustment
import app.editor.model.FadeType
import app.editor.model.Filter
import app.editor.model.MaskType
import app.editor.section.SectionType
import app.editor.toolbarstate.VideoToolbarState
import app.palette.PaletteItemProvider
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent

/**
 * Holds the callbacks the controller invokes. Toolbar and currentState start null and are assigned
 * from outside. Until currentState is set, the controller's handlers do nothing.
 */
internal class EditorToolbarState(
    val onSeekAt: (Timeline, Long, EditAction?) -> Unit,
    val dispatchEdit: (Timeline, EditAction?) -> Unit,
    val dispatchTimelineEdit: (String, Long?, EditAction?) -> Unit,
    val onPlayToggle: () -> Unit,
    val onPauseClicked: () -> Unit,
    val onClipSelected: (String) -> Unit,
    val onUndoClicked: () -> Unit,
    val onTrackSelected: (String) -> Unit,
    val onItemChanged: (BackgroundChange) -> Unit,
    val onFilterChanged: (VideoClip, Filter?) -> Unit,
    val onVolumeChanged: (VideoClip, Float, Boolean) -> Unit,
    val onTransitionChanged: (VideoClip, ColorAdjustment?, Float?, Boolean) -> Unit,
    val onOverlayChanged: (VideoClip, FadeType?) -> Unit,
    val onAudioChanged: (VideoClip, MaskType?) -> Unit,
    val onTrackRemoved: (VideoClip) -> Unit,
    val onPanelRequested: (SectionType) -> Unit,
    paletteItemProvider: PaletteItemProvider = GlobalContext.get().get(PaletteItemProvider::class, null, null),
) {
    var toolbar: VideoToolbarComponent? = null
    var currentState: VideoToolbarState? = null
    /**
     * items() is called once, at construction. The provider is resolved by default only when none
     * is passed in.
     */
    val paletteItems = paletteItemProvider.items()
}
