package jobs

import android.view.View
import androidx.startup.InitializationProvider
import com.splice.video.editor.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Screen
import start.Servers

/** From the program's start: the app coming to the foreground opens a Pico session, whose event is uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PicoSessionJobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theForegroundSessionStartReachesThePicoServer() {
        Servers.reset()
        // The system creates the manifest's providers at process start; Robolectric leaves that to the test.
        // Its androidx.startup entry attaches the process lifecycle that the session collector follows.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.splice.video.editor.androidx-startup")
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        @Suppress("UNCHECKED_CAST")
        val sessions = {
            Servers.upload.picoPackets().flatMap { (it["events"] ?: emptyList<Any>()) as List<Map<String, Any?>> }
                .filter { it["type"] == "Session" }
        }
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && sessions().isEmpty()) Screen.settle(500)
        // ON_START of the process lifecycle, through the session collector, opens a session.
        // (Earlier tests' graphs in this JVM follow the same process lifecycle, so more than one may come.)
        val starts = sessions().filter { (it["data"] as Map<*, *>)["subtype"] == "session_start" }
        assertTrue(Servers.upload.picoPackets().toString(), starts.isNotEmpty())
        starts.forEach { assertTrue(it.toString(), it["id"] is String && it["timestamp"] is Double) }
    }
}
