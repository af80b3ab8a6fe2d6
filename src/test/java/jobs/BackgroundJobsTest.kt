/*
 * Exercises background work the app starts by itself once its first screen launches. That work
 * removes unreferenced media files during setup, sends logged events in batches to two upload
 * endpoints, retries refused batches, and derives premium state from a verified purchase. The
 * tests share the fake servers in Servers and the app's global Koin container. Each test therefore
 * resets the servers first, and tearDown clears test purchases, turns upload failures off and
 * stops Koin. Uploads run on timers, so tests poll with waitFor and then assert, and a timeout
 * fails with the recorded requests in the message.
 */
package jobs

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.editor.model.MediaFile
import app.editor.model.ProjectSettings
import app.editor.model.Renderable
import app.editor.model.Resolution
import app.monopoly.BillingStateFlows
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Screen
import splice.data.ItemRepository
import start.Servers
import java.io.File

/** From the program's start: file cleanup at setup, event uploads, premium state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BackgroundJobsTest {

    @After
    fun tearDown() {
        // Shared state outlives a test; without these resets the next test would start with a
        // stored purchase, refusing servers or a Koin container still running.
        BillingClient.setTestPurchases(emptyList())
        Servers.upload.failUploads(false)
        stopKoin()
    }

    private fun startAndAccept() {
        val scenario = Screen.launch()
        Screen.settle()
        // Clicking accept on the first screen is what logs the legal screen's accepted event that
        // the upload tests wait for.
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
    }

    /** Settles until done() holds or maxMillis have passed; the uploads run on their own timers. */
    private fun waitFor(maxMillis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMillis
        // Polls on wall-clock time and advances the app by 500 ms each round. done() is checked
        // once more at the end, so a condition met in the last round still counts. Callers ignore
        // the result and assert afterwards, so a timeout shows up as a failed assertion.
        while (System.currentTimeMillis() < end && !done()) Screen.settle(500)
        return done()
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.list(key: String) = (this[key] ?: emptyList<Any>()) as List<Map<String, Any?>>

    @Test
    fun setupDeletesTheOrphanFileOfEachStore() {
        Servers.reset()
        val files = ApplicationProvider.getApplicationContext<Application>().filesDir
        // Creates one orphan in each of four media directories, making parent directories as
        // needed; nothing refers to them, so all four are expected to be gone after setup.
        val orphans = listOf("voice_recordings/old.m4a", "reversed_media/old.mp4", "emporium_content/old.m4a", "eclips_content/old.wav")
            .map { File(files, it).apply { parentFile!!.mkdirs(); writeText("x") } }
        // A stored project whose clip plays a reversed file: that file is referenced and stays.
        val kept = File(files, "reversed_media/kept.mp4").apply { writeText("x") }
        // Inserted before launch, so the stored project already refers to kept.mp4 through its
        // clip's reversedFilePath when setup runs.
        runBlocking {
            val factory = GlobalContext.get().get<Renderable>()
            val clip = factory.create(MediaFile.Media(path = "/sdcard/DCIM/a.mp4", isReversed = true, reversedFilePath = kept.absolutePath))
            val timeline = factory.createTimelineDescription(emptyList(), factory.createVideoTrackDescription(listOf(clip), emptyMap()), emptyList(), null)
            val settings = ProjectSettings(Resolution.RES_FULL_HD, ProjectSettings.AspectRatio.values().first(), ProjectSettings.FrameRate.FPS_60, false)
            GlobalContext.get().get<ItemRepository>().insert(factory.createProjectDescription("p-1", "Reversed", 0L, settings, timeline))
        }
        Screen.launch()
        Screen.settle()
        // Comparing with an empty list makes a failure print the files that survived.
        assertEquals(emptyList<File>(), orphans.filter { it.exists() })
        assertTrue(kept.exists())
    }

    @Test
    fun screenEventsReachThePicoServerInABatch() {
        Servers.reset()
        startAndAccept()
        val expected = listOf("UserAction legal_screen_displayed", "UserAction legal_screen_accepted")
        // Each event becomes its type followed by action_kind, or subtype when action_kind is
        // absent; e.g. type UserAction with action_kind legal_screen_displayed gives "UserAction
        // legal_screen_displayed".
        val kinds = {
            Servers.upload.picoPackets().flatMap { it.list("events") }
                .map { "${it["type"]} " + ((it["data"] as Map<*, *>)["action_kind"] ?: (it["data"] as Map<*, *>)["subtype"]) }
        }
        waitFor(30_000) { kinds().containsAll(expected) }
        // The legal screen's own events, logged through the EventLogger fan-out to Pico's tracker.
        assertTrue(Servers.upload.requests().toString() + kinds(), kinds().containsAll(expected))
        val events = Servers.upload.picoPackets().flatMap { it.list("events") }
        // Every event sent, not only the two expected, must carry a string id and type, a
        // timestamp read as Double, sampling_rate 1.0 and a non-blank app_version under user.info.
        events.forEach { event ->
            assertTrue(event.toString(), event["id"] is String && event["type"] is String && event["timestamp"] is Double)
            assertEquals(1.0, event["sampling_rate"])
            @Suppress("UNCHECKED_CAST") val user = event["user"] as Map<String, Any?>
            @Suppress("UNCHECKED_CAST") val info = user["info"] as Map<String, Any?>
            assertTrue(user.toString(), (info["app_version"] as String).isNotBlank())
        }
    }

    @Test
    fun setupEventsReachTheUploadServerInABatch() {
        Servers.reset()
        startAndAccept()
        waitFor(30_000) { Servers.upload.ralvoLixPackets().isNotEmpty() }
        val packets = Servers.upload.ralvoLixPackets()
        assertTrue(Servers.upload.requests().toString(), packets.isNotEmpty())
        // Only the first batch is examined. Its header must carry the expected bsp_id, a non-blank
        // user_id and a numeric sent_at. Each payload in it needs an id, a severity, a created_at
        // and at least one category.
        val packet = packets.first()
        assertEquals("YOUR_APP_ID", packet["bsp_id"])
        assertTrue(packet.toString(), (packet["user_id"] as String).isNotBlank() && packet["sent_at"] is Double)
        packet.list("payloads").forEach { event ->
            assertTrue(event.toString(), event["id"] is String && event["severity"] is String && event["created_at"] is Double)
            assertTrue(event.toString(), (event["categories"] as List<*>).isNotEmpty())
        }
    }

    @Test
    fun aFailedUploadKeepsTheEventsForTheNextTry() {
        Servers.reset()
        Servers.upload.failUploads(true)
        startAndAccept()
        // Both uploaders have tried and been refused.
        waitFor(30_000) { Servers.upload.refusedPackets().map { it.keys }.let { keys -> keys.any { "events" in it } && keys.any { "payloads" in it } } }
        // A refused packet shows its sender by its list key, payloads for one uploader and events
        // for the other; the ids are gathered from both.
        val refused = Servers.upload.refusedPackets().flatMap { it.list("payloads") + it.list("events") }.map { it["id"] }.toSet()
        // While uploads are refused, the server must have accepted nothing from either uploader.
        assertEquals(emptyList<Any>(), Servers.upload.ralvoLixPackets() + Servers.upload.picoPackets())
        Servers.upload.failUploads(false)
        val sent = { (Servers.upload.ralvoLixPackets().flatMap { it.list("payloads") } + Servers.upload.picoPackets().flatMap { it.list("events") }).map { it["id"] } }
        // Up to 90 seconds are allowed for the retry timers to send again.
        waitFor(90_000) { sent().containsAll(refused) }
        // Passing needs every refused id among those later accepted, and refused must be non-empty
        // so the check cannot pass on nothing.
        assertTrue("refused $refused, sent ${sent()}", refused.isNotEmpty() && sent().containsAll(refused))
    }

    @Test
    fun premiumIsFalseUnpaidAndTrueOnceAPurchaseIsVerified() {
        Servers.reset()
        startAndAccept()
        val premium = { runBlocking { GlobalContext.get().get<BillingStateFlows>().getPurchaseFlow().first() } }
        assertFalse(premium())
        // Registers one unacknowledged purchase through the billing client's test hook. The
        // premium flow is then polled until its first value turns true.
        BillingClient.setTestPurchases(listOf(Purchase(
            """{"orderId":"GPA.1","packageName":"com.splice.video.editor","productId":"premium_yearly",""" +
                """"purchaseTime":1700000000000,"purchaseToken":"token-1","acknowledged":false}"""
        )))
        // The verify answer's user, now subscribed, becomes the setup's user in the same run.
        waitFor(20_000) { premium() }
        // Both must hold: premium is true and Servers.oracle recorded at least one POST to
        // /purchases/verify. The recorded requests are the failure message.
        assertTrue(Servers.oracle.requests().toString(), premium() && Servers.oracle.requests().any { it.startsWith("POST /purchases/verify") })
    }
}
