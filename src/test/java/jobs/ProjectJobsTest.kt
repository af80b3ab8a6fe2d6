/*
 * Drives the program from launch through the terms screen to the project list under Robolectric,
 * and checks both what the list shows and what is stored. startWith stores projects through
 * MediaExporter before launching and then accepts the terms. stored and storedNames read the
 * projects back through ProjectListSource, so each test can compare the screen with storage.
 * openMenuOf opens a row's menu dialog and clickInMenu acts on that same dialog through
 * ShadowDialog.getLatestDialog, so the two must be called in that order. Storage permission is
 * granted, or answered on the activity, before the list can appear.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.domain.repository.MediaExporter
import app.domain.repository.ProjectListSource
import app.editor.model.ProjectSettings
import base.functional.Either
import com.splice.video.editor.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Screen
import start.tapPickerItem
import start.Servers

/** From the program's start: the project list, its menu (rename, duplicate, delete), the media picker and the settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProjectJobsTest {

    /**
     * Koin's GlobalContext is shared by the whole process, and startWith and stored resolve from
     * it, so it is stopped after every test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, so every use reads the application Robolectric currently holds for the running
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * isShown is true only when the view and all its ancestors are visible and attached. A missing
     * id gives false rather than a NullPointerException.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    /**
     * Grants the older storage permission and both media-specific ones on the shadow application,
     * so whichever of them the list screen checks is held. Tests that expect the list call this
     * before startWith.
     */
    private fun grantStorage() = shadowOf(app).grantPermissions(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO,
    )

    /** Stores projects through the program's own export, launches, accepts the terms and waits for the list. */
    private fun startWith(vararg names: String): ActivityScenario<Activity> {
        // The servers are reset before anything is exported or launched, so state from an earlier
        // test does not reach this run.
        Servers.reset()
        // runBlocking makes every export finish before the launch. Each name becomes one project
        // with a single clip at /sdcard/DCIM/<name>.mp4 and the first aspect ratio. With no names
        // nothing is stored, and the list opens empty.
        runBlocking {
            names.forEach {
                GlobalContext.get().get<MediaExporter>()
                    .exportMedia(it, ProjectSettings.AspectRatio.values().first(), listOf("/sdcard/DCIM/$it.mp4"), false)
            }
        }
        val scenario = Screen.launch()
        Screen.settle()
        // A fresh start shows the terms screen first; the project list only follows once they are
        // accepted.
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        return scenario
    }

    /**
     * fetchProjects returns an Either, and the cast to Success throws ClassCastException on a
     * failure, which fails the test. value is a flow, and first() takes its first emission as the
     * current list.
     */
    private fun stored() = runBlocking {
        (GlobalContext.get().get<ProjectListSource>().fetchProjects() as Either.Success).value.first()
    }

    /**
     * Sorted, so storage order does not matter: stored "Holiday" and "Copy of Holiday" give ["Copy
     * of Holiday", "Holiday"], the same order listedTitles produces.
     */
    private fun storedNames() = stored().map { it.projectName }.sorted()

    /**
     * Counts only the RecyclerView's attached children, so rows scrolled off screen are not
     * listed. The titles are sorted to line up with storedNames.
     */
    private fun listedTitles(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.project_list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }.sorted()
    }

    /**
     * Matches the title exactly. first throws NoSuchElementException when no visible row has it.
     * The 1000 ms settle gives the menu dialog time to appear before clickInMenu reads it.
     */
    private fun openMenuOf(scenario: ActivityScenario<Activity>, title: String) {
        scenario.onActivity {
            val list = it.findViewById<RecyclerView>(R.id.project_list)
            val row = (0 until list.childCount).map(list::getChildAt)
                .first { row -> row.findViewById<TextView>(R.id.title).text.toString() == title }
            row.findViewById<View>(R.id.menu_button).performClick()
        }
        Screen.settle(1_000)
    }

    /**
     * Acts on the most recent dialog, so it must follow openMenuOf. The 2000 ms settle lets the
     * chosen action update storage and the list.
     */
    private fun clickInMenu(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        Screen.settle(2_000)
    }

    /**
     * No permission is granted here, so the launch asks for storage. Robolectric records that
     * request, and the test answers it as denied.
     */
    @Test
    fun aDeniedStoragePermissionShowsThePermissionView() {
        val scenario = startWith("Holiday")
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            // The list of requested permissions is the failure message, so a request without
            // READ_EXTERNAL_STORAGE shows what was actually asked for.
            assertTrue(request.requestedPermissions.toList().toString(),
                request.requestedPermissions.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE))
            // Calls the activity's callback directly, with PERMISSION_DENIED for each requested
            // permission.
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        }
        Screen.settle(1_000)
        scenario.onActivity {
            val shown = Screen.describe(it)
            // The test accepts either denial view. The stored "Holiday" must not be visible while
            // access is denied.
            assertTrue(shown, it.shown(R.id.permission_denied_view) || it.shown(R.id.permission_denied_permanently_view))
            assertFalse(shown, shown.contains("Holiday"))
        }
    }

    /** Answers the system's storage request as its dialog does. */
    private fun answerStorage(scenario: ActivityScenario<Activity>, result: Int) = scenario.onActivity {
        val request = shadowOf(it).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(it).receiveResult(request, Activity.RESULT_OK, android.content.Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    }

    @Test
    fun allowAfterADenialShowsTheListOnceGranted() {
        val scenario = startWith("Holiday")
        // Rationale is set to true before the denial, which is the platform's state for a
        // permission the program may still ask for again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE, true)
        answerStorage(scenario, PackageManager.PERMISSION_DENIED)
        Screen.settle(1_000)
        scenario.onActivity { it.findViewById<View>(R.id.allow_access_positive_cta).performClick() }
        // The permission is granted before the granted answer is delivered, so a later permission
        // check agrees with that answer.
        grantStorage()
        // Clicking the positive button has started a second request, and this answers it.
        answerStorage(scenario, PackageManager.PERMISSION_GRANTED)
        Screen.settle(1_000)
        scenario.onActivity {
            assertTrue(Screen.describe(it), it.shown(R.id.project_list) && !it.shown(R.id.permission_denied_view))
            assertEquals(listOf("Holiday"), listedTitles(it))
        }
    }

    @Test
    fun renameFromTheProjectMenuChangesTheListAndTheDatabase() {
        grantStorage()
        val scenario = startWith("Holiday")
        openMenuOf(scenario, "Holiday")
        clickInMenu(R.id.project_rename)
        scenario.onActivity {
            val field = it.findViewById<EditText>(R.id.text_field)
            // The rename field opens holding the current name.
            assertEquals("Holiday", field.text.toString())
            field.setText("Summer")
            it.findViewById<View>(R.id.save_button).performClick()
        }
        var titles = emptyList<String>()
        // Polls until the list shows only "Summer". The closure refreshes `titles` inside
        // onActivity on each pass and returns whether they match.
        Screen.settleUntil { scenario.onActivity { titles = listedTitles(it) }; titles == listOf("Summer") }
        // The check is repeated with Screen.describe as its message, so a mismatch reports what
        // the screen shows.
        scenario.onActivity { assertEquals(Screen.describe(it), listOf("Summer"), listedTitles(it)) }
        // The new name must also reach storage, not only the row's text.
        assertEquals(listOf("Summer"), storedNames())
    }

    @Test
    fun duplicateFromTheProjectMenuAddsACopy() {
        grantStorage()
        val scenario = startWith("Holiday")
        openMenuOf(scenario, "Holiday")
        clickInMenu(R.id.project_duplicate)
        Screen.settle()
        val names = storedNames()
        // The copy is named by prefixing "Copy of ", and the original keeps its name; both lists
        // are sorted.
        assertEquals(listOf("Copy of Holiday", "Holiday"), names)
        scenario.onActivity { assertEquals(Screen.describe(it), names, listedTitles(it)) }
        val copy = stored().first { it.projectName != "Holiday" }
        val original = stored().first { it.projectName == "Holiday" }
        // The copy is stored as a separate project with its own id.
        assertFalse(copy.projectId == original.projectId)
        // It keeps the original's clips, compared by asset path and in order.
        assertEquals(original.timeline.videoTrack.clips.map { it.asset.path }, copy.timeline.videoTrack.clips.map { it.asset.path })
    }

    @Test
    fun deleteAfterConfirmingRemovesTheProject() {
        grantStorage()
        // Two projects, so one remains after the delete and the list, not the empty layout, is
        // checked.
        val scenario = startWith("Holiday", "Trip")
        openMenuOf(scenario, "Holiday")
        clickInMenu(R.id.project_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.settle()
        assertEquals(listOf("Trip"), storedNames())
        scenario.onActivity { assertEquals(Screen.describe(it), listOf("Trip"), listedTitles(it)) }
    }

    @Test
    fun cancellingTheDeleteDialogKeepsTheProject() {
        grantStorage()
        val scenario = startWith("Holiday")
        openMenuOf(scenario, "Holiday")
        clickInMenu(R.id.project_delete)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // cancel() closes the dialog as the back key would, without pressing either button.
        dialog.cancel()
        Screen.settle()
        assertEquals(listOf("Holiday"), storedNames())
        scenario.onActivity { assertEquals(listOf("Holiday"), listedTitles(it)) }
    }

    @Test
    fun pickingTwoImagesAndAVideoThenStartStoresAProjectWithThreeClipsInOrder() {
        grantStorage()
        // Registers SeededMediaStore under the MediaStore authority, so the picker's queries reach
        // its rows instead of an empty provider.
        Robolectric.setupContentProvider(SeededMediaStore::class.java, MediaStore.AUTHORITY)
        // No projects are stored, so the empty layout with its create button is shown.
        val scenario = startWith()
        scenario.onActivity { assertTrue(Screen.describe(it), it.shown(R.id.no_project_layout)) }
        scenario.onActivity { it.findViewById<View>(R.id.create_first_project_button).performClick() }
        Screen.settle()
        // Taps are not in the grid's order (image 2, the video, image 1), so the last assertion
        // proves clips follow the order of the taps.
        val picked = listOf(
            "content://media/external/images/media/2",
            "content://media/external/video/media/7",
            "content://media/external/images/media/1",
        )
        scenario.onActivity {
            val grid = it.findViewById<RecyclerView>(R.id.assets_grid)
            // One video and two images from SeededMediaStore give three grid items.
            assertEquals(Screen.describe(it), 3, grid.adapter?.itemCount)
        }
        picked.forEach { uri ->
            scenario.onActivity { tapPickerItem(it, uri) }
            Screen.settle(500)
        }
        scenario.onActivity { it.findViewById<View>(R.id.next_button).performClick() }
        Screen.settle()
        scenario.onActivity { assertTrue(Screen.describe(it), it.shown(R.id.start_button)) }
        // Start stores the project and opens the editor on it.
        scenario.onActivity { it.findViewById<View>(R.id.start_button).performClick() }
        Screen.settle()
        scenario.onActivity {
            val host = (it as androidx.fragment.app.FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
            // Start navigates to the editor destination.
            assertEquals(Screen.describe(it), R.id.mainEditorFragment, host.navController.currentDestination?.id)
            // The project id passed as the editor's argument must be that of the project just
            // stored.
            assertEquals(stored().single().projectId, host.navController.currentBackStackEntry?.arguments?.getString("projectId"))
        }
        val projects = stored()
        assertEquals(1, projects.size)
        // Clip paths are the picked content URIs, in the order they were tapped.
        assertEquals(picked, projects.single().timeline.videoTrack.clips.map { it.asset.path })
    }

    /** MediaStore as the picker's loader queries it: two images and a video in one folder. */
    class SeededMediaStore : ContentProvider() {
        /**
         * Returning true reports the provider as created.
         */
        override fun onCreate() = true
        /**
         * A null projection is answered with only the _ID column. Each row is built to match
         * whatever projection the caller passes.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
            // The URI picks the rows: the video collection gives id 7 modified at 300, images give
            // ids 2 (200) and 1 (100), and any other URI gives none. An images query for [_ID,
            // DATE_MODIFIED] thus returns (2, 200) then (1, 100).
            val rows = if (uri.toString().contains("/video/")) listOf(7L to 300L) else if (uri.toString().contains("/images/")) listOf(2L to 200L, 1L to 100L) else emptyList()
            return MatrixCursor(columns).apply {
                rows.forEach { (id, modified) ->
                    addRow(columns.map<String, Any?> { column ->
                        when (column) {
                            MediaStore.MediaColumns._ID -> id
                            MediaStore.MediaColumns.DATE_MODIFIED -> modified
                            MediaStore.MediaColumns.WIDTH -> 1080
                            MediaStore.MediaColumns.HEIGHT -> 1920
                            MediaStore.MediaColumns.ORIENTATION -> 0
                            // A duration is given to images too; the picker can read it from any
                            // row.
                            MediaStore.MediaColumns.DURATION -> 3_000L
                            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> "Camera"
                            // Each display name is built from the id, for example "media7".
                            MediaStore.MediaColumns.DISPLAY_NAME -> "media$id"
                            else -> null
                        }
                    }.toTypedArray())
                }
            }
        }
        // As MediaStore answers, so an image is taken for an image.
        override fun getType(uri: Uri): String? = if (uri.toString().contains("/images/")) "image/jpeg" else if (uri.toString().contains("/video/")) "video/mp4" else null
        // Thumbnails read an empty file (Glide shows nothing) rather than failing to open one.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File.createTempFile("seeded", ".jpg").apply { deleteOnExit() }, ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * The picker only reads, so writes change nothing: null for an insert and 0 rows for a
         * delete or an update.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
