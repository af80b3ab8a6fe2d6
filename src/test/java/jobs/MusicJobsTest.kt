/*
 * Exercises the music screen end to end under Robolectric and PacedAudioTrack. Some tests open a
 * saved project in the editor and use its Music tab; the others navigate straight to the music
 * destination and capture the bundle it hands back through a fragment result listener into
 * results. Rows are found by their visible text and clicked through their RecyclerView row. Waits
 * use Screen.settle, settleUntil polling a condition, or playFor. Catalog failures come from
 * Servers.eclips being set down or having a song removed, and imported files come from a local
 * ContentProvider plus Robolectric's metadata retriever shadow.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.domain.repository.MediaExporter
import app.editor.model.ProjectSettings
import app.timeline.clip.ClipView
import app.tracks.MediaPlayer
import app.tracks.PlayerState
import app.domain.repository.ProjectListSource
import base.functional.Either
import app.clip.ProjectDescription2
import com.google.android.material.tabs.TabLayout
import com.splice.video.editor.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.util.DataSource
import start.Screen
import start.tapPickerItem
import start.playFor
import start.openEditorOn
import start.Servers
import start.PacedAudioTrack
import java.io.File

/**
 * Music from the program's start: the catalog from the Eclips stand-in (and the error and retry while it
 * is down), a collection's songs, adding and replacing a song, the missing-song dialog, imported audio files (import, rename, delete) and
 * audio extracted from a video.
 * Where each test enters: [addingASongFromTheEditorsMusicTabPutsItsClipOnTheAudioTrack],
 * [replacingAnAudioClipFromItsToolbarSwapsItsSong] and
 * [withTheCatalogServerDownTheMusicTabShowsTheErrorAndRetryLoadsTheCollections] go the user's way (a saved project opens
 * from the list in the editor, whose Music tab opens the music screen). The others enter at the music
 * destination (openMusic: a project is stored through the program's export, the terms are accepted, and the
 * activity's NavController navigates to musicFragment with the arguments the editor passes to add: requestKey, a null
 * assetId and projectId): they check what the music screen hands back and its own
 * rules (hidden collections, the missing-song dialog, imported files), which the editor path
 * does not reach.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PacedAudioTrack::class])
class MusicJobsTest {

    /**
     * Koin's global context is stopped after each test so the next test's launch does not meet the
     * previous graph.
     */
    @After
    fun tearDown() = stopKoin()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** What the music screen handed back under the editor's request key. */
    private val results = mutableListOf<Bundle>()

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so views
     * that are hidden behind a collapsed parent count as not shown; a missing id counts as not
     * shown too.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    /**
     * The NavController is the one owned by the activity's nav_host_fragment, the same controller
     * the app navigates with.
     */
    private fun nav(activity: Activity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    private fun openMusic(): ActivityScenario<Activity> {
        Servers.reset()
        // The project is stored through the app's own MediaExporter taken from Koin, and the id it
        // returns is passed on as projectId.
        val projectId = runBlocking {
            GlobalContext.get().get<MediaExporter>()
                .exportMedia("Tune", ProjectSettings.AspectRatio.values().first(), listOf("/sdcard/DCIM/tune.mp4"), false)
        }
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        scenario.onActivity {
            val host = (it as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // Navigation destinations are child fragments of the NavHostFragment, so the listener
            // sits on its childFragmentManager; each bundle set under REQUEST_KEY is appended to
            // results while the activity is the lifecycle owner.
            host.childFragmentManager.setFragmentResultListener(REQUEST_KEY, it) { _, bundle -> results += bundle }
            nav(it).navigate(R.id.musicFragment, bundleOf("requestKey" to REQUEST_KEY, "assetId" to null, "projectId" to projectId))
        }
        // Loading has finished once the collection name "Chill" appears anywhere in the described
        // screen.
        Screen.settleUntil { var done = false; scenario.onActivity { done = Screen.describe(it).contains("Chill") }; done }
        return scenario
    }

    /**
     * Hands the shared editor opener a block that sets whether the catalog server is down; the
     * default keeps it up.
     */
    private fun openEditorOn(name: String, catalogDown: Boolean = false) =
        start.openEditorOn(name) { Servers.eclips.setDown(catalogDown) }

    private fun audioClipViews(activity: Activity): List<View> {
        val track = activity.findViewById<ViewGroup>(R.id.audio_clip_container_view)
        // Only children that are ClipView instances and currently shown count, so other views in
        // the audio container and hidden clips are left out.
        return (0 until track.childCount).map(track::getChildAt).filter { it is ClipView && it.isShown }
    }

    /** Clicks the row of a list that shows [text]. */
    private fun clickRow(scenario: ActivityScenario<Activity>, text: String, child: Int? = null, settle: Long = 2_000) {
        scenario.onActivity {
            // A missing label fails at once with the screen dump instead of surfacing later as a
            // null view.
            val label = findText(it.window.decorView, text) ?: throw AssertionError("no \"$text\" in\n" + Screen.describe(it))
            // Walks up from the label to the RecyclerView row that holds it; child then picks a
            // view inside that row by id, otherwise the whole row is clicked.
            val row = row(label)
            (if (child != null) row.findViewById(child) else row).performClick()
        }
        // settle defaults to 2,000 ms; callers pass 0 when they move time themselves with playFor
        // or settleUntil.
        Screen.settle(settle)
    }

    /** The list row that holds [view]. */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    private fun findText(view: View, text: String): View? {
        // Only an exact, shown text match counts, so a partial match or a hidden copy of the same
        // title is skipped.
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        // Depth-first in child order, so the first shown match in layout order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun openChill(scenario: ActivityScenario<Activity>) {
        clickRow(scenario, "Chill")
        // The device has a network: the screen asks for its first page when the system reports one.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The songs have loaded once "Morning Walk" appears.
        Screen.settleUntil { var done = false; scenario.onActivity { done = Screen.describe(it).contains("Morning Walk") }; done }
    }

    private fun addMorningWalk(scenario: ActivityScenario<Activity>) {
        openChill(scenario)
        clickRow(scenario, "Morning Walk")
        // The first click selects the song's row; the second taps that row's add_button.
        clickRow(scenario, "Morning Walk", R.id.add_button)
        // The music screen reports through the fragment result captured in results, so the wait
        // ends when a bundle arrives; the assertion below fails with where() if none came in time.
        Screen.settleUntil { results.isNotEmpty() }
        scenario.onActivity { assertTrue(where(it), results.isNotEmpty()) }
    }

    /** Where the screen stands, for failure messages: the destination, the stand-in's requests and the views. */
    private fun where(activity: Activity) = (nav(activity).currentDestination?.let { activity.resources.getResourceEntryName(it.id) } ?: "-") +
        "\n" + Servers.eclips.requests() + "\n" + Screen.describe(activity)

    /** Taps the editor's Music tab and checks that it opened the music screen. */
    private fun openMusicTab(scenario: ActivityScenario<Activity>) {
        // The Music tab is found by its label string like a list row and clicked with no settle;
        // playFor then moves time forward by 1,000 ms before the destination is checked.
        clickRow(scenario, app.getString(R.string.action_toolbar_music), settle = 0)
        playFor(1_000)
        scenario.onActivity { assertEquals(where(it), R.id.musicFragment, nav(it).currentDestination?.id) }
    }

    @Test
    fun withTheCatalogServerDownTheMusicTabShowsTheErrorAndRetryLoadsTheCollections() {
        // The catalog server is down from the editor's opening, so the first collections request
        // fails.
        val scenario = openEditorOn("Tune", catalogDown = true)
        openMusicTab(scenario)
        // Waits until the error view is shown; the asserts after it also check that no collection
        // name leaked through.
        Screen.settleUntil { var done = false; scenario.onActivity { done = it.shown(R.id.collections_loading_error_view) }; done }
        scenario.onActivity {
            assertTrue(where(it), it.shown(R.id.collections_loading_error_view))
            assertFalse(where(it), Screen.describe(it).contains("Chill"))
        }
        // The server is brought back up before Retry, so the retried request succeeds and the
        // error view must hide while "Chill" shows.
        Servers.eclips.setDown(false)
        scenario.onActivity { it.findViewById<View>(R.id.collections_loading_error_view).findViewById<View>(R.id.retry_button).performClick() }
        Screen.settleUntil { var done = false; scenario.onActivity { done = Screen.describe(it).contains("Chill") }; done }
        scenario.onActivity {
            assertFalse(where(it), it.shown(R.id.collections_loading_error_view))
            assertTrue(where(it), Screen.describe(it).contains("Chill"))
        }
    }

    @Test
    fun addingASongFromTheEditorsMusicTabPutsItsClipOnTheAudioTrack() {
        val scenario = openEditorOn("Tune")
        // The project starts with no audio clips, so the single clip counted below can only come
        // from the add.
        scenario.onActivity { assertEquals(where(it), 0, audioClipViews(it).size) }
        openMusicTab(scenario)
        Screen.settleUntil { var done = false; scenario.onActivity { done = Screen.describe(it).contains("Chill") }; done }
        addToTheEditor(scenario, "Morning Walk")
        scenario.onActivity {
            assertEquals(where(it), 1, audioClipViews(it).size)
            assertTrue("the clip shows the song's name: " + where(it), findText(audioClipViews(it).single(), "Morning Walk") != null)
        }
        // The downloaded file is named by the song's path id, trkMorningWalk, under eclips_content
        // in the app's external Documents directory; File.length is 0 for a missing file, so a
        // length above zero shows it was written.
        val song = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "eclips_content/eclipsSongtrkMorningWalk.wav")
        assertTrue("the song is downloaded: $song", song.length() > 0)
    }

    /** On the music screen opened from the editor: [title]'s Add, back in the editor. */
    private fun addToTheEditor(scenario: ActivityScenario<Activity>, title: String) {
        openChill(scenario)
        clickRow(scenario, title)
        // No settle after Add: the wait below polls until the editor is the current destination
        // again.
        clickRow(scenario, title, R.id.add_button, settle = 0)
        Screen.settleUntil { var done = false; scenario.onActivity { done = nav(it).currentDestination?.id == R.id.mainEditorFragment }; done }
        // playFor(2,000) lets the editor apply the returned song before the caller inspects the
        // timeline.
        playFor(2_000)
        scenario.onActivity { assertEquals(where(it), R.id.mainEditorFragment, nav(it).currentDestination?.id) }
    }

    @Test
    fun replacingAnAudioClipFromItsToolbarSwapsItsSong() {
        val scenario = openEditorOn("Tune")
        openMusicTab(scenario)
        addToTheEditor(scenario, "Morning Walk")
        // Tapping the single clip selects it so the audio toolbar and its Replace item are shown.
        scenario.onActivity { audioClipViews(it).single().performClick() }
        playFor(1_000)
        scenario.onActivity {
            it.findViewById<View>(R.id.audio_toolbar_component).findViewById<View>(R.id.replace_toolbar_item).performClick()
        }
        playFor(1_000)
        // The music screen opened for replacement shows the replace-music string, which tells it
        // apart from the plain add screen.
        scenario.onActivity { assertTrue(where(it), Screen.describe(it).contains(it.getString(R.string.music_collections_replace_music))) }
        addToTheEditor(scenario, "Slow Tide")
        // Reads the stored project back through ProjectListSource: the fetch must succeed, the
        // flow's first emission is taken, and exactly one project must exist.
        val project: ProjectDescription2 = runBlocking {
            (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first().single()
        }
        // single() across all audio tracks means the replacement swapped the clip instead of
        // adding a second one.
        val audio = project.timeline.audioTracks.flatMap { it.clips }.single().asset
        assertEquals("trkSlowTide", audio.path)
        assertEquals("Slow Tide", audio.name)
    }

    @Test
    fun theMusicTabListsTheCollectionsFromTheCatalog() {
        val scenario = openMusic()
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertTrue(shown, shown.contains("Chill") && shown.contains("Upbeat"))
            // "Archive" is served by the catalog but must not be listed, so the screen leaves out
            // the hidden collection.
            assertFalse(shown, shown.contains("Archive"))
        }
        // At least one request path logged by the catalog server contains "collections".
        assertTrue(Servers.eclips.requests().toString(), Servers.eclips.requests().any { it.contains("collections") })
    }

    @Test
    fun aCollectionListsItsSongs() {
        val scenario = openMusic()
        openChill(scenario)
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertTrue(shown, listOf("Morning Walk", "Slow Tide", "Paper Planes").all(shown::contains))
            // "City Lights" must not appear in Chill's song list.
            assertFalse(shown, shown.contains("City Lights"))
        }
    }

    @Test
    fun previewingASongPlaysItAndItsButtonPausesIt() {
        val scenario = openMusic()
        openChill(scenario)
        // The same MediaPlayer instance the screen uses, taken from Koin, so its state reflects
        // the preview.
        val player = GlobalContext.get().get<MediaPlayer>()
        fun shownPlaying(): Boolean {
            var on = false
            // The row's play icon is selected while its song plays, so isSelected stands for the
            // pause glyph being shown.
            scenario.onActivity { on = findText(it.window.decorView, "Morning Walk")?.let { row(it) }?.findViewById<View>(R.id.music_player_play_button_icon)?.isSelected == true }
            return on
        }
        clickRow(scenario, "Morning Walk", settle = 0)
        // The player's clock is the main looper's: it moves on while waiting (its loading thread may be slow on a busy machine).
        Screen.settleUntil(40_000) { playFor(100); player.state == PlayerState.PLAYING && shownPlaying() }
        assertEquals(PlayerState.PLAYING, player.state)
        assertTrue("the button shows pause while the song plays", shownPlaying())
        // Tapping the same row's play button must stop playback and clear the icon's selection.
        clickRow(scenario, "Morning Walk", R.id.music_player_play_button, settle = 0)
        Screen.settleUntil { playFor(100); player.state != PlayerState.PLAYING && !shownPlaying() }
        assertTrue("paused: ${player.state}", player.state != PlayerState.PLAYING && !shownPlaying())
    }

    @Test
    fun addingASongHandsTheEditorItsDownloadedFileAndName() {
        val scenario = openMusic()
        addMorningWalk(scenario)
        val result = results.single()
        assertEquals("Morning Walk", result.getString("result_key_add_music_name"))
        // The path is the catalog track id, while the url below is the local downloaded file.
        assertEquals("trkMorningWalk", result.getString("result_key_add_music_path"))
        val song = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "eclips_content/eclipsSongtrkMorningWalk.wav")
        assertEquals("the url is the downloaded file", song.path, result.getString("result_key_add_music_url"))
        // The audio type is read with get and toString, so the check works whether it is stored as
        // an enum or a string.
        assertEquals("ECLIPS", result.get("result_key_add_music_audio_type").toString())
        // The asset id is null because the screen was opened to add, not to replace.
        assertEquals(null, result.getString("result_key_asset_id"))
        // After handing back the result, the music screen has left the back stack's top.
        scenario.onActivity { assertTrue(nav(it).currentDestination?.id != R.id.musicFragment) }
    }

    @Test
    fun aSongTheServerNoLongerHasShowsTheMissingSongDialog() {
        val scenario = openMusic()
        openChill(scenario)
        // The song is removed only after the list has loaded, so its row is still there but the
        // download behind Add fails.
        Servers.eclips.removeSong("trkMorningWalk")
        clickRow(scenario, "Morning Walk")
        clickRow(scenario, "Morning Walk", R.id.add_button)
        Screen.settle(3_000)
        // A failed add hands nothing back; the app moves to the info dialog destination instead.
        assertTrue(results.toString(), results.isEmpty())
        scenario.onActivity { assertEquals(where(it), R.id.infoDialogFragment, nav(it).currentDestination?.id) }
    }

    private fun openImportedTab(scenario: ActivityScenario<Activity>) {
        // Tab index 1 of audio_type_tabs holds the imported files.
        scenario.onActivity { it.findViewById<TabLayout>(R.id.audio_type_tabs).getTabAt(1)!!.select() }
        Screen.settle(2_000)
    }

    /** Imports song-a.mp3 and song-b.mp3 through the document picker the import button opens. */
    private fun importTwoFiles(scenario: ActivityScenario<Activity>) {
        // Registers Documents under the DOCS authority so the content URIs below resolve to it.
        Robolectric.setupContentProvider(Documents::class.java, DOCS)
        val uris = listOf("song-a.mp3", "song-b.mp3").map { Uri.parse("content://$DOCS/$it") }
        // Gives each URI a duration of 2,000 ms in the metadata retriever shadow, so reading the
        // length of the imported files succeeds.
        uris.forEach { ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, it), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000") }
        openImportedTab(scenario)
        scenario.onActivity { it.findViewById<View>(R.id.import_from_files_button).performClick() }
        Screen.settle(1_000)
        scenario.onActivity {
            // The import button must have started an activity for result, and it must be the
            // system document picker.
            val picker = shadowOf(it).nextStartedActivityForResult ?: throw AssertionError("no picker opened\n" + Screen.describe(it))
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            val data = Intent().apply {
                // Both files come back in ClipData, the form a multi-select pick returns; the
                // empty label is unused.
                clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) }
            }
            // Delivers RESULT_OK with that data to the waiting picker request, as if the user had
            // picked both files.
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, data)
        }
        // Waits until the second file's name appears.
        Screen.settleUntil { var done = false; scenario.onActivity { done = Screen.describe(it).contains("song-b.mp3") }; done }
    }

    private fun listedAudioFiles(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.audio_file_list)
        // A RecyclerView's children are only its attached rows, so this lists the names on screen;
        // rows without name_text are skipped and the names are sorted so the order on screen does
        // not matter.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name_text)?.text?.toString() }.sorted()
    }

    @Test
    fun importingTwoAudioFilesFromThePickerListsThem() {
        val scenario = openMusic()
        importTwoFiles(scenario)
        scenario.onActivity { assertEquals(Screen.describe(it), listOf("song-a.mp3", "song-b.mp3"), listedAudioFiles(it)) }
    }

    @Test
    fun renamingAnImportedAudioFileChangesItsName() {
        val scenario = openMusic()
        importTwoFiles(scenario)
        // The row's button opens the file's options dialog, which is then taken as the latest
        // dialog.
        clickRow(scenario, "song-a.mp3", R.id.button)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.audio_file_rename).performClick()
        Screen.settle(2_000)
        scenario.onActivity {
            val field = it.findViewById<EditText>(R.id.text_field)
            // The rename field starts with the current name.
            assertEquals("song-a.mp3", field.text.toString())
            field.setText("Intro theme")
            it.findViewById<View>(R.id.save_button).performClick()
        }
        Screen.settleUntil { var done = false; scenario.onActivity { done = listedAudioFiles(it).contains("Intro theme") }; done }
        scenario.onActivity { assertEquals(Screen.describe(it), listOf("Intro theme", "song-b.mp3"), listedAudioFiles(it)) }
    }

    @Test
    fun deletingAnImportedAudioFileRemovesIt() {
        val scenario = openMusic()
        importTwoFiles(scenario)
        clickRow(scenario, "song-a.mp3", R.id.button)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.audio_file_delete).performClick()
        // Waits until exactly song-b.mp3 is left.
        Screen.settleUntil { var done = false; scenario.onActivity { done = listedAudioFiles(it) == listOf("song-b.mp3") }; done }
        scenario.onActivity { assertEquals(Screen.describe(it), listOf("song-b.mp3"), listedAudioFiles(it)) }
    }

    @Test
    fun extractingAudioFromAVideoAddsAnImportedEntry() {
        // Both the older storage permission and the newer media permissions are granted so the
        // picker can read media on any emulated API level.
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO,
        )
        // Reuses the seeded media store from ProjectJobsTest under the MediaStore authority, so
        // the picker lists video 7.
        Robolectric.setupContentProvider(ProjectJobsTest.SeededMediaStore::class.java, MediaStore.AUTHORITY)
        // A 3,000 ms duration for video 7, read when its audio is extracted.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, Uri.parse("content://media/external/video/media/7")), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val scenario = openMusic()
        openImportedTab(scenario)
        scenario.onActivity { it.findViewById<View>(R.id.extract_from_video_button).performClick() }
        Screen.settle()
        scenario.onActivity {
            tapPickerItem(it, "content://media/external/video/media/7")
        }
        Screen.settle(1_000)
        // After picking the video, Next starts the extraction.
        scenario.onActivity { it.findViewById<View>(R.id.next_button).performClick() }
        Screen.settleUntil { var done = false; scenario.onActivity { done = listedAudioFiles(it).isNotEmpty() }; done }
        scenario.onActivity {
            val listed = listedAudioFiles(it)
            assertEquals(Screen.describe(it), 1, listed.size)
            // Only the name's prefix is checked, so whatever follows it may vary.
            assertTrue(listed.toString(), listed.single().startsWith("Extracted audio "))
        }
    }

    /** The document provider the picker's answers point at: each file's display name. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with one row whose display name is the URI's last segment, e.g.
         * song-a.mp3, whatever projection or selection is asked for.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * Every URI reports the audio/mpeg type.
         */
        override fun getType(uri: Uri): String = "audio/mpeg"
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private companion object {
        /**
         * The result key shared by the fragment result listener and the requestKey argument passed
         * to musicFragment.
         */
        const val REQUEST_KEY = "request_key_add_music"
        /**
         * The authority of Documents, used both to register it and in the picker's URIs.
         */
        const val DOCS = "docs.test"
    }
}
