/*
 * Opens a hidden menu by holding several fingers on an invisible overlay, and checks what its
 * items do against the test servers. hold injects multi-touch down events and advances the main
 * looper's clock. follow launches an activity the program asked to start, since Robolectric
 * records such intents without running them. openMenu combines both and returns the latest
 * AlertDialog, on which pick clicks an item by title. A development device, set on the server
 * before start, opens the menu with a two-finger hold and gets extra items.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ids.IdValueLabelMapper
import app.log.IdRepository
import app.monopoly.BillingStateFlows
import app.oracle.api.OracleClient
import com.dormevan.splice.SpliceApp
import com.splice.video.editor.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.Servers
import java.time.Duration

/** From the program's start: the hold opens the secret menu, its items run. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SecretMenuJobsTest {

    /**
     * Read again on each use, so it is the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // Stops the process-wide Koin context, so the next test's start can create a new one.
        stopKoin()
    }

    /** Starts the program, accepts the terms and returns the main screen, on which setup installed the menu. */
    private fun startAndAccept(): ActivityScenario<Activity> {
        val scenario = Screen.launch()
        Screen.settle()
        // Accepting the terms comes first, since the tests need the main screen with the overlay.
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        return scenario
    }

    /** Puts [fingers] fingers down on the overlay, one after another, and keeps them there for [millis]. */
    private fun hold(scenario: ActivityScenario<Activity>, fingers: Int, millis: Long) {
        // Every event shares one down time. Event k holds k pointers with ids 0..k-1, placed 40 px
        // apart from x=50 at y=300, so three fingers touch at 50, 90 and 130.
        scenario.onActivity { activity ->
            val overlay = activity.findViewById<View>(R.id.secret_menu_invisible_overlay)
            val time = SystemClock.uptimeMillis()
            for (count in 1..fingers) {
                val props = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
                val coords = Array(count) { MotionEvent.PointerCoords().apply { x = 50f + 40f * it; y = 300f } }
                // Later fingers use ACTION_POINTER_DOWN with the new pointer's index packed above
                // ACTION_POINTER_INDEX_SHIFT. The third finger has index 2, which gives 5 or (2
                // shl 8), 0x205.
                val action = if (count == 1) MotionEvent.ACTION_DOWN
                else MotionEvent.ACTION_POINTER_DOWN or ((count - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
            }
        }
        // Advances the main looper's clock by millis, so callbacks that are due within the hold
        // run. No up event is sent, so the fingers stay down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Screen.idle()
    }

    /** The next activity the program started by [className], launched as the system would. */
    private fun follow(className: String): ActivityScenario<Activity> {
        // Drains the recorded intents until the class matches. Intents before the match are
        // consumed and lost, and the sequence ends when none are left.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == className }
        assertTrue("$className was not started", intent != null)
        // The intent is launched here, and idle lets the new activity show its dialog.
        return ActivityScenario.launch<Activity>(intent!!).also { Screen.idle() }
    }

    /**
     * The cast fails if the latest dialog is not an appcompat AlertDialog.
     */
    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Depth-first, in child order. Buttons and edit fields count as TextViews, and blank texts are
     * left out.
     */
    private fun texts(view: View): List<String> = buildList {
        fun walk(v: View) {
            (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let(::add)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    /**
     * Each list item's toString, in adapter order.
     */
    private fun AlertDialog.items(): List<String> =
        (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() }

    /** Holds as the installer's config sets for a user of this kind and returns the menu dialog. */
    private fun openMenu(scenario: ActivityScenario<Activity>, development: Boolean = false): AlertDialog {
        if (development) hold(scenario, fingers = 2, millis = 1_100) else hold(scenario, fingers = 3, millis = 2_100)
        follow("com.dormevan.brimedex.ui.BrimeDexActivity")
        return latestDialog()
    }

    /**
     * Picks the first item that contains the title as a substring. A missing title fails with the
     * list of items as the message.
     */
    private fun AlertDialog.pick(title: String) {
        val index = items().indexOfFirst { it.contains(title) }
        assertTrue("$title not in ${items()}", index >= 0)
        // Clicks by position, with a null view and an id of 0, as a tap on that row would.
        listView.performItemClick(null, index, 0)
        Screen.idle()
    }

    @Test
    fun theThreeFingerHoldOpensTheMenuWithTheVersionInItsTitle() {
        Servers.reset()
        val scenario = startAndAccept()
        // Lifting a finger before the delay ends opens nothing.
        hold(scenario, fingers = 3, millis = 1_000)
        scenario.onActivity {
            val overlay = it.findViewById<View>(R.id.secret_menu_invisible_overlay)
            val t = SystemClock.uptimeMillis()
            // A single-pointer ACTION_UP ends the gesture.
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50f, 300f, 0))
        }
        // Another 2000 ms passes, 3000 ms after the fingers went down, yet no menu activity may
        // have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == "com.dormevan.brimedex.ui.BrimeDexActivity" })

        val menu = openMenu(scenario)
        // The menu title carries the installed version name, read here the same way.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        val shown = texts(menu.window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.startsWith(app.getString(R.string.secret_menu_how_can_i_help_you)) && it.contains(" $version (") })
        // An ordinary user gets no development items.
        assertFalse(menu.items().toString(), menu.items().any { it.contains("force isPremium") || it.contains("Quit app") })
        // An ordinary user's menu has exactly five items.
        assertEquals(5, menu.items().size)
    }

    @Test
    fun appInfoAndDeviceInfoAreCopiedToTheClipboard() {
        Servers.reset()
        val scenario = startAndAccept()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        openMenu(scenario).pick(app.getString(R.string.app_info_item))
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The app info line begins with the version name followed by " (".
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().startsWith("$version ("))
        openMenu(scenario).pick(app.getString(R.string.device_info_item))
        // The device info line ends with the API level of the emulated device.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().endsWith("Android API 35"))
    }

    @Test
    fun theIdsItemListsTheUsersIds() {
        Servers.reset()
        val scenario = startAndAccept()
        openMenu(scenario).pick(app.getString(R.string.id_item))
        follow("com.dormevan.ramen.brimedex.ui.ids.IDsActivity")
        Screen.settle(1_000)
        // The expected labels come from the same IdRepository and mapper. The non-empty check
        // stops an empty dialog from matching an empty list.
        val expected = runBlocking { GlobalContext.get().get<IdRepository>().getAllIds().map(IdValueLabelMapper) }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, latestDialog().items())
    }

    /**
     * Opens the gift code dialog through the menu, types the code and confirms. The 2000 ms settle
     * lets the server call and its answer finish.
     */
    private fun redeem(scenario: ActivityScenario<Activity>, code: String) {
        openMenu(scenario).pick(app.getString(R.string.redeem_gift_code_item))
        follow("com.dormevan.ramen.brimedex.ui.redeemgiftcode.RedeemGiftCodeActivity")
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.editText)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.settle(2_000)
    }

    @Test
    fun aRegisteredGiftCodeIsRedeemed() {
        Servers.reset()
        // The code is registered on the server before start, so the redeem call finds it.
        Servers.oracle.addGiftCode("WELCOME", "premium_gift")
        val scenario = startAndAccept()
        redeem(scenario, "WELCOME")
        assertTrue(Servers.oracle.requests().contains("POST /users/me/gift_codes/redeem"))
        // No toast means no error was reported.
        assertNull(ShadowToast.getTextOfLatestToast())
        // The server's answer, now holding the gift's subscription, becomes the program's user.
        assertEquals(listOf("premium_gift"), GlobalContext.get().get<OracleClient>().currentUser.activeSubscriptionsIds)
    }

    @Test
    fun anUnknownOrEmptyGiftCodeShowsTheErrorToast() {
        Servers.reset()
        val scenario = startAndAccept()
        // An unknown code and an empty one must both give the same error toast.
        for (code in listOf("NOPE", "")) {
            // Reset on each pass, so the toast from the first code cannot satisfy the check on the
            // second.
            ShadowToast.reset()
            redeem(scenario, code)
            assertEquals(app.getString(R.string.redeem_gift_code_error_820), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun privacyRequestMailsTheServersAddressWithItsTag() {
        Servers.reset()
        openMenu(startAndAccept()).pick(app.getString(R.string.privacy_request_title))
        // A send intent may come wrapped in a chooser; EXTRA_INTENT is unwrapped so the SENDTO
        // intent inside is found either way.
        val email = generateSequence { shadowOf(app).nextStartedActivity }
            .map { if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it }
            .first { it.action == Intent.ACTION_SENDTO }
        // Exactly one recipient.
        assertEquals(listOf("privacy@example.invalid"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The subject is the item's title followed by a bracketed tag.
        assertEquals(app.getString(R.string.privacy_request_title) + " [privacy-cc@example.invalid]", email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aDevelopmentDeviceGetsTheDevelopmentItemsOnATwoFingerHold() {
        Servers.reset()
        // The server marks this device as a development device before start, so setup already
        // knows it.
        Servers.oracle.setDevelopmentDevice(true)
        val scenario = startAndAccept()
        val items = openMenu(scenario, development = true).items()
        // The force-premium toggle is among the items, and an item containing "Delete" comes last.
        assertTrue(items.toString(), items.any { it.contains("Toggle force isPremium") } && items.last().contains("Delete"))
    }

    @Test
    fun forceAndRestorePremiumChangeThePremiumState() {
        Servers.reset()
        Servers.oracle.setDevelopmentDevice(true)
        val scenario = startAndAccept()
        val billing = GlobalContext.get().get<BillingStateFlows>()
        // The flow may hold null, true or false before the toggle.
        val before = billing.getConnectionFlow().value
        openMenu(scenario, development = true).pick("Toggle force isPremium")
        // The toggle gives true unless the value was already true: null or false become true, and
        // true becomes false.
        assertEquals(before != true, billing.getConnectionFlow().value)
        openMenu(scenario, development = true).pick("Restore isPremium")
        // Restore sets the flow back to null.
        assertNull(billing.getConnectionFlow().value)
    }

    @Test
    fun clearTermsHistoryShowsTheLegalScreenOnTheNextStart() {
        Servers.reset()
        Servers.oracle.setDevelopmentDevice(true)
        val first = startAndAccept()
        openMenu(first, development = true).pick("Clear ToS history")
        Screen.settle(2_000)
        // The plain "Success." toast confirms the history was cleared.
        assertEquals("Success.", ShadowToast.getTextOfLatestToast())
        first.close()
        // A later run is modelled as a new process: Koin is stopped and the application's onCreate
        // runs again, while stored data stays.
        stopKoin()
        ApplicationProvider.getApplicationContext<SpliceApp>().onCreate()
        val second = Screen.launch()
        Screen.settle()
        // With the history cleared, the terms screen appears again on the next start.
        second.onActivity { assertTrue(Screen.describe(it), it.findViewById<View>(R.id.accept_button)?.isShown == true) }
    }

    @Test
    fun experimentsAndSetSegmentAskTheServer() {
        Servers.reset()
        Servers.oracle.setDevelopmentDevice(true)
        val scenario = startAndAccept()
        openMenu(scenario, development = true).pick("Experiments")
        follow("com.dormevan.ramen.brimedex.ui.experiments.ExperimentsActivity")
        Screen.settle(1_000)
        // With no experiments on the server, both screens show the "no compatible active
        // experiments" text.
        assertTrue(texts(latestDialog().window!!.decorView).toString(),
            texts(latestDialog().window!!.decorView).any { it.contains("no compatible active experiments") })
        openMenu(scenario, development = true).pick("Set Experiment Segment")
        follow("com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity")
        Screen.settle(1_000)
        assertTrue(texts(latestDialog().window!!.decorView).any { it.contains("no compatible active experiments") })
        // Each screen fetched the experiments once, so exactly two such requests were made.
        assertEquals(2, Servers.oracle.requests().count { it == "GET /brimedex/experiments" })
    }

    @Test
    fun aRegisteredExperimentIsListedAndItsSegmentIsSetOnTheServer() {
        Servers.reset()
        Servers.oracle.setDevelopmentDevice(true)
        // One experiment with two segments is registered before start.
        Servers.oracle.addExperiment("paywall_copy", listOf("Control", "Short"))
        val scenario = startAndAccept()
        openMenu(scenario, development = true).pick("Experiments")
        follow("com.dormevan.ramen.brimedex.ui.experiments.ExperimentsActivity")
        Screen.settle(1_000)
        // Each line shows the experiment's name and its current segment, which starts as not
        // segmented.
        assertEquals(listOf("paywall_copy: Not segmented"), latestDialog().items())

        openMenu(scenario, development = true).pick("Set Experiment Segment")
        follow("com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity")
        Screen.settle(1_000)
        assertEquals(listOf("paywall_copy"), latestDialog().items())
        // Opens the segment dialog for the only experiment.
        latestDialog().listView.performItemClick(null, 0, 0)
        Screen.idle()
        // The segment dialog's drop-down offers the experiment's segments; the second is picked.
        val segmentDialog = latestDialog()
        val dropDown = segmentDialog.findViewById<android.widget.AutoCompleteTextView>(R.id.dropDownList)!!
        // Each segment is labelled with its index and name.
        assertEquals(listOf("0 - Control", "1 - Short"), (0 until dropDown.adapter.count).map { dropDown.adapter.getItem(it).toString() })
        // The listener is called directly, with position 1 and id 1, as a tap on the second row
        // would.
        dropDown.onItemClickListener.onItemClick(null, null, 1, 1)
        segmentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()
        // Back in the picker, Save sends the choice.
        ShadowToast.reset()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.settle(2_000)
        assertTrue(Servers.oracle.requests().contains("POST /users/me/experiments"))
        // The toast confirms the change.
        assertEquals("Experiment segments changed.", ShadowToast.getTextOfLatestToast())
        // The server's answer, now forcing the segment, becomes the program's settings; the program restarts through ExitActivity.
        assertEquals(mapOf("paywall_copy" to 1), GlobalContext.get().get<OracleClient>().currentSettings.experiments)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }
            .any { it.component?.className == "com.dormevan.ramen.brimedex.ui.ExitActivity" })
    }

    @Test
    fun quitGoesThroughTheExitActivity() {
        Servers.reset()
        Servers.oracle.setDevelopmentDevice(true)
        val scenario = startAndAccept()
        openMenu(scenario, development = true).pick("Quit app")
        // Launching it would end the test JVM (exitProcess); the program starts it as a new, cleared task.
        val intent: Intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == "com.dormevan.ramen.brimedex.ui.ExitActivity" }
        // The flag only has to be among the intent's flags; others may be set too.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
