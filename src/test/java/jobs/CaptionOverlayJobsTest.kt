package jobs

import android.app.Activity
import android.app.Application
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.splice.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import start.playFor
import start.openEditorOn

/** Jobs 26, 28 and 30 from the program's start: a caption, an overlay and a voice-over in the editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CaptionOverlayJobsTest {

    @After
    fun tearDown() = stopKoin()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Scrolls the add toolbar to the item labelled [label] (Media, Text, Music, Overlay, Voice, Blank) and taps it. */
    private fun tapTab(scenario: ActivityScenario<Activity>, label: Int) {
        var item: View? = null
        for (position in 0 until 6) {
            scenario.onActivity { it.findViewById<RecyclerView>(R.id.action_toolbar_recycler_view).scrollToPosition(position) }
            playFor(200)
            scenario.onActivity {
                val bar = it.findViewById<RecyclerView>(R.id.action_toolbar_recycler_view)
                item = item ?: (0 until bar.childCount).map(bar::getChildAt)
                    .firstOrNull { row -> row.findViewById<TextView>(R.id.name)?.text?.toString() == it.getString(label) }
            }
        }
        scenario.onActivity { assertTrue(Screen.describe(it), item != null) }
        item!!.performClick()
        playFor(2_000)
    }

    private fun shownChildren(activity: Activity, id: Int): List<View> {
        val track = activity.findViewById<ViewGroup>(id)
        return (0 until track.childCount).map(track::getChildAt).filter { it.isShown }
    }

    @Test
    fun typingACaptionAndDonePutsItOnTheTimeline() {
        val scenario = openEditorOn("Holiday")
        var before = 0
        scenario.onActivity { before = shownChildren(it, R.id.overlay_clip_container_view).size }
        tapTab(scenario, R.string.action_toolbar_text)
        scenario.onActivity {
            assertEquals(Screen.describe(it), R.id.editTextFocusModeFragment, destination(it))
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
    }

    @Test
    fun anOverlayPickedFromTheOverlayTabLandsOnTheOverlayTrack() {
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        val scenario = openEditorOn("Holiday")
        var before = 0
        scenario.onActivity { before = shownChildren(it, R.id.overlay_clip_container_view).size }
        tapTab(scenario, R.string.action_toolbar_overlay)
        Screen.settle()
        scenario.onActivity {
            val grid = it.findViewById<RecyclerView>(R.id.assets_grid)
            assertTrue(Screen.describe(it), grid?.isShown == true)
            val adapter = grid.adapter as app.media.AssetListAdapter
            val position = adapter.assets.indexOfFirst { item -> item.contentUri.toString() == "content://media/external/video/media/7" }
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        playFor(500)
        scenario.onActivity { it.findViewById<View>(R.id.next_button).performClick() }
        playFor(3_000)
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertEquals(shown, R.id.mainEditorFragment, destination(it))
            assertEquals(shown, before + 1, shownChildren(it, R.id.overlay_clip_container_view).size)
        }
    }

    private fun audioClips(scenario: ActivityScenario<Activity>): Int {
        var count = -1
        scenario.onActivity { count = shownChildren(it, R.id.audio_clip_container_view).size }
        return count
    }

    private fun voiceButton(scenario: ActivityScenario<Activity>, id: Int) {
        scenario.onActivity {
            val bar = it.findViewById<View>(R.id.voice_record_toolbar_component)
            assertTrue(Screen.describe(it), bar.isShown)
            bar.findViewById<View>(id).performClick()
        }
    }

    @Test
    fun aVoiceOverRecordedWithThePermissionAddsAnAudioClipAndCancelLeavesNone() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val scenario = openEditorOn("Holiday")
        val before = audioClips(scenario)
        tapTab(scenario, R.string.action_toolbar_voice)
        voiceButton(scenario, R.id.record_button)
        playFor(5_000)
        voiceButton(scenario, R.id.record_button)
        playFor(3_000)
        assertEquals(before + 1, audioClips(scenario))
        tapTab(scenario, R.string.action_toolbar_voice)
        voiceButton(scenario, R.id.record_button)
        playFor(5_000)
        voiceButton(scenario, R.id.cancel_button)
        playFor(2_000)
        assertEquals(before + 1, audioClips(scenario))
    }
}
