package start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: launches the app through its manifest and prints what the first
 * screen shows, saving a PNG of it under target/. Not part of the test run (see the pom).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        Servers.reset()
        val scenario = Screen.launch()
        Screen.settle()
        if (System.getProperty("dump") != null) Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { it.className.startsWith("app.") || it.className.contains("dormevan") || it.className.contains("ramen") }) { println("THREAD " + t.name); st.take(40).forEach { println("   at " + it) } } }
        scenario.onActivity { activity ->
            println("Screen shows:\n" + Screen.describe(activity))
            val png = File(System.getProperty("screenshot.dir", "target"), "start.png")
            Screen.savePng(activity, png)
            println("Saved $png")
        }
    }
}
