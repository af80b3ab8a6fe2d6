/*
 * Robolectric tests that store a project through the program's injected services, open it from the
 * project list and reach the export settings screen, then export, cancel, fail and retry, or
 * share. VideoStore, registered under the media-store authority, keeps inserted video rows in a
 * static map, and Robolectric output stream suppliers send each row's bytes to a temp file. Time
 * advances through runUntil, which moves both the wall clock and the main looper, or through
 * Screen's settle helpers. Results are read from navigation destinations, views, stored export
 * settings and the upload server's recorded packets, and static state is reset after every test.
 */
package jobs

// These tests open the stored project from the list and press the editor's Export button.

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.domain.repository.MediaExporter
import app.domain.repository.MediaImporter
import app.domain.repository.ProjectListSource
import app.domain.repository.ThumbnailSource
import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import base.functional.Either
import com.meicam.sdk.NvsStreamingContext
import com.splice.video.editor.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Screen
import start.Servers
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.time.Duration

/** Export settings, export with progress, cancel and retry, share. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExportJobsTest {

    @After
    fun tearDown() {
        // failCompiles is a static switch on the engine class, so leaving it on would make later
        // tests' exports fail too.
        NvsStreamingContext.failCompiles = false
        stopKoin()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    /**
     * Finds the NavController of the activity's nav host; destination and the navigateUp call use
     * it.
     */
    private fun Activity.nav(): NavController = Navigation.findNavController(this, R.id.nav_host_fragment)

    private fun destination(scenario: ActivityScenario<Activity>): Int {
        var id = 0
        scenario.onActivity { id = it.nav().currentDestination!!.id }
        return id
    }

    /**
     * Set by openExportSettings, so every test calls that before reading stored settings or
     * matching metrics by project.
     */
    private lateinit var projectId: String

    /** Like [Screen.settleUntil], but the main looper's clock moves on too, so the engine's timed compile steps run. */
    private fun runUntil(millis: Long = 20_000, done: () -> Boolean) {
        // The condition is checked before each pause, so a state that is already done returns at
        // once; on timeout the loop just ends and the caller's assertion reports the failure.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Stores a project through the program's own code, starts, accepts the terms and opens export settings. */
    private fun openExportSettings(): ActivityScenario<Activity> {
        // Rows and files live in a static companion, so anything left by an earlier test is
        // cleared; ids 1 and 2 are the first a cleared store hands out.
        Servers.reset()
        Robolectric.setupContentProvider(VideoStore::class.java, MediaStore.AUTHORITY)
        VideoStore.rows.clear()
        listOf(1L, 2L).forEach { VideoStore.file(it).delete() }
        // Robolectric's resolver hands out the output streams itself: each video row's stream writes its file.
        listOf(1L, 2L).forEach { id -> shadowOf(app.contentResolver).registerOutputStreamSupplier(VideoStore.uri(id)) { FileOutputStream(VideoStore.file(id)) } }
        // Granted before launch, so the app already holds these permissions when it starts.
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_MEDIA_VIDEO,
        )
        // Runs the injected services before any activity exists; fetchProjects must succeed and
        // its first group must hold exactly one project, whose id is kept.
        runBlocking {
            GlobalContext.get().get<MediaExporter>()
                .exportMedia("Holiday", ProjectSettings.AspectRatio.values().first(), listOf("/sdcard/DCIM/Holiday.mp4"), false)
            projectId = (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first().single().projectId
        }
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        openFromTheList(scenario)
        return scenario
    }

    private fun openFromTheList(scenario: ActivityScenario<Activity>) {
        scenario.onActivity {
            // Only rows the RecyclerView has laid out are searched; first throws if no row titled
            // Holiday is on screen.
            val list = it.findViewById<RecyclerView>(R.id.project_list)
            (0 until list.childCount).map(list::getChildAt)
                .first { row -> row.findViewById<TextView>(R.id.title).text.toString() == "Holiday" }.performClick()
        }
        // Waits up to 20 s for the editor's timeline to show before pressing export.
        runUntil { var ready = false; scenario.onActivity { ready = it.shown(R.id.timeline_view) }; ready }
        exportFromTheEditor(scenario)
    }

    private fun exportFromTheEditor(scenario: ActivityScenario<Activity>) {
        click(scenario, R.id.export_button)
        // Ready once resolution_text holds text; a missing view counts as not ready.
        Screen.settleUntil { var ready = false; scenario.onActivity { ready = it.findViewById<TextView>(R.id.resolution_text)?.text?.isNotEmpty() == true }; ready }
    }

    private fun click(scenario: ActivityScenario<Activity>, id: Int) {
        // Unlike the editor tests' click, this neither searches for the shown view nor waits
        // afterwards; callers settle or poll themselves.
        scenario.onActivity { it.findViewById<View>(id).performClick() }
    }

    /**
     * Flattens every upload packet's events list, with a missing list counted as empty, and
     * returns each event's data map; the casts assume lists of maps.
     */
    @Suppress("UNCHECKED_CAST")
    private fun metrics() =
        Servers.upload.picoPackets().flatMap { (it["events"] ?: emptyList<Any>()) as List<Map<String, Any?>> }.map { it["data"] as Map<*, *> }

    /**
     * Blocks the test thread until the stored project for projectId is read, then returns its
     * export settings.
     */
    private fun storedExportSettings() = runBlocking { GlobalContext.get().get<ThumbnailSource>().fetchThumbnail(projectId).exportSettings }

    @Test
    fun aChosenResolutionIsSavedAndPreselectedNextTimeWithItsEstimate() {
        val scenario = openExportSettings()
        // The screen's first render saves the shown settings again (its frame-rate slider reports the
        // rendered value); a user's tap comes after that save.
        Screen.settle(2_000)
        // The tap comes after the two-second settle, so the first render's save cannot overwrite
        // it.
        click(scenario, R.id.resolution_hd)
        Screen.settleUntil { storedExportSettings().resolution == Resolution.RES_HD }
        assertEquals(Resolution.RES_HD, storedExportSettings().resolution)
        // navigateUp returns to the editor; opening export settings again must preselect HD from
        // the store along with its size and duration estimates.
        scenario.onActivity { it.nav().navigateUp() }
        Screen.settle(1_000)
        exportFromTheEditor(scenario)
        Screen.settleUntil { var hd = false; scenario.onActivity { hd = it.findViewById<View>(R.id.resolution_hd).isSelected }; hd }
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertTrue(shown, it.findViewById<View>(R.id.resolution_hd).isSelected)
            assertFalse(shown, it.findViewById<View>(R.id.resolution_fullhd).isSelected)
            assertEquals(shown, it.getString(R.string.export_resolution_hd_text), it.findViewById<TextView>(R.id.resolution_text).text.toString())
            assertTrue(shown, it.shown(R.id.resolution_hd_estimated_size_label))
            assertTrue(shown, it.findViewById<TextView>(R.id.resolution_hd_estimated_size).text.isNotBlank())
            assertTrue(shown, it.findViewById<TextView>(R.id.resolution_hd_estimated_duration).text.isNotBlank())
        }
    }

    @Test
    fun aSaved4kChoiceFallsBackToFullHdWhereNoEncoderSupportsIt() {
        // No encoder on this device handles 4K at any frame rate.
        runBlocking {
            // The first launch only stores the project and its id and is closed; the stored
            // settings are then rewritten with RES_4K before a fresh launch reads them.
            openExportSettings().close()
            val prefs = GlobalContext.get().get<ThumbnailSource>().fetchThumbnail(projectId)
            GlobalContext.get().get<MediaImporter>().importMedia(prefs.copy(exportSettings = prefs.exportSettings.copy(resolution = Resolution.RES_4K)))
        }
        val scenario = Screen.launch()
        Screen.settle()
        // The second launch skips the setup, so the rewritten 4K choice is what the settings
        // screen loads.
        openFromTheList(scenario)
        Screen.settle(2_000)
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertTrue(shown, it.findViewById<View>(R.id.resolution_fullhd).isSelected)
            assertFalse(shown, it.findViewById<View>(R.id.resolution_4k).isSelected)
            assertFalse(shown, it.findViewById<View>(R.id.resolution_4k).isEnabled)
            assertEquals(shown, it.getString(R.string.export_format_not_supported), it.findViewById<TextView>(R.id.resolution_4k_estimated_duration).text.toString())
        }
        // Moving the frame rate slider keeps 4K out as well.
        scenario.onActivity { it.findViewById<SeekBar>(R.id.fps_slider).progress = 0 }
        Screen.settle(1_000)
        // Progress 0 stores the first frame rate while the resolution stays full HD rather than
        // returning to 4K.
        assertEquals(ProjectSettings.FrameRate.values()[0], storedExportSettings().fps)
        assertEquals(Resolution.RES_FULL_HD, storedExportSettings().resolution)
    }

    @Test
    fun draggingTheFrameRateSliderToItsRightEndStores60Fps() {
        val scenario = openExportSettings()
        Screen.settle(2_000)
        scenario.onActivity {
            val slider = it.findViewById<SeekBar>(R.id.fps_slider)
            // Down at the middle, move to the last pixel, then up: the value comes from the
            // slider's own touch handling, not from setting progress.
            listOf(MotionEvent.ACTION_DOWN to slider.width / 2f, MotionEvent.ACTION_MOVE to slider.width - 1f, MotionEvent.ACTION_UP to slider.width - 1f)
                .forEach { (action, x) -> slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.height / 2f, 0)) }
        }
        Screen.settleUntil { storedExportSettings().fps == ProjectSettings.FrameRate.FPS_60 }
        assertEquals(ProjectSettings.FrameRate.FPS_60, storedExportSettings().fps)
    }

    @Test
    fun exportShowsRisingProgressThenSuccessWithTheFileWrittenAndRegistered() {
        val scenario = openExportSettings()
        click(scenario, R.id.save_button)
        val seen = mutableListOf<Int>()
        Screen.settleUntil(5_000) { destination(scenario) == R.id.projectExportFragment }
        // The bar is read at every state the export screen renders (one idle step may run several of the engine's steps).
        scenario.onActivity { a ->
            val host = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val screen = host.childFragmentManager.primaryNavigationFragment as com.dormevan.splice.export.ProjectExportFragment
            // A state is recorded only when the bar is shown and its progress differs from the
            // last entry, so repeats add nothing.
            screen.viewModel.viewState.observeForever {
                val bar = screen.view?.findViewById<com.google.android.material.progressindicator.LinearProgressIndicator>(R.id.progress_bar)
                if (bar != null && bar.isShown && seen.lastOrNull() != bar.progress) seen += bar.progress
            }
        }
        runUntil { destination(scenario) == R.id.projectExportSuccessFragment }
        assertEquals(R.id.projectExportSuccessFragment, destination(scenario))
        // The progress view is shown from 0 and never goes back while the engine compiles.
        assertTrue(seen.toString(), seen.isNotEmpty() && seen.first() == 0 && seen == seen.sorted())
        // It rises through the engine's steps on the way, not only at the end.
        assertTrue(seen.toString(), seen.distinct().count { it in 1..99 } >= 2)
        // Rows were cleared at setup and insert numbers from the highest key plus one, so the
        // single row is id 1 and its bytes are in file 1.
        val row = VideoStore.rows.values.single()
        assertEquals("Holiday.mp4", row.getAsString(MediaStore.Video.Media.DISPLAY_NAME))
        assertEquals("Movies/Splice", row.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        assertEquals(0, row.getAsInteger(MediaStore.Video.Media.IS_PENDING))
        assertTrue(VideoStore.file(1).length() > 0)
        // The finished export's metric, with the project it loads, reaches the Pico server.
        runUntil(30_000) { metrics().any { it["action_kind"] == "export_completed" } }
        assertEquals(metrics().toString(), projectId, (metrics().single { it["action_kind"] == "export_completed" }["action_info"] as Map<*, *>)["project_id"])
    }

    @Test
    fun cancelDuringExportGoesBackWithoutAFile() {
        val scenario = openExportSettings()
        click(scenario, R.id.save_button)
        Screen.settleUntil(5_000) { destination(scenario) == R.id.projectExportFragment }
        // The user taps cancel while the bar shows the engine's progress on the way.
        var at = -1
        // Polls until the bar exists and shows 1 to 99; -1 marks a missing bar.
        runUntil { scenario.onActivity { at = it.findViewById<ProgressBar>(R.id.progress_bar)?.progress ?: -1 }; at in 1..99 }
        assertTrue("$at", at in 1..99)
        click(scenario, R.id.progress_cancel_button)
        // With a condition that is always false, runUntil simply runs the looper for the full 4 s
        // so the cancellation can finish.
        runUntil(4_000) { false }
        assertEquals(R.id.projectExportSettingsFragment, destination(scenario))
        // Either no row was ever made or VideoStore.delete removed it, which also deletes its
        // file.
        assertTrue(VideoStore.rows.toString(), VideoStore.rows.isEmpty())
        assertFalse(VideoStore.file(1).exists())
        // An event counts only when both its kind and its project_id match.
        val sent = { kind: String -> metrics().any { it["action_kind"] == kind && (it["action_info"] as Map<*, *>)["project_id"] == projectId } }
        runUntil(30_000) { sent("export_cancelled") }
        assertTrue(metrics().toString(), sent("export_cancelled") && !sent("export_completed"))
    }

    @Test
    fun anEngineFailureShowsTheErrorViewAndRetryExportsAgain() {
        val scenario = openExportSettings()
        // Switched on only after setup, just before save, so only the export started from the
        // settings screen fails.
        NvsStreamingContext.failCompiles = true
        click(scenario, R.id.save_button)
        // Waits for both the retry button and an empty row map, so the error view is checked with
        // no output recorded.
        runUntil { var error = false; scenario.onActivity { error = it.shown(R.id.retry_button) }; error && VideoStore.rows.isEmpty() }
        scenario.onActivity { assertTrue(Screen.describe(it), it.shown(R.id.retry_button)) }
        assertTrue(VideoStore.rows.toString(), VideoStore.rows.isEmpty())
        // Cleared before retry so the second compile can succeed and produce exactly one row.
        NvsStreamingContext.failCompiles = false
        click(scenario, R.id.retry_button)
        runUntil { destination(scenario) == R.id.projectExportSuccessFragment }
        assertEquals(R.id.projectExportSuccessFragment, destination(scenario))
        assertEquals(1, VideoStore.rows.size)
    }

    @Test
    fun aFinishedExportCountsAReviewTriggerButTheOraclesLimitsAskForNoReview() {
        val scenario = openExportSettings()
        click(scenario, R.id.save_button)
        runUntil { destination(scenario) == R.id.projectExportSuccessFragment }
        assertEquals(R.id.projectExportSuccessFragment, destination(scenario))
        Screen.settle(1_000)
        // The oracle serves no review limits, so none per version is allowed: the trigger is counted, no review is requested.
        val prefs = app.getSharedPreferences("GimmeFive", 0)
        assertEquals(prefs.all.toString(), 1, prefs.getInt("HARD_TRIGGER_COUNT", 0))
        assertFalse(prefs.all.toString(), prefs.contains("LAST_REVIEW_REQUEST_TIME"))
        // The review dialog wrapper activity must still be in its default enabled state.
        val wrapper = android.content.ComponentName(app.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity")
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.packageManager.getComponentEnabledSetting(wrapper))
    }

    @Test
    fun shareOffersTheExportedVideoToOtherApps() {
        val scenario = openExportSettings()
        click(scenario, R.id.save_button)
        runUntil { destination(scenario) == R.id.projectExportSuccessFragment }
        click(scenario, R.id.share_button)
        Screen.settle(1_000)
        // The next activity start Robolectric recorded must be a chooser wrapping ACTION_SEND,
        // whose stream is row 1's URI.
        val chooser = shadowOf(app).nextStartedActivity
        assertNotNull(chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/mp4", share.type)
        assertEquals(VideoStore.uri(1), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    /** A MediaStore stand-in for videos: rows of inserted values; each row's bytes go to its file. */
    class VideoStore : ContentProvider() {
        /**
         * Shared by every provider instance and every test in the process, which is why setup
         * clears the rows and deletes the files.
         */
        companion object {
            val rows = linkedMapOf<Long, ContentValues>()
            /**
             * Created once, on first use, as a fresh temp directory.
             */
            private val dir: File by lazy { Files.createTempDirectory("videostore").toFile() }
            /**
             * Media-store style URIs by id; they match the URIs that setup registers output stream
             * suppliers for.
             */
            fun uri(id: Long): Uri = Uri.parse("content://media/external/video/media/$id")
            fun file(id: Long) = File(dir, "$id.mp4")
        }
        override fun onCreate() = true
        /**
         * The new id is one more than the highest key, or 1 when empty: with rows 1 and 3 the next
         * is 4; the returned URI ignores the one inserted into.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = (rows.keys.maxOrNull() ?: 0) + 1
            // The values are copied, so later changes by the caller leave the stored row as it
            // was.
            rows[id] = ContentValues(values)
            return uri(id)
        }
        /**
         * An unknown id changes nothing and returns 0; otherwise the given values are merged into
         * the row and the other keys are kept.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            val row = rows[uri.lastPathSegment!!.toLong()] ?: return 0
            row.putAll(values)
            return 1
        }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            val id = uri.lastPathSegment!!.toLong()
            // The file is removed even when no row exists; the returned count only tells whether a
            // row was removed.
            file(id).delete()
            return if (rows.remove(id) != null) 1 else 0
        }
        /**
         * Queries return no cursor, and every URI reports video/mp4.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
        override fun getType(uri: Uri): String = "video/mp4"
    }
}
