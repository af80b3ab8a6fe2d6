/*
 * Drives the app under Robolectric from a cold launch to check the changelog dialog. It stays
 * hidden on a first run, shows once after the stored shown-version is rolled back, and opens from
 * its own button. Its review button starts a VIEW intent whose URL depends on which activity the
 * shadow package manager can resolve. Each test starts with firstRun, which resets Servers and
 * accepts the first screen; nextRun then launches again in the same process, so stored data
 * carries over between runs.
 */
package jobs

import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.changelog.ChangelogAdapter
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.app.Activity
import com.splice.video.editor.R
import datastore2.SpliceDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import start.Screen
import start.Servers
import start.playFor

/** From the program's start: the changelog dialog after a version bump, its button, and Rate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChangelogJobsTest {

    /**
     * Stops the running Koin graph so that GlobalContext lookups in the next test cannot reach
     * this test's objects.
     */
    @After
    fun tearDown() = stopKoin()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Returns the newest dialog that is still showing and holds the changelog list, or null when
     * none is up, so assertNull checks that it did not appear. Taking the last match skips earlier
     * dialogs that have already been closed.
     */
    private fun changelog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.changelog_recycler_view) != null }

    /** The entries the dialog's list holds, newest first, as version and text. */
    private fun entries(dialog: Dialog): List<Pair<String, String>> =
        (dialog.findViewById<RecyclerView>(R.id.changelog_recycler_view).adapter as ChangelogAdapter).currentList
            .map { it.version to it.text.toString() }

    /** A later start from the launcher, stored data kept (one process: the app's single DataStore stays open). */
    private fun nextRun(): ActivityScenario<Activity> = Screen.launch().also { Screen.settle() }

    /**
     * Starts from clean server state, launches, and taps the accept button on the first screen,
     * settling after each step so the returned activity is idle.
     */
    private fun firstRun(): ActivityScenario<Activity> {
        Servers.reset()
        val scenario = Screen.launch()
        Screen.settle()
        scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
        Screen.settle()
        return scenario
    }

    @Test
    fun afterAVersionBumpTheChangelogShowsOnceWithItsEntries() {
        val first = firstRun()
        assertNull("no changelog on the first run", changelog())
        first.close()
        // Writes an older version under the shown-version key so that the stored state looks as if
        // the changelog was last seen before the current entries; the next run is expected to show
        // it.
        runBlocking { GlobalContext.get().get<SpliceDataStore>().save(stringPreferencesKey("CHANGELOG_VERSION_SHOWN_KEY"), "0.9.0") }
        val second = nextRun()
        // Time moves on the main looper's clock too while waiting, so delayed work on it runs.
        Screen.settleUntil { playFor(100); changelog() != null }
        val dialog = changelog()
        assertNotNull("the changelog shows after the bump", dialog)
        val shown = entries(dialog!!)
        // Only the first three versions are compared, newest first, so older entries can be added
        // without breaking the check.
        assertEquals(shown.toString(), listOf("x.x.x", "1.15.0", "1.14.0"), shown.take(3).map { it.first })
        assertTrue(shown.toString(), shown[0].second.contains(app.getString(R.string.changelog_music_player_header)))
        assertTrue(shown.toString(), shown[1].second.contains(app.getString(R.string.changelog_eclips_header)))
        // Cancel closes the dialog; the settle lets the dismissal be processed before the check.
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        Screen.settle(1_000)
        assertNull(changelog())
        second.close()
        // A third run on the same stored data: this time the version is expected to be recorded as
        // seen.
        nextRun()
        assertNull("seen once, not again", changelog())
    }

    @Test
    fun theChangelogButtonOpensIt() {
        val scenario = firstRun()
        assertNull(changelog())
        scenario.onActivity { it.findViewById<View>(R.id.changelog_button).performClick() }
        Screen.settle(2_000)
        val dialog = changelog()
        assertNotNull(dialog)
        assertEquals("x.x.x", entries(dialog!!).first().first)
    }

    /**
     * Shared body of both Rate tests: opens the changelog from its button, taps review, and
     * returns the data URLs of every started VIEW intent in order. With checkActivities(true), an
     * intent that no registered activity handles throws ActivityNotFoundException instead of being
     * recorded, so only intents that resolve appear in the list.
     */
    private fun rate(): List<String> {
        val scenario = firstRun()
        scenario.onActivity { it.findViewById<View>(R.id.changelog_button).performClick() }
        Screen.settle(2_000)
        shadowOf(app).checkActivities(true)
        changelog()!!.findViewById<View>(R.id.review_button).performClick()
        Screen.settle(1_000)
        // generateSequence stops at the first null, which drains every recorded started activity.
        return generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString!! }.toList()
    }

    @Test
    fun rateOpensTheStore() {
        // A fake activity that answers market: VIEW intents; with it registered, the test expects
        // exactly one recorded URL, the market one.
        val store = ComponentName("org.example.store", "org.example.store.Store")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(store)
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market"); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        assertEquals(listOf("market://details?id=${app.packageName}"), rate())
    }

    @Test
    fun rateFallsBackToTheStoreWebPageWhenNoStoreAnswers() {
        // Only https VIEW intents resolve here, so a market intent cannot start, and the single
        // recorded URL must be the store's web page.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        assertEquals(listOf("https://play.google.com/store/apps/details?id=${app.packageName}"), rate())
    }
}
