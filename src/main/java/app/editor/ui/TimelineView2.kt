/*
 * Frame layout that holds a set of nullable presenter references and a single TimelineListener.
 * The callback classes in this package read that listener to report events.
 */
package app.editor.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.playback.AlbumState
import app.playback.ArtistState
import app.playback.ChapterSeekState
import app.playback.GenreState
import app.playback.PlaylistState
import app.playback.SeekState
import app.playback.TrimContext

class TimelineView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each presenter slot starts as null and can be reassigned freely, so any code that reads one
     * must handle null.
     */
    var rulerPresenter: ChapterSeekState? = null

    var trackPresenter: TrimContext? = null

    var overlayPresenter: AlbumState? = null

    var cursorPresenter: PlaylistState? = null

    var selectionPresenter: ArtistState? = null

    var dragPresenter: GenreState? = null

    var snapPresenter: SeekState? = null

    /**
     * Exposed as a plain field with no getter or setter methods, which lets the callback classes
     * read view.listener directly. While it is null, every callback silently drops its event.
     */
    @JvmField
    var listener: TimelineListener? = null

    /**
     * Offers a method that accepts only non-null listeners, next to direct field assignment.
     */
    fun setListener(listener: TimelineListener) {
        this.listener = listener
    }
}
