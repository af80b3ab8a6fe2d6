package jobs

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.domain.repository.MediaExporter
import app.editor.model.ProjectSettings
import com.splice.video.editor.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Screen
import start.Servers

/** Jobs 11-14 from the program's start: a saved project opens in the editor from the list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorJobsTest {

    @After
    fun tearDown() = stopKoin()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    /** Stores a project through the program's own export, launches, accepts the terms and taps the project in the list. */
    private fun openEditorOn(name: String): ActivityScenario<Activity> {
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO,
        )
        Servers.reset()
        runBlocking {
            GlobalContext.get().get<MediaExporter>()
                .exportMedia(name, ProjectSettings.AspectRatio.values().first(), listOf("/sdcard/DCIM/a.mp4", "/sdcard/DCIM/b.mp4"), false)
        }
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        scenario.onActivity {
            val list = it.findViewById<RecyclerView>(R.id.project_list)
            val row = (0 until list.childCount).map(list::getChildAt)
                .first { row -> row.findViewById<TextView>(R.id.title).text.toString() == name }
            row.performClick()
        }
        Screen.settle()
        return scenario
    }

    @Test
    fun tappingASavedProjectOpensTheEditorWithItsClips() {
        val scenario = openEditorOn("Holiday")
        scenario.onActivity {
            val shown = Screen.describe(it)
            println("EDITOR-SCREEN\n$shown")
            assertTrue(shown, it.shown(R.id.timeline_view))
            assertTrue(shown, it.shown(R.id.preview_player_component))
        }
    }
}
