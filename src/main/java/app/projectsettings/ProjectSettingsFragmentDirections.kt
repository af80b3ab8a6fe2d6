/*
 * Builds the navigation actions that leave the project settings screen: one to the text editing
 * screen and one to the main editor. The companion factories wrap their arguments in private
 * NavDirections. Each pairs a navigation action id with a Bundle built from its fields, so callers
 * never construct the actions directly.
 */
package app.projectsettings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.splice.video.editor.R

class ProjectSettingsFragmentDirections private constructor() {
    companion object {

        fun actionProjectSettingsFragmentToEditTextFragment(
            requestKey: String,
            text: String,
            toolbarTitle: String?,
            imeOptions: Int,
            maxTextLength: Int
        ): NavDirections {
            return ActionProjectSettingsFragmentToEditTextFragment(
                requestKey,
                text,
                toolbarTitle,
                imeOptions,
                maxTextLength
            )
        }

        fun actionProjectSettingsFragmentToMainEditorFragment(projectId: String): NavDirections {
            return ActionProjectSettingsFragmentToMainEditorFragment(projectId)
        }
    }

    /**
     * The Bundle keys written below must match the names that the edit text destination uses to
     * read its arguments.
     */
    private data class ActionProjectSettingsFragmentToEditTextFragment(
        val requestKey: String,
        val text: String,
        val toolbarTitle: String?,
        val imeOptions: Int,
        val maxTextLength: Int
    ) : NavDirections {

        override fun getActionId(): Int =
            R.id.action_projectSettingsFragment_to_editTextFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("requestKey", this.requestKey)
                result.putString("text", this.text)
                // A null toolbarTitle is still stored under its key, as a null value.
                result.putString("toolbarTitle", this.toolbarTitle)
                result.putInt("imeOptions", this.imeOptions)
                result.putInt("maxTextLength", this.maxTextLength)
                return result
            }
    }

    private data class ActionProjectSettingsFragmentToMainEditorFragment(
        val projectId: String
    ) : NavDirections {

        override fun getActionId(): Int =
            R.id.action_projectSettingsFragment_to_mainEditorFragment
        /**
         * A new Bundle is built on each call, so changes made to one returned Bundle do not reach
         * another.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("projectId", this.projectId)
                return result
            }
    }
}
