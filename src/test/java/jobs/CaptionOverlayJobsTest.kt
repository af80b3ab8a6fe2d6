/*
 * Drives the full app from launch into the editor of the project named Holiday and checks edits
 * made through its toolbars. The edits cover captions, video and photo overlays with their masks,
 * filters, order and position, voice-overs, the project ratio, and clip reordering and reversing.
 * Each test taps views found by id, advances time with playFor or Screen.settle, then reads the
 * result back through ProjectListSource from the global Koin container, so assertions see what was
 * stored rather than what is drawn. Several toolbars reuse item ids, so lookups go through
 * shownView, which returns only visible views, and dialog views are reached through the dialog's
 * own window. Tests that add overlays register a seeded MediaStore provider first.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.splice.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Screen
import start.destination
import start.dragAcross
import start.playFor
import start.openEditorOn
import start.tapPickerItem
import app.aspectratio.toDomainAspectRatio
import app.domain.repository.ProjectListSource
import app.clip.CaptionDescription
import app.clip.ProjectDescription2
import app.clip.VideoClipDescription
import app.editor.model.Framing
import app.editor.model.MaskType
import app.editor.model.MediaFile
import base.functional.Either
import com.dormevan.splice.project.settings.entities.AspectRatioUIEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** From the program's start: a caption, an overlay and a voice-over in the editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CaptionOverlayJobsTest {

    /**
     * Stops the global Koin container the tests read from, so none of its state carries into the
     * next test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, so each use asks ApplicationProvider again instead of keeping the context from
     * construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Scrolls the add toolbar to the item labelled [label] (Media, Text, Music, Overlay, Voice, Blank) and taps it. */
    private fun tapTab(scenario: ActivityScenario<Activity>, label: Int) {
        var item: View? = null
        // Only rows near the visible area exist as children of the RecyclerView. The bar is
        // therefore scrolled to each of the six positions in turn, and the attached rows are
        // searched for a name matching the label.
        for (position in 0 until 6) {
            scenario.onActivity { it.findViewById<RecyclerView>(R.id.action_toolbar_recycler_view).scrollToPosition(position) }
            playFor(200)
            scenario.onActivity {
                val bar = it.findViewById<RecyclerView>(R.id.action_toolbar_recycler_view)
                // The elvis keeps an earlier match, so later scrolls cannot replace it; rows
                // without a name view drop out through the null-safe lookup.
                item = item ?: (0 until bar.childCount).map(bar::getChildAt)
                    .firstOrNull { row -> row.findViewById<TextView>(R.id.name)?.text?.toString() == it.getString(label) }
            }
        }
        // Fails with a dump of the screen when no row carried the label.
        scenario.onActivity { assertTrue(Screen.describe(it), item != null) }
        item!!.performClick()
        // Two seconds of play let the tab's action take effect before the caller continues.
        playFor(2_000)
    }

    private fun shownChildren(activity: Activity, id: Int): List<View> {
        val track = activity.findViewById<ViewGroup>(id)
        // isShown is false for views that are hidden or sit under a hidden parent, so only clips
        // actually on screen are counted.
        return (0 until track.childCount).map(track::getChildAt).filter { it.isShown }
    }

    @Test
    fun typingACaptionAndDonePutsItOnTheTimeline() {
        val scenario = openEditorOn("Holiday")
        var before = 0
        // Counted before adding, because the project may already hold overlays; the test then
        // expects exactly one more.
        scenario.onActivity { before = shownChildren(it, R.id.overlay_clip_container_view).size }
        tapTab(scenario, R.string.action_toolbar_text)
        scenario.onActivity {
            assertEquals(Screen.describe(it), R.id.editTextFocusModeFragment, destination(it))
            // Done starts disabled while the field is empty and must be enabled once text is
            // entered.
            assertFalse(it.findViewById<View>(R.id.done_button).isEnabled)
            it.findViewById<EditText>(R.id.caption_text_edit).setText("Hello there")
        }
        playFor(500)
        scenario.onActivity {
            assertTrue(it.findViewById<View>(R.id.done_button).isEnabled)
            it.findViewById<View>(R.id.done_button).performClick()
        }
        playFor(3_000)
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertEquals(shown, R.id.mainEditorFragment, destination(it))
            assertEquals(shown, before + 1, shownChildren(it, R.id.overlay_clip_container_view).size)
        }
        // The text must also reach storage, read back as the project's only caption.
        assertEquals("Hello there", storedCaption().text)
    }

    /** Picks [uri] in the media picker that the Overlay tab opens (the seeded store must be set up). */
    private fun addOverlay(scenario: ActivityScenario<Activity>, uri: String) {
        tapTab(scenario, R.string.action_toolbar_overlay)
        Screen.settle()
        scenario.onActivity {
            // The grid must be visible, proving the picker opened rather than some other screen.
            assertTrue(Screen.describe(it), it.findViewById<View>(R.id.assets_grid)?.isShown == true)
            tapPickerItem(it, uri)
        }
        playFor(500)
        // Next confirms the pick; three seconds of play let the overlay be added before returning.
        scenario.onActivity { it.findViewById<View>(R.id.next_button).performClick() }
        playFor(3_000)
    }

    @Test
    fun anOverlayPickedFromTheOverlayTabLandsOnTheOverlayTrack() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        var before = 0
        scenario.onActivity { before = shownChildren(it, R.id.overlay_clip_container_view).size }
        addOverlay(scenario, "content://media/external/video/media/7")
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertEquals(shown, R.id.mainEditorFragment, destination(it))
            assertEquals(shown, before + 1, shownChildren(it, R.id.overlay_clip_container_view).size)
            // Selected on its track, it shows the overlay toolbar, whose delete item takes it off again.
            shownChildren(it, R.id.overlay_clip_container_view).last().performClick()
        }
        playFor(1_000)
        scenario.onActivity {
            // Throws with the screen description when the overlay video toolbar is not visible
            // after selection.
            val toolbar = it.shownView(R.id.overlay_video_toolbar_component) ?: throw AssertionError(Screen.describe(it))
            toolbar.findViewById<View>(R.id.delete_toolbar_item).performClick()
        }
        playFor(2_000)
        // Deleting brings the shown overlay count back to what it was before the overlay was
        // added.
        scenario.onActivity { assertEquals(Screen.describe(it), before, shownChildren(it, R.id.overlay_clip_container_view).size) }
    }

    /**
     * Keeps overlays stored as VideoClipDescription, which includes the picked photos and videos
     * in these tests; captions are left out.
     */
    private fun storedOverlays() = storedProject().timeline.overlays.filterIsInstance<VideoClipDescription>()

    @Test
    fun theOverlayVideoToolbarsCloseHidesItExtractMovesItsSoundToAnAudioTrackAndReplacePutsThePickedMediaInIt() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        addOverlay(scenario, "content://media/external/video/media/7")
        // Selection is repeated before each toolbar action, since close hides the toolbar and the
        // later steps need it shown again.
        fun select() { scenario.onActivity { shownChildren(it, R.id.overlay_clip_container_view).last().performClick() }; playFor(1_000) }
        select()
        click(scenario, R.id.close_toolbar_item)
        scenario.onActivity { assertEquals(Screen.describe(it), null, it.shownView(R.id.overlay_video_toolbar_component)) }
        select()
        click(scenario, R.id.extract_toolbar_item)
        // Its sound goes on an audio track of its own and the overlay is muted.
        val audio = storedProject().timeline.audioTracks.flatMap { it.clips }.single()
        // The extracted clip must be the only audio clip in the project, typed EXTRACTED and
        // pointing at the same media path as the overlay.
        assertEquals(MediaFile.AudioType.EXTRACTED to storedOverlays().single().asset.path, audio.asset.audioType to audio.asset.path)
        assertEquals(true, storedOverlays().single().audioSettings?.isMuted)
        select()
        click(scenario, R.id.replace_toolbar_item)
        Screen.settle()
        scenario.onActivity { tapPickerItem(it, "content://media/external/images/media/2") }
        playFor(500)
        click(scenario, R.id.next_button)
        // Waits on the stored path rather than for a fixed time; if the wait gives up, the assert
        // below turns that into a failure.
        Screen.settleUntil { storedOverlays().single().asset.path == "content://media/external/images/media/2" }
        assertEquals("content://media/external/images/media/2", storedOverlays().single().asset.path)
    }

    @Test
    fun draggingTheSelectedOverlayOnThePreviewMovesIt() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        addOverlay(scenario, "content://media/external/video/media/7")
        scenario.onActivity { shownChildren(it, R.id.overlay_clip_container_view).last().performClick() }
        playFor(1_000)
        // With no cropMode stored yet, the overlay is taken to sit at the default FreehandFraming
        // position.
        val before = storedOverlays().single().cropMode?.position ?: Framing.FreehandFraming().position
        // A finger pressed on the canvas and dragged right and down, then lifted.
        scenario.onActivity {
            val canvas = it.shownView(R.id.selection_container_component) ?: throw AssertionError(Screen.describe(it))
            val (x, y) = canvas.width / 2f to canvas.height / 2f
            val down = SystemClock.uptimeMillis()
            // The four events share one down time and are 50 ms apart: down at the centre, moves
            // of +20 and +40 pixels on both axes, then up at +40. For example, step 2 is a move at
            // (x+40, y+40) stamped down+100.
            listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f)
                .forEachIndexed { step, (action, moved) ->
                    canvas.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50L, action, x + moved, y + moved, 0))
                }
        }
        // Waits until a stored position exists and differs from the starting one.
        Screen.settleUntil { storedOverlays().single().cropMode?.position.let { it != null && it != before } }
        val after = storedOverlays().single().cropMode?.position
        // Screen y points down, the stored position's y up.
        assertTrue("$before -> $after", after != null && after.x > before.x && after.y < before.y)
    }

    @Test
    fun movingTheTopPhotoOverlayDownSwapsTheOverlayOrder() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        addOverlay(scenario, "content://media/external/images/media/1")
        addOverlay(scenario, "content://media/external/images/media/2")
        // The stored overlays carry no ids (the engine gives them theirs), so their media tell them apart.
        val before = storedOverlays().map { it.asset.path }
        // Both picked photos must be stored before the order is changed.
        assertEquals(2, before.size)
        // The last shown child is taken as the overlay added last, the top one.
        scenario.onActivity { shownChildren(it, R.id.overlay_clip_container_view).last().performClick() }
        playFor(1_000)
        scenario.onActivity {
            val toolbar = it.shownView(R.id.overlay_photo_toolbar_component) ?: throw AssertionError(Screen.describe(it))
            val moveDown = toolbar.findViewById<View>(R.id.move_down_toolbar_item)
            // Move down must be enabled for the top overlay; otherwise the click would do nothing
            // and the wait below would run out.
            assertTrue(Screen.describe(it), moveDown.isEnabled)
            moveDown.performClick()
        }
        Screen.settleUntil { storedOverlays().map { it.asset.path } != before }
        // With two overlays, moving the top one down swaps them, e.g. paths [a, b] become [b, a].
        assertEquals(before.reversed(), storedOverlays().map { it.asset.path })
    }

    /** Opens the editor with a photo overlay added and selected, so the overlay photo toolbar shows. */
    private fun openEditorOnASelectedPhotoOverlay(): ActivityScenario<Activity> {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        addOverlay(scenario, "content://media/external/images/media/1")
        scenario.onActivity { shownChildren(it, R.id.overlay_clip_container_view).last().performClick() }
        playFor(1_000)
        return scenario
    }

    @Test
    fun invertingAPhotoOverlaysMaskIsStoredOnIt() {
        val scenario = openEditorOnASelectedPhotoOverlay()
        click(scenario, R.id.mask_toolbar_item)
        click(scenario, R.id.rectangle)
        click(scenario, R.id.invert)
        // Pairing type and invert through let gives null to null when no mask was stored, so a
        // missing mask fails the comparison too.
        assertEquals(MaskType.RECT to true, storedOverlays().single().mask.let { it?.type to it?.invert })
    }

    @Test
    fun draggingAPhotoOverlaysFilterIntensityIsOneEditThatUndoTakesBack() {
        val scenario = openEditorOnASelectedPhotoOverlay()
        click(scenario, R.id.filter_toolbar_item)
        scenario.onActivity {
            // Picks the filter at adapter position 2; that view holder must already be bound, or
            // the !! throws.
            it.shownView(R.id.filter_component)!!.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        playFor(1_000)
        // The filter stored after picking and before the intensity drag is the state undo must
        // return to.
        val chosen = storedOverlays().single().filter
        scenario.onActivity { dragAcross(it.shownView(R.id.slider)!!.findViewById(R.id.slider_items), 200f) }
        playFor(2_000)
        // The drag must change the stored filter, and a single undo must restore the chosen one,
        // so the whole drag counts as one edit.
        assertNotEquals(chosen, storedOverlays().single().filter)
        click(scenario, R.id.undo_button)
        playFor(1_000)
        assertEquals(chosen, storedOverlays().single().filter)
    }

    private fun audioClips(scenario: ActivityScenario<Activity>): Int {
        // Starts at -1 and is overwritten inside onActivity, which runs the block on the main
        // thread before returning.
        var count = -1
        scenario.onActivity { count = shownChildren(it, R.id.audio_clip_container_view).size }
        return count
    }

    private fun voiceButton(scenario: ActivityScenario<Activity>, id: Int) {
        scenario.onActivity {
            val bar = it.findViewById<View>(R.id.voice_record_toolbar_component)
            // The button is looked up inside the voice record toolbar, and that toolbar must be
            // visible.
            assertTrue(Screen.describe(it), bar.isShown)
            bar.findViewById<View>(id).performClick()
        }
    }

    @Test
    fun denyingTheMicrophoneShowsThePermissionView() {
        val scenario = openEditorOn("Holiday")
        tapTab(scenario, R.string.action_toolbar_voice)
        scenario.onActivity {
            // Robolectric records the permission request the Voice tab made; without one the test
            // fails with the screen description.
            val request = shadowOf(it).lastRequestedPermission ?: throw AssertionError(Screen.describe(it))
            // Answers that request as denied, with its own request code and permissions, as the
            // system would.
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        playFor(1_000)
        scenario.onActivity {
            // Either the allow view or the open-settings view may appear, but exactly one of them
            // must be shown.
            val shown = listOf(R.id.voice_allow_permission_container, R.id.voice_open_settings_container).mapNotNull { id -> it.shownView(id) }
            assertEquals(Screen.describe(it), 1, shown.size)
        }
    }

    @Test
    fun aVoiceOverRecordedWithThePermissionAddsAnAudioClipAndCancelLeavesNone() {
        // Granted on the application before the editor opens, so recording can start without a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val scenario = openEditorOn("Holiday")
        val before = audioClips(scenario)
        tapTab(scenario, R.string.action_toolbar_voice)
        // The record button both starts and stops recording; five seconds of play pass between the
        // two taps.
        voiceButton(scenario, R.id.record_button)
        playFor(5_000)
        voiceButton(scenario, R.id.record_button)
        playFor(3_000)
        assertEquals(before + 1, audioClips(scenario))
        tapTab(scenario, R.string.action_toolbar_voice)
        voiceButton(scenario, R.id.record_button)
        playFor(5_000)
        // A second recording ended with cancel must not add a clip, so the count stays at one more
        // than at the start.
        voiceButton(scenario, R.id.cancel_button)
        playFor(2_000)
        assertEquals(before + 1, audioClips(scenario))
    }

    /** The shown view of that id: several toolbars share item ids, and only the current one is shown. */
    private fun Activity.shownView(id: Int, root: View = window.decorView): View? {
        // Searches depth-first in child order and returns the first match. A hidden view ends the
        // search in its whole subtree, since isShown is false for everything under it.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view.id == id -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(root)
    }

    private fun click(scenario: ActivityScenario<Activity>, id: Int) {
        // Fails with the screen description when no visible view has the id, then plays one second
        // so the click takes effect before the next step.
        scenario.onActivity { (it.shownView(id) ?: throw AssertionError(Screen.describe(it))).performClick() }
        playFor(1_000)
    }

    /** The one stored project, as the program's repository reads it. */
    private fun storedProject(): ProjectDescription2 = runBlocking {
        (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first().single()
    }

    /**
     * Requires exactly one caption among the stored project's overlays; single throws when there
     * is none or several.
     */
    private fun storedCaption() = storedProject().timeline.overlays.filterIsInstance<CaptionDescription>().single()

    /** Adds a caption through the Text tab and leaves it selected, its toolbar shown. */
    private fun addCaptionAndSelect(): ActivityScenario<Activity> {
        val scenario = openEditorOn("Holiday")
        tapTab(scenario, R.string.action_toolbar_text)
        scenario.onActivity { it.findViewById<EditText>(R.id.caption_text_edit).setText("Hello there") }
        playFor(500)
        scenario.onActivity { it.findViewById<View>(R.id.done_button).performClick() }
        playFor(3_000)
        scenario.onActivity {
            // After Done the caption may already be selected with its toolbar showing. Only when
            // caption_items is not visible is the newest overlay clicked to select it.
            if (it.shownView(R.id.caption_items) == null) shownChildren(it, R.id.overlay_clip_container_view).last().performClick()
        }
        playFor(1_000)
        return scenario
    }

    @Test
    fun aColourPickedInTheCaptionToolbarIsStoredOnTheCaptionAndItsPaletteStaysOpen() {
        val scenario = addCaptionAndSelect()
        // fontColor may be null before any colour is picked; the later check needs only a non-null
        // value that differs.
        val before = storedCaption().fontColor
        click(scenario, R.id.color_toolbar_item)
        scenario.onActivity {
            val colours = it.shownView(R.id.color_palette_component) ?: throw AssertionError(Screen.describe(it))
            val palette = colours.findViewById<RecyclerView>(R.id.palette_items)
            // At least two swatches must be attached before the last one is clicked.
            assertTrue(Screen.describe(it), palette.childCount > 1)
            palette.getChildAt(palette.childCount - 1).performClick()
        }
        playFor(1_000)
        val after = storedCaption().fontColor
        assertTrue("$before -> $after", after != null && after != before)
        // The caption stays selected, its toolbar and colour palette open for the next try.
        scenario.onActivity { assertTrue(Screen.describe(it), it.shownView(R.id.color_palette_component) != null) }
    }

    @Test
    fun editingTheSelectedCaptionsTextStoresTheNewText() {
        val scenario = addCaptionAndSelect()
        // Edit reopens the focus mode screen, whose field must be prefilled with the caption's
        // current text.
        click(scenario, R.id.edit_caption_item)
        playFor(1_000)
        scenario.onActivity {
            assertEquals(Screen.describe(it), R.id.editTextFocusModeFragment, destination(it))
            val field = it.findViewById<EditText>(R.id.caption_text_edit)
            assertEquals("Hello there", field.text.toString())
            field.setText("Goodbye")
        }
        playFor(500)
        scenario.onActivity { it.findViewById<View>(R.id.done_button).performClick() }
        playFor(3_000)
        // The new text is stored on the same single caption rather than added as a second one.
        assertEquals("Goodbye", storedCaption().text)
    }

    @Test
    fun aRatioChosenInTheProjectSettingsFromTheEditorIsStored() {
        val scenario = openEditorOn("Holiday")
        // The UI entity is mapped to the domain ratio so it can be compared with what the
        // repository stores.
        val square = AspectRatioUIEntity.ASPECT_RATIO_1_1.toDomainAspectRatio()
        // The project must not already be square, or storing 1:1 would prove nothing.
        assertTrue(storedProject().settings.ratio != square)
        click(scenario, R.id.settings_button)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.projectSettingsFragment, destination(it)) }
        click(scenario, R.id.aspect_ratio_1_1)
        click(scenario, R.id.save_button)
        playFor(2_000)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.mainEditorFragment, destination(it)) }
        assertEquals(square, storedProject().settings.ratio)
        // Saving the settings must keep the project's name.
        assertEquals("Holiday", storedProject().projectName)
    }

    /**
     * Clip ids in the order the clips sit on the video track.
     */
    private fun storedClipIds() = storedProject().timeline.videoTrack.clips.map { it.id }

    private fun selectFirstClip(scenario: ActivityScenario<Activity>) {
        scenario.onActivity {
            val track = it.findViewById<ViewGroup>(R.id.video_clip_container_view)
            (0 until track.childCount).map(track::getChildAt).filter { view -> view is app.timeline.clip.ClipView && view.isShown }
                .minByOrNull(View::getX)!!.performClick()
        }
        playFor(1_000)
    }

    /** The dialog on top of the editor: its views live in the dialog's own window. */
    private fun shownDialog(activity: Activity): DialogFragment = shownDialogOrNull(activity)!!

    private fun shownDialogOrNull(activity: Activity): DialogFragment? =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()

    @Test
    fun movingTheFirstClipAfterTheSecondInTheReorderSheetReordersTheTimeline() {
        val scenario = openEditorOn("Holiday")
        val before = storedClipIds()
        selectFirstClip(scenario)
        click(scenario, R.id.reorder_toolbar_item)
        scenario.onActivity {
            // Reorder opens as a bottom sheet destination whose views are found through the
            // dialog's window, not the activity's.
            assertEquals(Screen.describe(it), R.id.galnoLorBottomSheetDialogFragment, destination(it))
            val sheet = shownDialog(it).dialog!!.window!!.decorView
            val list = sheet.findViewById<RecyclerView>(R.id.reorder_clips_recycler_view)
            // The project holds two clips, so moving the first after the second swaps them.
            assertEquals(2, list.adapter!!.itemCount)
            sheet.findViewById<View>(R.id.reorder_clip_move_after_button).findViewById<View>(R.id.button).performClick()
        }
        playFor(1_000)
        // Cancelling the dialog closes the sheet; the editor must then be back on the main screen
        // with the stored order reversed.
        scenario.onActivity { shownDialog(it).dialog!!.cancel() }
        playFor(2_000)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.mainEditorFragment, destination(it)) }
        assertEquals(before.reversed(), storedClipIds())
    }

    @Test
    fun reversingTheSelectedClipStoresItReversedAndCancellingKeepsItAsItWas() {
        val scenario = openEditorOn("Holiday")
        // The clips' assets before any reverse, compared again after cancelling.
        val original = storedProject().timeline.videoTrack.clips.map { it.asset }
        selectFirstClip(scenario)
        // Cancelled while it runs, the reverse leaves the clip's media as it was.
        scenario.onActivity { (it.shownView(R.id.reverse_toolbar_item) ?: throw AssertionError(Screen.describe(it))).performClick() }
        var sheet: View? = null
        // Waits until the reverse sheet shows its progress views, so cancel is pressed while the
        // reverse is still running.
        Screen.settleUntil {
            scenario.onActivity { activity ->
                sheet = shownDialogOrNull(activity)?.dialog?.window?.decorView?.takeIf { it.findViewById<View>(R.id.reverse_progress_views).isShown }
            }
            sheet != null
        }
        (sheet ?: throw AssertionError("no reverse in progress")).findViewById<View>(R.id.cancel_button).performClick()
        // Closed means no dialog fragment is left under the nav host.
        Screen.settleUntil { var closed = false; scenario.onActivity { closed = shownDialogOrNull(it) == null }; closed }
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.mainEditorFragment, destination(it)) }
        assertEquals(original, storedProject().timeline.videoTrack.clips.map { it.asset })
        // Reversed to the end and closed with Done, it is stored reversed (a leaked first reverse would undo it).
        reverseTheSelectedClipToTheEnd(scenario)
        scenario.onActivity { assertEquals(Screen.describe(it), R.id.mainEditorFragment, destination(it)) }
        val clips = storedProject().timeline.videoTrack.clips
        // Only the first clip, the selected one, must be reversed with a reversed file, giving
        // [true, false] for the two clips.
        assertEquals(listOf(true, false), clips.map { it.asset.isReversed && it.asset.reversedFilePath != null })
    }

    /** Reverses the selected clip, waits for the reverse to finish and closes the sheet with Done. */
    private fun reverseTheSelectedClipToTheEnd(scenario: ActivityScenario<Activity>) {
        click(scenario, R.id.reverse_toolbar_item)
        // Polls until the open dialog shows its success views, which marks the reverse as
        // finished.
        Screen.settleUntil { var done = false; scenario.onActivity { done = shownDialogOrNull(it)?.dialog?.window?.decorView?.findViewById<View>(R.id.reverse_success_views)?.isShown == true }; done }
        scenario.onActivity {
            assertEquals(Screen.describe(it), R.id.reverseMediaBottomSheetDialogFragment, destination(it))
            // Done closes the dialog.
            val sheet = shownDialog(it).dialog!!.window!!.decorView
            assertTrue(sheet.findViewById<View>(R.id.reverse_success_views).isShown)
            sheet.findViewById<View>(R.id.done_button).performClick()
        }
        playFor(2_000)
    }

    @Test
    fun reversingATrimmedClipMirrorsItsTrimmedRange() {
        val scenario = openEditorOn("Holiday")
        // Split a second in, the first clip keeps the media's start and the second its end.
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        // Playing for a second and then pausing leaves the position where the split is made.
        playFor(1_000)
        scenario.onActivity { it.findViewById<View>(R.id.play_button).performClick() }
        playFor(500)
        selectFirstClip(scenario)
        click(scenario, R.id.split_toolbar_item)
        // Destructuring takes the second of the two clips, the part that ends with the media.
        val (_, end) = storedProject().timeline.videoTrack.clips
        selectFirstClip(scenario)
        reverseTheSelectedClipToTheEnd(scenario)
        // Played backwards, the first clip's span is the one that ends with the media.
        val reversed = storedProject().timeline.videoTrack.clips.first()
        // The reversed first clip must cover the second clip's span measured from the media's end.
        // For example, in 1_000_000 and out 5_000_000 give in 4_000_000 and out 5_000_000.
        assertEquals(end.trimOutPointMicros!! - end.trimInPointMicros!! to end.trimOutPointMicros,
            reversed.trimInPointMicros to reversed.trimOutPointMicros)
    }
}
