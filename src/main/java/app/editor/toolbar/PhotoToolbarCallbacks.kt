/*
 * Bundles the lambdas that PhotoToolbarPresenter calls once it has built an updated track or
 * picked the selected photo clip, plus two mutable slots, toolbar and selection, that outside code
 * assigns. On each event the presenter reads selection and, for the handlers that use it, stops
 * early while it is null. So selection must be set before most toolbar events reach any callback.
 * Palette items are fetched once from a provider, which by default is resolved from the Koin
 * global context.
 */
package app.editor.toolbar

import org.koin.core.context.GlobalContext
import app.clip.TimelineItem
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.MaskType
import app.editor.model.ProjectPreferences
import app.palette.PaletteItemsSource
import app.toolbar.PhotoToolbarManagerState
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent

class PhotoToolbarCallbacks(
    val onClipMoved: (track: VideoTrackDescription2, newClipStartTimeMicros: Long, editAction: EditAction) -> Unit,
    val onClipUpdated:
        (
            track: VideoTrackDescription2,
            action: EditAction,
        ) -> Unit,
    val onStickerMoved:
        (
            stickerId: String,
            newTimelineCenterMicros: Long,
            editAction: EditAction,
        ) -> Unit,
    val onDone: () -> Unit,
    val onCancel: () -> Unit,
    val onTextEdit: (String) -> Unit,
    val onFilterSelected: (ProjectPreferences) -> Unit,
    val onMaskChanged: (TimelineItem, Effect) -> Unit,
    val onOpacityUpdated: (TimelineItem, Float, Boolean) -> Unit,
    val onColorUpdated: (TimelineItem, ColorAdjustment, Float, Boolean) -> Unit,
    val onSpeedUpdated: (TimelineItem, MaskType) -> Unit,
    val onAnimationUpdated: (TimelineItem) -> Unit,
    val onBlendChanged: (ClipProperty) -> Unit,
    paletteItemProvider: PaletteItemsSource = GlobalContext.get().get(),
) {
    /**
     * Read once at construction from the provider, which defaults to GlobalContext.get().get().
     */
    val paletteItems = paletteItemProvider.items()

    var toolbar: PhotoToolbarComponent? = null

    /**
     * Null means no photo is selected. Every presenter handler that reads this slot then returns
     * without calling any callback.
     */
    var selection: PhotoToolbarManagerState? = null
}
