/*
 * Checks the start of the program: setup against the test server, the terms screen with its links,
 * and the project list behind it. Each test resets the servers, launches and settles, and some
 * change the server, the stored data or the server address before launching. A later run is
 * modelled either by a second launch in the same process or by stopping Koin and running the
 * application's onCreate again, which keeps stored data.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.view.View
import com.dormevan.splice.SpliceApp
import com.splice.video.editor.R
import org.junit.After
import app.domain.repository.MediaExporter
import app.editor.model.ProjectSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** From the program's start: setup against the Oracle stand-in, the legal screen, the project list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartJobsTest {

    @After
    fun tearDown() {
        // Koin is stopped so the next test starts a new object graph.
        stopKoin()
        // One test points the server address at a dead port, so the address is set back to the
        // test server after every test.
        System.setProperty("oracle.base.url", Servers.oracle.baseUrl())
    }

    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    /**
     * On a first run the terms come before the list; accepting them must reach the server on one
     * of two legal endpoints.
     */
    @Test
    fun firstRunAcceptsTheTermsAndOpensTheEmptyProjectList() {
        Servers.reset()
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity { assertTrue(Screen.describe(it), it.shown(R.id.accept_button)) }
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        scenario.onActivity { assertTrue(Screen.describe(it), it.shown(R.id.no_project_layout)) }
        assertTrue(Servers.oracle.requests().toString(), Servers.oracle.requests().any { it.startsWith("POST /users/me/legal") || it.startsWith("POST /users/me/terms_of_service") })
    }

    @Test
    fun setupWithoutTheBackendShowsTheSetupError() {
        Servers.reset()
        // Set before launch, to a local port the test does not serve, so setup cannot reach its
        // backend.
        System.setProperty("oracle.base.url", "http://127.0.0.1:9/")
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity {
            assertTrue(Screen.describe(it), it.shown(R.id.app_setup_error_container))
            // The setup error replaces the terms screen.
            assertEquals(false, it.shown(R.id.accept_button))
        }
    }

    @Test
    fun aSavedProjectIsListedOnceTheTermsAreAccepted() {
        Servers.reset()
        // The user has allowed storage access, without which the list shows its permission view.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // The project is stored before launch, so the list shows it on its first load.
        runBlocking {
            GlobalContext.get().get<MediaExporter>()
                .exportMedia("Holiday", ProjectSettings.AspectRatio.values().first(), listOf("/sdcard/DCIM/a.mp4"), false)
        }
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        scenario.onActivity {
            val shown = Screen.describe(it)
            assertTrue(shown, shown.contains("Holiday"))
            assertFalse(shown, it.shown(R.id.no_project_layout))
        }
    }

    /**
     * The second launch runs in the same process and keeps its graph, unlike
     * changedTermsShowTheUpdateVariant.
     */
    @Test
    fun aSecondRunWithTheTermsAcceptedGoesStraightToTheProjectList() {
        Servers.reset()
        val first = Screen.launch()
        Screen.settle()
        first.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        first.close()
        val second = Screen.launch()
        Screen.settle()
        second.onActivity {
            assertTrue(Screen.describe(it), it.shown(R.id.no_project_layout))
            // The terms are not shown again once accepted.
            assertFalse(it.shown(R.id.accept_button))
        }
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheBrowser() {
        Servers.reset()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // Registers an activity that handles https views, so the link intents resolve to
        // something.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        }
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity {
            val label = it.findViewById<TextView>(R.id.accept_label)
            (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java).forEach { span -> span.onClick(label) }
        }
        Screen.settle()
        // Only view intents are kept, and as a set, so neither their order nor repeats matter.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString }.toSet()
        assertEquals(setOf("https://legal.invalid/terms", "https://legal.invalid/privacy"), opened)
    }

    @Test
    fun changedTermsShowTheUpdateVariant() {
        Servers.reset()
        val first = Screen.launch()
        Screen.settle()
        first.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        first.close()
        // Changes the legal versions the server reports after the first acceptance.
        Servers.oracle.setLegalVersions("2", "1")
        // A later run is a new process: the app's object graph starts again, its stored data stays.
        stopKoin()
        ApplicationProvider.getApplicationContext<SpliceApp>().onCreate()
        val second = Screen.launch()
        Screen.settle()
        second.onActivity {
            // The update variant's button shows instead of the list.
            assertTrue(Screen.describe(it), it.shown(R.id.tos_button))
            assertFalse(it.shown(R.id.no_project_layout))
        }
    }
}
