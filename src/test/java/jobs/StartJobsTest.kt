package jobs

import android.app.Activity
import android.view.View
import com.splice.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Screen
import start.Servers

/** Jobs 1-2 from the program's start: setup against the Oracle stand-in, the legal screen, the project list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartJobsTest {

    @After
    fun tearDown() {
        stopKoin()
        System.setProperty("oracle.base.url", Servers.oracle.baseUrl())
    }

    private fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true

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
        System.setProperty("oracle.base.url", "http://127.0.0.1:9/")
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity {
            assertTrue(Screen.describe(it), it.shown(R.id.app_setup_error_container))
            assertEquals(false, it.shown(R.id.accept_button))
        }
    }
}
