/*
 * Checks that the export settings arguments read projectId from a Bundle, and that fromBundle
 * throws IllegalArgumentException when that key is missing or holds null.
 */
package exportsettings

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies the Android Bundle class, with a plain Application standing in for the
 * app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProjectExportSettingsFragmentArgsTest {

    @Test
    fun `export settings need the project id`() {
        // A bundle holding a string under projectId yields that string unchanged.
        val args = ProjectExportSettingsFragmentArgs.fromBundle(Bundle().apply { putString("projectId", "p1") })
        assertEquals("p1", args.projectId)
        assertThrows(IllegalArgumentException::class.java) { ProjectExportSettingsFragmentArgs.fromBundle(Bundle()) }
        assertThrows(IllegalArgumentException::class.java) {
            ProjectExportSettingsFragmentArgs.fromBundle(Bundle().apply { putString("projectId", null) })
        }
    }
}
