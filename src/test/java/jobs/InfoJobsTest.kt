/*
 * Drives the app from launch under Robolectric and checks three screens reached from the project
 * list: the info menu's contact-support action, the About screen's links, and the feedback form.
 * Each test resets the servers, launches, accepts the terms, and then acts through views found by
 * id. Robolectric's shadows record started activities and shown dialogs, so the assertions read
 * the intents the app fired and the dialogs it showed. Koin is stopped after every test so the
 * next launch starts from an empty global context.
 */
package jobs

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.splice.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Screen
import start.Servers

/** From the program's start: About's links, the info menu (contact support) and feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InfoJobsTest {

    /**
     * Koin's global context would otherwise outlive this test in the shared JVM, so it is stopped
     * after each test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, so the application context is fetched on every use and not captured when the test
     * instance is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** First run: terms accepted, the project list shown. */
    private fun projectList(): ActivityScenario<Activity> {
        Servers.reset()
        val scenario = Screen.launch()
        Screen.settle()
        // The first screen after launch is the terms screen, and accepting it leads to the project
        // list; the second settle lets that change finish before the scenario is handed back.
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        return scenario
    }

    /** The info menu sheet, opened from the project list's button. */
    private fun infoMenu(scenario: ActivityScenario<Activity>): Dialog {
        scenario.onActivity { it.findViewById<View>(R.id.info_menu_button).performClick() }
        Screen.settle(1_000)
        // Dialogs from earlier steps stay in ShadowDialog's list, so the sheet is picked as the
        // last one still showing that holds the contact_support view.
        val sheet = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.contact_support) != null }
        // The assertion runs inside onActivity so that a failure message can carry Screen.describe
        // of the live activity.
        scenario.onActivity { assertNotNull(Screen.describe(it), sheet) }
        return sheet!!
    }

    /**
     * Collects the text of every TextView under view, depth-first in child order, and includes
     * EditText content because EditText is a TextView; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun contactSupportSendsAnEmailToTheConfiguredAddress() {
        val scenario = projectList()
        infoMenu(scenario).findViewById<View>(R.id.contact_support).performClick()
        Screen.settle(1_000)
        // nextStartedActivity removes and returns one recorded intent per call and returns null
        // once the queue is empty, which ends the sequence, so this drains every activity started
        // since launch.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // A chooser carries the real intent in EXTRA_INTENT, so chooser intents are unwrapped and
        // both forms pass; singleOrNull yields null when there is no ACTION_SENDTO intent or more
        // than one.
        val email = started.map { if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it }
            .singleOrNull { it.action == Intent.ACTION_SENDTO }
        assertNotNull(started.toString(), email)
        assertEquals("mailto:", email!!.dataString)
        assertEquals(listOf("support@example.invalid"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(app.getString(R.string.customer_support_message), email.getStringExtra(Intent.EXTRA_SUBJECT))
        // The sheet must be dismissed after the tap: no dialog still showing may hold the
        // contact_support view.
        assertTrue("the sheet closes", ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.contact_support) != null })
    }

    @Test
    fun aboutOpensAndItsTermsAndPrivacyLinksOpenTheBrowser() {
        // A browser activity with an https ACTION_VIEW filter is registered so the package manager
        // has an activity that resolves the link intents.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        }
        val scenario = projectList()
        infoMenu(scenario).findViewById<View>(R.id.about).performClick()
        Screen.settle(1_000)
        scenario.onActivity { assertTrue(Screen.describe(it), it.findViewById<View>(R.id.terms_of_service)?.isShown == true) }
        // The links a tap on id opens in the browser (each tap must open its own document).
        fun opened(id: Int): List<String?> {
            scenario.onActivity { it.findViewById<View>(id).performClick() }
            Screen.settle(1_000)
            return generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString }.toList()
        }
        assertEquals(listOf("https://legal.invalid/terms"), opened(R.id.terms_of_service))
        assertEquals(listOf("https://legal.invalid/privacy"), opened(R.id.privacy_policy))
    }

    @Test
    fun feedbackEnablesSendOnlyWithTextAndThenThanksTheUser() {
        val scenario = projectList()
        // The feedback screen is reached by navigating the NavController straight to its
        // destination, not through a menu.
        scenario.onActivity { Navigation.findNavController(it, R.id.nav_host_fragment).navigate(R.id.feedbackFragment) }
        Screen.settle(1_000)
        scenario.onActivity {
            val send = it.findViewById<View>(R.id.send_button)
            assertNotNull(Screen.describe(it), send)
            assertFalse("Send starts disabled", send.isEnabled)
            it.findViewById<EditText>(R.id.feedback_edit_text).setText("Trimming is great")
        }
        // Each settle gives the screen time to react to the text change before Send's enabled
        // state is read; the order checks both directions: empty to text, then text back to empty.
        Screen.settle(500)
        scenario.onActivity {
            assertTrue("text enables Send", it.findViewById<View>(R.id.send_button).isEnabled)
            it.findViewById<EditText>(R.id.feedback_edit_text).setText("")
        }
        Screen.settle(500)
        scenario.onActivity {
            assertFalse("no text disables Send again", it.findViewById<View>(R.id.send_button).isEnabled)
            it.findViewById<EditText>(R.id.feedback_edit_text).setText("Trimming is great")
        }
        Screen.settle(500)
        scenario.onActivity { it.findViewById<View>(R.id.send_button).performClick() }
        Screen.settle(1_000)
        // The thank-you dialog is taken as the last dialog still showing after Send.
        val thanks = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
        assertNotNull(thanks)
        // Compares strings against the texts gathered from the dialog's whole decor view, so the
        // title and message pass wherever the layout places them.
        val shown = texts(thanks!!.window!!.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.info_menu_dialog_title)))
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.info_menu_dialog_message)))
    }
}
