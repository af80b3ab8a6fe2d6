/*
 * Robolectric tests that open a stored project named Holiday in the editor through the start
 * helpers, then drive it with clicks, scrolls and synthetic two-finger touch events. Views are
 * read or touched only inside scenario.onActivity, and results are copied out through local
 * variables. Between steps, playFor lets time pass so the editor's delayed work runs before the
 * next read. Clip counts, clip widths, labels and the timeline's rendered zoom are sampled before
 * and after each action and compared, and Koin is stopped after every test.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.timeline.clip.ClipView
import com.dormevan.splice.common.ui.timeline.ui.TimelineView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.splice.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Screen
import start.navController
import start.destination
import start.playFor
import start.openEditorOn

/** From the program's start: a saved project opens in the editor from the list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorJobsTest {

    /**
     * Koin's global context outlives a single test, so it is stopped here before the next test
     * launches the app again.
     */
    @After
    fun tearDown() = stopKoin()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True only when the view exists and it and all its ancestors are visible and attached; a
     * missing id gives false rather than a crash.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    /**
     * Keeps only visible ClipView children of the video track, in child order, so non-clip
     * children and hidden clips never count towards the result.
     */
    private fun clipViews(activity: Activity): List<View> {
        val track = activity.findViewById<ViewGroup>(R.id.video_clip_container_view)
        return (0 until track.childCount).map(track::getChildAt).filter { it is ClipView && it.isShown }
    }

    /**
     * onActivity returns nothing, so the value is carried out through a local var; label, zoom and
     * clipWidths use the same pattern.
     */
    private fun clipCount(scenario: ActivityScenario<Activity>): Int {
        var count = -1
        scenario.onActivity { count = clipViews(it).size }
        return count
    }

    /** The shown view with this id: several toolbars share item ids, and only the open one is shown. */
    private fun shownView(view: View, id: Int): View? = when {
        // A hidden view ends the search for its whole subtree, so a matching id inside a closed
        // toolbar is skipped; among shown matches the first in depth-first child order wins.
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), id) }
        else -> null
    }

    /**
     * Fails with the screen description when no shown view has the id, then waits a second so the
     * click's effects settle before the caller reads anything.
     */
    private fun click(scenario: ActivityScenario<Activity>, id: Int) {
        scenario.onActivity { activity ->
            val view = shownView(activity.window.decorView, id)
            assertTrue(Screen.describe(activity), view != null)
            view!!.performClick()
        }
        playFor(1_000)
    }

    /**
     * Returns the text as a plain String so it can be compared with readings taken after later
     * playFor calls.
     */
    private fun label(scenario: ActivityScenario<Activity>, id: Int): String {
        var text = ""
        scenario.onActivity { text = it.findViewById<TextView>(id).text.toString() }
        return text
    }

    /**
     * Each assertion carries Screen.describe as its message, so a failure reports which screen was
     * up instead of only the mismatched values.
     */
    @Test
    fun tappingASavedProjectOpensTheEditorWithItsClips() {
        val scenario = openEditorOn("Holiday")
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertEquals(shown, R.id.mainEditorFragment, destination(it))
            assertTrue(shown, it.shown(R.id.timeline_view))
            assertTrue(shown, it.shown(R.id.preview_player_component))
            assertEquals(shown, 2, clipViews(it).size)
            assertNotEquals(shown, "00:00", it.findViewById<TextView>(R.id.duration_label).text.toString())
        }
    }

    @Test
    fun scrubbingTheTimelineSeeksThePreview() {
        val scenario = openEditorOn("Holiday")
        val start = label(scenario, R.id.playhead_label)
        // Scrolling the timeline 600 px to the right moves the playhead, so after a second the
        // label must differ from its first reading.
        scenario.onActivity { it.findViewById<View>(R.id.timeline_scroll_view).scrollBy(600, 0) }
        playFor(1_000)
        assertNotEquals(start, label(scenario, R.id.playhead_label))
    }

    @Test
    fun aProjectWhoseMediaIsGoneShowsTheMissingAssetsDialog() {
        // With mediaPresent = false the editor lands on the info dialog; the title is read from
        // the back stack entry's arguments rather than from rendered text.
        val scenario = openEditorOn("Holiday", mediaPresent = false)
        scenario.onActivity {
            assertEquals(Screen.describe(it), R.id.infoDialogFragment, destination(it))
            val dialog = navController(it).currentBackStackEntry?.arguments?.getString("title")
            assertEquals(it.getString(R.string.missing_assets_warning_title), dialog)
        }
    }

    @Test
    fun playMovesThePlayheadAndPauseStopsIt() {
        val scenario = openEditorOn("Holiday")
        val start = label(scenario, R.id.playhead_label)
        // Play runs for 2 s and is then paused; the 500 ms wait lets the pause take effect before
        // the reference label is taken, and the label must not change over the next 1.5 s.
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        playFor(2_000)
        val playing = label(scenario, R.id.playhead_label)
        assertNotEquals(start, playing)
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        playFor(500)
        val paused = label(scenario, R.id.playhead_label)
        playFor(1_500)
        assertEquals(paused, label(scenario, R.id.playhead_label))
    }

    @Test
    fun theFullScreenPreviewOpensAtTheEditorsPlayheadAndReturnsToTheEditor() {
        val scenario = openEditorOn("Holiday")
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        playFor(2_000)
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        playFor(500)
        val playhead = label(scenario, R.id.playhead_label)
        scenario.onActivity { it.findViewById<View>(R.id.enlarge_button).performClick() }
        playFor(2_000)
        scenario.onActivity {
            assertEquals(Screen.describe(it), R.id.fullScreenPreviewFragment, destination(it))
            // The playhead argument is in microseconds.
            val micros = navController(it).currentBackStackEntry!!.arguments!!.getLong("playhead")
            assertNotEquals("00:00", playhead)
            // The label shows whole seconds (rounded), so the playhead handed over is within a second of it.
            val labelSeconds = playhead.split(":").let { (m, s) -> m.toInt() * 60 + s.toInt() }
            // Example: a label of 00:03 gives labelSeconds 3, so any handed-over value from
            // 2_000_000 to 4_000_000 passes.
            assertTrue("$playhead vs $micros", kotlin.math.abs(labelSeconds * 1_000_000L - micros) <= 1_000_000L)
        }
        // Going back from the full-screen preview must land in the editor with the same playhead
        // label it showed before.
        scenario.onActivity { (it as FragmentActivity).onBackPressedDispatcher.onBackPressed() }
        playFor(2_000)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.mainEditorFragment, destination(it)) }
        assertEquals(playhead, label(scenario, R.id.playhead_label))
    }

    @Test
    fun deletingAClipThenUndoAndRedoChangeTheTimelineBackAndForth() {
        val scenario = openEditorOn("Holiday")
        // Selecting the first clip is what brings up the toolbar holding the delete item; without
        // it, click's lookup of delete_toolbar_item fails.
        scenario.onActivity { clipViews(it).first().performClick() }
        playFor(1_000)
        click(scenario, R.id.delete_toolbar_item)
        // The visible clip count goes 2, then 1 after delete, 2 after undo and 1 again after redo.
        assertEquals(1, clipCount(scenario))
        click(scenario, R.id.undo_button)
        assertEquals(2, clipCount(scenario))
        // The history list shows for a moment with the edit undone.
        scenario.onActivity { assertTrue(Screen.describe(it), shownView(it.window.decorView, R.id.history_item) != null) }
        click(scenario, R.id.redo_button)
        assertEquals(1, clipCount(scenario))
    }

    @Test
    fun exportOpensTheExportSettingsAndExitReturnsToTheList() {
        val scenario = openEditorOn("Holiday")
        click(scenario, R.id.export_button)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.projectExportSettingsFragment, destination(it)) }
        // Back leaves export settings for the editor, whose exit button must then return to the
        // project list.
        scenario.onActivity { (it as FragmentActivity).onBackPressedDispatcher.onBackPressed() }
        playFor(2_000)
        click(scenario, R.id.exit_button)
        playFor(2_000)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.projectListFragment, destination(it)) }
    }

    private fun zoom(scenario: ActivityScenario<Activity>): Double {
        var zoom = 0.0
        // Reads the zoom from the model the timeline last rendered, so it matches what is drawn;
        // the !! fails the test if nothing has been rendered yet.
        scenario.onActivity { zoom = it.findViewById<TimelineView>(R.id.timeline_view).renderedModel!!.zoomLevel }
        return zoom
    }

    private fun clipWidths(scenario: ActivityScenario<Activity>): List<Int> {
        var widths = emptyList<Int>()
        scenario.onActivity { widths = clipViews(it).map(View::getWidth) }
        return widths
    }

    /** Two fingers on the timeline, [from] px apart, go [to] px apart (drifting [drift] px sideways), then lift. */
    private fun pinch(scenario: ActivityScenario<Activity>, from: Float, to: Float, drift: Float = 0f) {
        // Coordinates are in the scroll view's own space, centred on it; all events share one
        // downTime and advance 20 ms per step, so the ten moves span 200 ms.
        scenario.onActivity {
            val view = it.findViewById<View>(R.id.timeline_scroll_view)
            val start = SystemClock.uptimeMillis()
            val fingers = Array(2) { id -> MotionEvent.PointerProperties().apply { this.id = id; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            fun send(action: Int, step: Int, count: Int = 2) {
                // Spacing is interpolated by step: from 200 to 400 at step 5 it is 300, so the
                // fingers sit 150 px either side of a centre shifted by half the drift.
                val apart = from + (to - from) * step / 10
                val at = Array(count) { i -> MotionEvent.PointerCoords().apply { x = view.width / 2f + drift * step / 10 + (i - 0.5f) * apart; y = view.height / 2f; pressure = 1f; size = 1f } }
                // With count 1 only pointer 0 is sent, placed half a spacing left of the centre.
                val event = MotionEvent.obtain(start, start + step * 20L, action, count, fingers, at, 0, 0, 1f, 1f, 0, 0, 0, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
            }
            // The second finger's pointer index is packed into the upper action bits, which
            // POINTER_DOWN and POINTER_UP use to say which finger changes.
            val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
            // Down, second finger down, ten moves, second finger up, up: the order a two-finger
            // gesture takes on a device.
            send(MotionEvent.ACTION_DOWN, 0, 1)
            send(MotionEvent.ACTION_POINTER_DOWN or second, 0)
            (1..10).forEach { step -> send(MotionEvent.ACTION_MOVE, step) }
            send(MotionEvent.ACTION_POINTER_UP or second, 10)
            send(MotionEvent.ACTION_UP, 10, 1)
        }
        playFor(1_000)
    }

    @Test
    fun pinchingTheTimelineOutwardsZoomsInAndWidensTheClipsAndInwardsZoomsOut() {
        val scenario = openEditorOn("Holiday")
        val (zoom, widths) = zoom(scenario) to clipWidths(scenario)
        pinch(scenario, 200f, 400f)
        val (zoomedIn, widened) = zoom(scenario) to clipWidths(scenario)
        // The zoom must rise on the outward pinch but stay at or below 7.0, and later fall on the
        // inward pinch but stay at or above 0.1.
        assertTrue("$zoom -> $zoomedIn", zoomedIn > zoom && zoomedIn <= 7.0)
        assertTrue("$widths -> $widened", widened[0] > widths[0])
        pinch(scenario, 400f, 200f)
        val zoomedOut = zoom(scenario)
        assertTrue("$zoomedIn -> $zoomedOut", zoomedOut < zoomedIn && zoomedOut >= 0.1)
        assertTrue(clipWidths(scenario)[0] < widened[0])
    }

    @Test
    fun aSmallPinchInsideTheIgnoredRangeLeavesTheZoom() {
        val scenario = openEditorOn("Holiday")
        val (zoom, widths) = zoom(scenario) to clipWidths(scenario)
        // The fingers drift far enough for the timeline to take them, and spread by under 2%.
        pinch(scenario, 300f, 304f, drift = 80f)
        assertEquals(zoom, zoom(scenario), 0.0)
        assertEquals(widths, clipWidths(scenario))
    }

    @Test
    fun theClipsFillTheTrackAtEachZoomAndThePlayheadOverAClipShowsATimeInIt() {
        val scenario = openEditorOn("Holiday")
        fun check() {
            scenario.onActivity {
                // At 360dp and xhdpi the screen is 720 px wide, so the track must be 720 px wider
                // than all clips together, within 2 px.
                val track = it.findViewById<View>(R.id.video_clip_container_view)
                val clips = clipViews(it).sortedBy(View::getX)
                // Half a screen of track lies before the first clip and half after the last.
                assertEquals(Screen.describe(it), track.width - it.resources.displayMetrics.widthPixels.toDouble(), clips.sumOf(View::getWidth).toDouble(), 2.0)
                // The playhead stands at the scroll offset from the first clip's start: here the middle of the second clip.
                it.findViewById<View>(R.id.timeline_scroll_view).scrollTo((clips[1].x - clips[0].x + clips[1].width / 2).toInt(), 0)
            }
            playFor(1_000)
            // The two clips are five seconds each: the second one's middle is at 7.5 s.
            assertTrue(label(scenario, R.id.playhead_label), label(scenario, R.id.playhead_label) in setOf("00:07", "00:08"))
        }
        // Runs once at the starting zoom and again after zooming in: pixel widths change, but both
        // the track rule and the playhead time must still hold.
        check()
        pinch(scenario, 200f, 400f)
        check()
    }
}
