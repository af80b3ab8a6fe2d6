/*
 * Typed navigation action from the startup screen to the project list, carrying an isFirstTime
 * flag under that key in the argument bundle.
 */
package app.di.definitions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.splice.video.editor.R

class StartupFragmentDirections private constructor() {
    data class ActionStartupToProjectList(
        val isFirstTime: Boolean,
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_startup_to_projectList

        /**
         * Each call builds a new Bundle; the destination must read the same isFirstTime key.
         */
        override fun getArguments(): Bundle =
            Bundle().apply {
                putBoolean("isFirstTime", this@ActionStartupToProjectList.isFirstTime)
            }
    }

    companion object {
        fun actionStartupToProjectList(isFirstTime: Boolean): NavDirections = ActionStartupToProjectList(isFirstTime)
    }
}
