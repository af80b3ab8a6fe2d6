/*
 * Exercises clip editing in the editor of a saved project named Holiday, reached through
 * openEditorOn, by tapping real views under Robolectric and then reading back what the project
 * repository stored. Helpers list the main track's visible ClipViews left to right and find the
 * shown copy of ids that several toolbars share. After each tap, playFor gives delayed main-looper
 * work time to run. Most tests select a clip, open a toolbar item, act, and then compare
 * storedClips before and after; the assertions rely on the project starting with two main-track
 * clips. Tests that use the picker first register the seeded media provider, and one test calls
 * ClipUpdateCalculator directly without the UI.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.timeline.clip.ClipView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.domain.repository.ProjectListSource
import app.clip.MainVideoClipDescription
import app.clip.AudioClipDescription
import app.project.ClipState
import app.timeline3.ClipGestureListener
import app.timeline3.ClipUpdateCalculator
import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.editor.model.AudioSettings
import app.timeline.clip.TrimHandleView
import app.timeline.clip.TransitionView
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.MaskType
import app.editor.model.MediaFile
import app.editor.model.VideoClip
import base.functional.Either
import kotlinx.coroutines.flow.first
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import android.media.MediaMetadataRetriever
import com.splice.video.editor.R
import kotlinx.coroutines.runBlocking
import kotlin.math.roundToLong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent
import start.Screen
import start.dragAcross
import start.destination
import start.playFor
import start.openEditorOn
import start.tapPickerItem

/** From the program's start: clip edits in the editor of a saved project. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ClipEditJobsTest {

    /**
     * Clears the Koin graph this test used so that GlobalContext lookups in the next test start
     * fresh.
     */
    @After
    fun tearDown() = stopKoin()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()


    /**
     * The main track also holds trim handles and transition buttons, so only visible ClipView
     * children are kept, sorted by x so that index 0 is the leftmost clip.
     */
    private fun clipViews(activity: Activity): List<View> {
        val track = activity.findViewById<ViewGroup>(R.id.video_clip_container_view)
        return (0 until track.childCount).map(track::getChildAt).filter { it is ClipView && it.isShown }.sortedBy { it.x }
    }

    /**
     * onActivity runs its block synchronously on the main thread, so count is set before the
     * return.
     */
    private fun clipCount(scenario: ActivityScenario<Activity>): Int {
        var count = -1
        scenario.onActivity { count = clipViews(it).size }
        return count
    }

    /** The shown view of that id: several toolbars share item ids, and only the current one is shown. */
    private fun Activity.shownView(id: Int): View? {
        // Depth-first search that prunes every hidden subtree, so an id inside a hidden toolbar is
        // never returned, even if it comes first in the hierarchy.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view.id == id -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(window.decorView)
    }

    private fun click(scenario: ActivityScenario<Activity>, id: Int) {
        // A missing view fails with the screen's description as the message; one second of playFor
        // then lets the tap's effects and saves run.
        scenario.onActivity { (it.shownView(id) ?: throw AssertionError(Screen.describe(it))).performClick() }
        playFor(1_000)
    }

    private fun label(scenario: ActivityScenario<Activity>, id: Int): String {
        var text = ""
        scenario.onActivity { text = it.findViewById<TextView>(id).text.toString() }
        return text
    }

    private fun selectClip(scenario: ActivityScenario<Activity>, index: Int) {
        scenario.onActivity { clipViews(it)[index].performClick() }
        playFor(1_000)
    }

    /**
     * Pixel widths of the visible clips, left to right; tests compare them as ratios because the
     * timeline rescales after edits.
     */
    private fun widths(scenario: ActivityScenario<Activity>): List<Int> {
        var widths = emptyList<Int>()
        scenario.onActivity { widths = clipViews(it).map(View::getWidth) }
        return widths
    }

    @Test
    fun deletingTheSelectedClipLeavesTheOther() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.delete_toolbar_item)
        // The project starts with two clips, so one remains.
        assertEquals(1, clipCount(scenario))
    }

    @Test
    fun duplicatingTheSelectedClipAddsACopyOfTheSameLength() {
        val scenario = openEditorOn("Holiday")
        val before = widths(scenario)
        selectClip(scenario, 0)
        click(scenario, R.id.duplicate_toolbar_item)
        val after = widths(scenario)
        assertEquals(after.toString(), 3, after.size)
        // The copy is expected right after the original, at index 1, with the original's width.
        assertEquals(after.toString(), before[0], after[1])
    }

    @Test
    fun theShortcutMenuOfTheSelectedClipDuplicatesIt() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        // A second tap on the selected clip opens its shortcut menu.
        selectClip(scenario, 0)
        // The most recent PopupWindow the shadow application recorded; the second tap is expected
        // to have shown it.
        val menu = shadowOf(app).latestPopupWindow
        assertTrue("the shortcut menu shows", menu?.isShowing == true)
        scenario.onActivity {
            // Finds the menu entry by its text rather than by id, searching the popup's content
            // depth-first.
            fun find(view: View): View? = if (view is TextView && view.text == it.getString(R.string.shortcut_duplicate)) view
                else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { i -> find(group.getChildAt(i)) } }
            find(menu!!.contentView)!!.performClick()
        }
        playFor(1_000)
        assertEquals(3, clipCount(scenario))
        // The copy must be stored as well as drawn.
        assertEquals(3, storedClips().size)
    }

    @Test
    fun theBlankTabAddsABlankClipWhoseColourIsStoredDuplicateCopiesItAndReplaceFillsIt() {
        // Answers content queries to the MediaStore authority from the seeded provider, so the
        // picker and the replace step have items to list.
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        // The test relies on item 5 of the action toolbar being the blank entry. It is scrolled
        // into view first because findViewHolderForAdapterPosition returns null for items that are
        // not laid out.
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.action_toolbar_recycler_view).scrollToPosition(5) }
        playFor(200)
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.action_toolbar_recycler_view).findViewHolderForAdapterPosition(5)!!.itemView.performClick() }
        playFor(2_000)
        assertEquals(3, clipCount(scenario))
        // The new blank is appended as the last clip.
        assertTrue(storedClips().last().asset.isBlank)
        selectClip(scenario, 2)
        click(scenario, R.id.color_toolbar_item)
        scenario.onActivity {
            val palette = (it.shownView(R.id.color_palette) ?: throw AssertionError(Screen.describe(it))).findViewById<RecyclerView>(R.id.palette_items)
            // The palette's first colour, white.
            palette.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        playFor(1_000)
        assertEquals(VideoClip.Background.Solid(0xFFFFFFFF.toInt()), storedClips().last().background)
        // Its Duplicate item adds a second blank.
        click(scenario, R.id.duplicate_toolbar_item)
        // Duplicating the selected blank at index 2 adds a second blank after it: two real clips,
        // then two blanks.
        assertEquals(listOf(false, false, true, true), storedClips().map { it.asset.isBlank })
        // Its Replace item puts picked media in the selected blank's slot.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, Uri.parse("content://media/external/video/media/7")), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        click(scenario, R.id.replace_toolbar_item)
        playFor(2_000)
        scenario.onActivity { tapPickerItem(it, "content://media/external/video/media/7") }
        playFor(500)
        click(scenario, R.id.next_button)
        playFor(3_000)
        assertEquals(4, clipCount(scenario))
        assertEquals(listOf(false, false), storedClips().take(2).map { it.asset.isBlank })
        // The set leaves open which of the last two slots holds the video; one must keep a blank
        // and the other hold the picked uri.
        assertEquals(setOf(true, "content://media/external/video/media/7"), storedClips().drop(2).map { if (it.asset.isBlank) true else it.asset.path }.toSet())
    }

    @Test
    fun splittingAtThePlayheadMakesTwoClipsOfTheOriginalLength() {
        val scenario = openEditorOn("Holiday")
        // Playing for a second and then pausing moves the playhead into the first clip, where the
        // split takes place.
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        playFor(1_000)
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        playFor(500)
        val before = widths(scenario)
        selectClip(scenario, 0)
        click(scenario, R.id.split_toolbar_item)
        val after = widths(scenario)
        assertEquals(after.toString(), 3, after.size)
        // Together the two halves match the original width to within 2 px of rounding.
        assertTrue("$before -> $after", Math.abs(before[0] - after[0] - after[1]) <= 2)
        assertEquals(3, storedClips().size)
    }

    /** The main track's clips of the one stored project, as the program's repository reads them. */
    private fun storedClips(): List<MainVideoClipDescription> = runBlocking {
        (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first()
            .single().timeline.videoTrack.clips
    }

    /**
     * Sends one synthetic touch at x, with y fixed at 10, in the receiving view's own coordinates.
     * It recycles the event and idles the main looper, so the view's handlers finish before the
     * next event is sent.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, 10f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addingMediaFromThePickerPutsTheNewClipAtTheEndOfTheMainTrack() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        scenario.onActivity {
            val toolbar = it.findViewById<RecyclerView>(R.id.action_toolbar_recycler_view)
            // In this test, item 0 of the action toolbar opens the media picker.
            toolbar.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        playFor(3_000)
        scenario.onActivity {
            tapPickerItem(it, "content://media/external/video/media/7")
        }
        playFor(500)
        click(scenario, R.id.next_button)
        playFor(3_000)
        // Next must return to the main editor.
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.mainEditorFragment, destination(it)) }
        assertEquals(3, clipCount(scenario))
        // The picked video is appended at the end of the main track.
        assertEquals("content://media/external/video/media/7", storedClips().last().asset.path)
    }

    /** Selects clip [index] and waits for its trim handle [handle] (0 start, 1 end), which it returns as a lookup. */
    private fun selectWithHandle(scenario: ActivityScenario<Activity>, index: Int, handle: Int): (Activity) -> View {
        selectClip(scenario, index)
        // Returns a lookup rather than a view, so each caller finds the handle again inside
        // onActivity after relayout. Handles are picked by their order among the track's children,
        // not by x.
        val lookup = { activity: Activity ->
            val track = activity.findViewById<ViewGroup>(R.id.video_clip_container_view)
            (0 until track.childCount).map(track::getChildAt).filterIsInstance<TrimHandleView>()[handle]
        }
        // Waits until layout has shown the handle and given it a width, so that a touch can land
        // on it.
        Screen.settleUntil { var shown = false; scenario.onActivity { shown = lookup(it).isShown && lookup(it).width > 0 }; shown }
        scenario.onActivity { assertTrue("the handle is laid out with a width", lookup(it).width > 0) }
        return lookup
    }

    @Test
    fun draggingTheEndHandleOfTheLastClipTrimsItsOutPoint() {
        val scenario = openEditorOn("Holiday")
        // Clip 1 is the last of the two, and handle 1 is its end.
        val endHandle = selectWithHandle(scenario, 1, 1)
        val before = widths(scenario)
        val outBefore = storedClips().last().trimOutPointMicros
        // The project may also be saved again meanwhile (an untrimmed clip then stores its full out point):
        // wait for the trimmed width and a smaller stored out point.
        fun trimmed() = widths(scenario).let { it[1].toDouble() / it[0] < before[1].toDouble() / before[0] } &&
            (storedClips().last().trimOutPointMicros ?: Long.MAX_VALUE) < (outBefore ?: Long.MAX_VALUE)
        scenario.onActivity {
            val track = it.findViewById<ViewGroup>(R.id.video_clip_container_view)
            // The finger goes down on the handle, and the later events go to the track; x falls
            // from 400 to 300, a 100 px move left.
            touch(endHandle(it), MotionEvent.ACTION_DOWN, 400f)
            touch(track, MotionEvent.ACTION_MOVE, 400f)
            touch(track, MotionEvent.ACTION_MOVE, 300f)
            touch(track, MotionEvent.ACTION_UP, 300f)
        }
        // Each check first plays 100 ms so that pending redraws and saves can run.
        Screen.settleUntil(10_000) { playFor(100); trimmed() }
        val after = widths(scenario)
        val outAfter = storedClips().last().trimOutPointMicros
        // The timeline fits its zoom to the new total, so the trimmed clip is measured against the other one.
        assertTrue("$before -> $after", after[1].toDouble() / after[0] < before[1].toDouble() / before[0])
        // A null stored out point before the drag counts as unbounded.
        assertTrue("$outBefore -> $outAfter", outAfter != null && outAfter < (outBefore ?: Long.MAX_VALUE))
    }

    @Test
    fun draggingTheStartHandleRightTrimsTheInPointByTheDraggedTime() {
        val scenario = openEditorOn("Holiday")
        val startHandle = selectWithHandle(scenario, 0, 0)
        val inBefore = storedClips().first().trimInPointMicros ?: 0L
        // The project's length over the clips' drawn width.
        val seconds = label(scenario, R.id.duration_label).split(":").let { (m, s) -> m.toInt() * 60 + s.toInt() }
        val microsPerPixel = seconds * 1_000_000.0 / widths(scenario).sum()
        scenario.onActivity {
            val track = it.findViewById<ViewGroup>(R.id.video_clip_container_view)
            // The finger moves from 370 to 470 px, 100 px right in total. At 50,000 µs per pixel
            // the in point should therefore grow by about 5,000,000 µs, give or take 250,000.
            touch(startHandle(it), MotionEvent.ACTION_DOWN, 370f)
            listOf(370f, 420f, 470f).forEach { x -> touch(track, MotionEvent.ACTION_MOVE, x) }
        }
        // Held a second before the finger lifts.
        playFor(1_000)
        // The finger lifts at the last x of the drag.
        scenario.onActivity { touch(it.findViewById(R.id.video_clip_container_view), MotionEvent.ACTION_UP, 470f) }
        // Waits until the stored in point differs from its start value; a null in point counts as
        // 0.
        Screen.settleUntil { playFor(100); (storedClips().first().trimInPointMicros ?: 0L) != inBefore }
        val trimmed = storedClips().first().trimInPointMicros!! - inBefore
        assertEquals(100 * microsPerPixel, trimmed.toDouble(), 5 * microsPerPixel)
    }

    @Test
    fun trimmingAnAudioClipInToTheLeftStopsWhereItReachesTheTimelineStart() {
        // A song 1 s into the timeline that plays from 3 s into its file: its start comes back 1 s, not 3.
        val song = ClipState(MediaFile.Audio("song.aac", audioType = MediaFile.AudioType.IMPORTED), 1.0, 1_000_000, 10_000_000, 3_000_000, AudioSettings())
        // The calculator is built with an EventLogger that ignores every event, and trim is called
        // directly on the song's output description.
        val update = ClipUpdateCalculator(object : EventLogger { override fun log(event: AnalyticsEvent) = Unit })
            .trim(ClipGestureListener.GestureType.TRIM_IN, song.outputDescription, -3_000_000.0, 20_000_000)
        val trimmed = update!!.updatedClipDescription as AudioClipDescription
        // Expects the start to stop at the timeline's 0 after moving back only 1 s, so the file
        // offset drops from 3 s to 2,000,000 µs.
        assertEquals(0L to 2_000_000L, trimmed.inPointMicros to trimmed.trimInPointMicros)
    }

    @Test
    fun mutingTheSelectedClipStoresItMuted() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.volume_toolbar_item)
        click(scenario, R.id.mute_button)
        // Only the selected first clip is muted; a null audioSettings counts as not muted.
        assertEquals(listOf(true, false), storedClips().map { it.audioSettings?.isMuted == true })
    }

    @Test
    fun theTimelinesMuteAllButtonMutesEveryClip() {
        val scenario = openEditorOn("Holiday")
        // No clip is selected, and both clips are expected to become muted.
        click(scenario, R.id.mute_all_clips_button)
        assertEquals(listOf(true, true), storedClips().map { it.audioSettings?.isMuted == true })
    }

    @Test
    fun draggingTheVolumeSliderStoresTheNewVolume() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.volume_toolbar_item)
        val before = storedClips().map { it.audioSettings?.volume }
        dragSlider(scenario, R.id.volume_slider_component, 200f)
        // A missing volume reads as full (1), so the dragged first clip must end up below the
        // untouched second one.
        val after = storedClips().map { it.audioSettings?.volume?.leftChannelVolume ?: 1f }
        assertTrue("$before -> $after", after[0] < after[1])
    }

    @Test
    fun flippingTheSelectedClipHorizontallyIsStored() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.transform_toolbar_item)
        click(scenario, R.id.transform_flip_horizontal_item)
        assertEquals(listOf(true, false), storedClips().map { it.isHorizontallyFlipped == true })
    }

    @Test
    fun draggingAColourAdjustmentSliderStoresTheAdjustment() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.adjustment_toolbar_item)
        scenario.onActivity {
            // Tapping the first adjustment row picks the adjustment whose slider is dragged next.
            val rows = (it.shownView(R.id.adjustment_component) ?: throw AssertionError(Screen.describe(it)))
                .findViewById<RecyclerView>(R.id.recycler_view)
            rows.getChildAt(0).performClick()
        }
        playFor(500)
        dragSlider(scenario, R.id.slider, 200f)
        // A clip counts as adjusted when any stored adjustment value is non-zero.
        val adjusted = storedClips().map { clip -> clip.adjustments.values.any { it != 0f } }
        assertEquals(listOf(true, false), adjusted)
    }

    @Test
    fun choosingAFilterStoresItOnTheSelectedClipAndNoneResetsIt() {
        val scenario = openEditorOn("Holiday")
        val before = storedClips().map { it.filter }
        selectClip(scenario, 0)
        click(scenario, R.id.filter_toolbar_item)
        scenario.onActivity {
            val list = it.shownView(R.id.filter_component)!!.findViewById<RecyclerView>(R.id.list)
            // More than two laid-out children guarantees that item 2 has a view holder to tap.
            assertTrue("${list.width}x${list.height} ${list.childCount}/${list.adapter?.itemCount}", list.childCount > 2)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        playFor(1_000)
        val after = storedClips().map { it.filter }
        assertNotEquals(before[0], after[0])
        assertEquals(before[1], after[1])
        // Its intensity slider sets the chosen filter's intensity.
        scenario.onActivity { if (it.shownView(R.id.filter_toolbar_item) == null) clipViews(it)[0].performClick() }
        playFor(1_000)
        scenario.onActivity { if (it.shownView(R.id.filter_component) == null) it.shownView(R.id.filter_toolbar_item)!!.performClick() }
        playFor(1_000)
        dragSlider(scenario, R.id.slider, 200f)
        val intensity = (storedClips()[0].filter as Effect.LutEffect).intensity
        // The drag must lower the intensity below the value the chosen filter started with.
        assertTrue("$after -> $intensity", intensity < (after[0] as Effect.LutEffect).intensity)
        // The list's first item, "none", resets it.
        scenario.onActivity { if (it.shownView(R.id.filter_toolbar_item) == null) clipViews(it)[0].performClick() }
        playFor(1_000)
        scenario.onActivity { if (it.shownView(R.id.filter_component) == null) it.shownView(R.id.filter_toolbar_item)!!.performClick() }
        playFor(500)
        scenario.onActivity { it.shownView(R.id.filter_component)!!.findViewById<RecyclerView>(R.id.list).scrollToPosition(0) }
        playFor(500)
        scenario.onActivity { it.shownView(R.id.filter_component)!!.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        playFor(1_000)
        // Either null or NoEffect is accepted as "no filter".
        assertTrue(storedClips()[0].filter.let { it == null || it == Effect.NoEffect })
    }

    @Test
    fun replacingTheSelectedClipPutsThePickedMediaInItsSlot() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, Uri.parse("content://media/external/video/media/7")), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val before = storedClips()
        selectClip(scenario, 0)
        click(scenario, R.id.replace_toolbar_item)
        playFor(2_000)
        scenario.onActivity {
            tapPickerItem(it, "content://media/external/video/media/7")
        }
        playFor(500)
        click(scenario, R.id.next_button)
        playFor(3_000)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.mainEditorFragment, destination(it)) }
        // Replacing the clip keeps the clip count at two.
        assertEquals(2, clipCount(scenario))
        val after = storedClips()
        // The first slot now holds the picked video, and the second keeps its path.
        assertEquals(listOf("content://media/external/video/media/7", before[1].asset.path), after.map { it.asset.path })
    }

    @Test
    fun fillingTheFrameWithTheSelectedClipIsStored() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.crop_toolbar_item)
        click(scenario, R.id.crop_fill_item)
        assertEquals(listOf(true, false), storedClips().map { it.cropMode is Framing.FillFraming })
    }

    @Test
    fun choosingATransitionBetweenTheTwoClipsStoresItAndNoneRemovesIt() {
        val scenario = openEditorOn("Holiday")
        scenario.onActivity {
            val track = it.findViewById<ViewGroup>(R.id.video_clip_container_view)
            // single asserts that exactly one transition button is shown, the one between the two
            // clips.
            val button = (0 until track.childCount).map(track::getChildAt).single { view -> view is TransitionView && view.isShown }
            button.performClick()
        }
        playFor(1_000)
        scenario.onActivity {
            val list = it.shownView(R.id.transition_recycler) as RecyclerView
            assertTrue(Screen.describe(it), (list.adapter?.itemCount ?: 0) > 2)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        playFor(1_000)
        // A lambda, so each call re-reads the repository after the latest edit.
        val transitions = { runBlocking {
            (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first()
                .single().timeline.videoTrack.transitions
        } }
        // With two clips there is one junction, and the test expects its transition to be stored
        // under key 0.
        assertEquals(transitions().toString(), setOf(0), transitions().keys)
        // The edit closes the transition's toolbar; a tap on the transition opens it again.
        scenario.onActivity {
            val track = it.findViewById<ViewGroup>(R.id.video_clip_container_view)
            (0 until track.childCount).map(track::getChildAt).single { view -> view is TransitionView && view.isShown }.performClick()
        }
        playFor(1_000)
        // The list's first item, "none", removes it.
        scenario.onActivity { (it.shownView(R.id.transition_recycler) as RecyclerView).scrollToPosition(0) }
        playFor(500)
        scenario.onActivity { (it.shownView(R.id.transition_recycler) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        playFor(1_000)
        assertEquals(transitions().toString(), emptySet<Int>(), transitions().keys)
    }

    @Test
    fun choosingACircleMaskStoresItOnTheSelectedClip() {
        val scenario = openEditorOn("Holiday")
        val before = storedClips().map { it.mask?.type }
        selectClip(scenario, 0)
        click(scenario, R.id.mask_toolbar_item)
        click(scenario, R.id.circle)
        val after = storedClips().map { it.mask?.type ?: MaskType.NONE }
        // The circle is stored as ELLIPSE, and the unselected clip keeps no mask.
        assertEquals("$before -> $after", listOf(MaskType.ELLIPSE, MaskType.NONE), after)
    }

    @Test
    fun invertingTheSelectedClipsMaskIsStoredAndASecondTapRestoresIt() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.mask_toolbar_item)
        click(scenario, R.id.rectangle)
        click(scenario, R.id.invert)
        assertEquals(listOf(true, false), storedClips().map { it.mask?.invert == true })
        click(scenario, R.id.invert)
        // A second invert tap clears the flag and keeps the rectangle.
        assertEquals(listOf(MaskType.RECT to false), storedClips().take(1).map { it.mask?.type to it.mask?.invert })
    }

    /** Selects the second clip and replaces it with the first seeded image through the picker. */
    private fun replaceTheSecondClipWithAPhoto(scenario: ActivityScenario<Activity>) {
        // Image 1 must be a row of the seeded provider, which the caller registers before this
        // runs.
        selectClip(scenario, 1)
        click(scenario, R.id.replace_toolbar_item)
        playFor(2_000)
        scenario.onActivity { tapPickerItem(it, "content://media/external/images/media/1") }
        playFor(500)
        click(scenario, R.id.next_button)
        playFor(3_000)
    }

    @Test
    fun replacingTheSelectedClipWithAPhotoPutsThePhotoInItsSlot() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        val before = storedClips()
        replaceTheSecondClipWithAPhoto(scenario)
        assertEquals(listOf(before[0].asset.path, "content://media/external/images/media/1"), storedClips().map { it.asset.path })
    }

    @Test
    fun draggingThePhotoDurationSliderSetsThePhotosLengthAndKeepsItsStart() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        replaceTheSecondClipWithAPhoto(scenario)
        val before = storedClips()[1]
        selectClip(scenario, 1)
        click(scenario, R.id.duration_toolbar_item)
        dragSlider(scenario, R.id.duration_slider_component, -200f)
        val after = storedClips()[1]
        var shownSeconds = 0f
        // The slider's last value is in seconds; multiplied by 1,000,000 and rounded, it gives the
        // stored length, for example 2.5 → 2,500,000 µs.
        scenario.onActivity { shownSeconds = (it.shownView(R.id.duration_slider_component) as SliderComponent).lastCurrentValue!! }
        // The photo keeps its start, and only the out point moves.
        assertEquals(before.trimInPointMicros, after.trimInPointMicros)
        assertNotEquals(before.trimOutPointMicros, after.trimOutPointMicros)
        assertEquals((shownSeconds * 1_000_000).roundToLong(), after.trimOutPointMicros!! - after.trimInPointMicros!!)
    }

    @Test
    fun extractingTheSelectedClipsAudioMutesItAndAddsItsSoundOnAnAudioTrackWhichUndoTakesAway() {
        val scenario = openEditorOn("Holiday")
        val before = storedClips()
        // Counts the shown children of the audio track, so the extracted clip can be seen
        // appearing and then vanishing on undo.
        val audioViews = { var n = 0; scenario.onActivity { n = it.findViewById<ViewGroup>(R.id.audio_clip_container_view).let { t -> (0 until t.childCount).count { i -> t.getChildAt(i).isShown } } }; n }
        val viewsBefore = audioViews()
        selectClip(scenario, 0)
        click(scenario, R.id.extract_toolbar_item)
        val clips = storedClips()
        // Extraction keeps every video asset and mutes only the source clip.
        assertEquals(before.map { it.asset.path }, clips.map { it.asset.path })
        assertEquals(listOf(true, false), clips.map { it.audioSettings?.isMuted == true })
        val audio = storedAudioClips().single()
        assertEquals(MediaFile.AudioType.EXTRACTED to clips[0].asset.path, audio.asset.audioType to audio.asset.path)
        // The new audio clip uses the source's file and trim points and sits at timeline position
        // 0; a null in point counts as 0.
        assertEquals(listOf(0L, clips[0].trimInPointMicros, clips[0].trimOutPointMicros), listOf(audio.inPointMicros ?: 0L, audio.trimInPointMicros, audio.trimOutPointMicros))
        assertTrue(audioViews() > viewsBefore)
        click(scenario, R.id.undo_button)
        assertEquals(viewsBefore, audioViews())
        // Undo changes the loaded project (it is stored with the next edit).
        val loaded = runBlocking {
            // single requires exactly one stored project; its id is used to read the loaded state
            // through ProjectRepository.
            val id = (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first().single().projectId
            (GlobalContext.get().get<history.state.ProjectRepository>().getProjectById(id) as Either.Success).value.project.mediaItemSource.timeline
        }
        assertEquals(listOf(false, false), loaded.videoTrack.clips.map { it.audioSettings?.isMuted == true })
        assertEquals(emptyList<Any>(), loaded.audioTracks.flatMap { it.clips })
    }

    private fun storedAudioClips() = runBlocking {
        (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first()
            .single().timeline.audioTracks.flatMap { it.clips }
    }

    /** A finger drag across the shown slider of that id, as a user moves it (down, slow moves, up). */
    private fun dragSlider(scenario: ActivityScenario<Activity>, sliderId: Int, dx: Float) {
        scenario.onActivity {
            // Drags the slider's inner slider_items view; the 2 s of playFor afterwards lets the
            // value settle and be saved.
            dragAcross((it.shownView(sliderId) ?: throw AssertionError(Screen.describe(it))).findViewById(R.id.slider_items), dx)
        }
        playFor(2_000)
    }

    @Test
    fun draggingTheSpeedSliderStoresTheNewSpeedAndShortensTheClip() {
        val scenario = openEditorOn("Holiday")
        val before = widths(scenario)
        selectClip(scenario, 0)
        click(scenario, R.id.speed_toolbar_item)
        dragSlider(scenario, R.id.speed_slider_component, -200f)
        // A missing speed reads as 1.0; the untouched clip must stay exactly 1.0, and the dragged
        // one must be faster.
        val speeds = storedClips().map { it.speed ?: 1.0 }
        assertTrue(speeds.toString(), speeds[0] > 1.0)
        assertEquals(speeds.toString(), 1.0, speeds[1], 0.0)
        val after = widths(scenario)
        // Compared as a share of the other clip's width because the timeline rescales; a faster
        // clip takes a smaller share.
        assertTrue("$before -> $after", after[0].toDouble() / after[1] < before[0].toDouble() / before[1])
    }

    @Test
    fun choosingAFadeInStoresItOnTheSelectedClip() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.volume_toolbar_item)
        click(scenario, R.id.fade_button)
        click(scenario, R.id.fade_in)
        // Each pair is fade-in to fade-out, and missing settings count as off.
        val fades = storedClips().map { (it.audioSettings?.isFadeInEnabled == true) to (it.audioSettings?.isFadeOutEnabled == true) }
        assertEquals(listOf(true to false, false to false), fades)
    }

    @Test
    fun rotatingTheSelectedClipForwardStoresAQuarterTurn() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.transform_toolbar_item)
        click(scenario, R.id.transform_rotate_forward_item)
        // Rotation is in degrees, and a missing crop mode reads as 0.
        assertEquals(listOf(90f, 0f), storedClips().map { it.cropMode?.rotation ?: 0f })
    }

    @Test
    fun choosingABackgroundColourStoresItOnTheSelectedClip() {
        val scenario = openEditorOn("Holiday")
        selectClip(scenario, 0)
        click(scenario, R.id.background_toolbar_item)
        scenario.onActivity {
            val list = (it.shownView(R.id.background_component) ?: throw AssertionError(Screen.describe(it))).findViewById<RecyclerView>(R.id.palette_items)
            // More than three laid-out children guarantees that item 2 has a view holder to tap.
            assertTrue("${list.width}x${list.height} ${list.childCount}/${list.adapter?.itemCount}", list.childCount > 3)
            // The blur image, the transparent entry, then white.
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        playFor(1_000)
        val backgrounds = storedClips().map { it.background }
        assertEquals(backgrounds.toString(), VideoClip.Background.Solid(0xFFFFFFFF.toInt()), backgrounds[0])
        // The other clip keeps the default (stored as black once the project is saved again).
        assertNotEquals(backgrounds.toString(), backgrounds[0], backgrounds[1])
    }
}
