/*
 * Holds the project list screen's one navigation argument and rebuilds it from a Bundle in
 * fromBundle, where a missing "isFirstTime" key gives false, the same as the constructor default.
 */
package app.projects

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProjectListFragmentArgs(
    val isFirstTime: Boolean = false
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProjectListFragmentArgs {
            bundle.classLoader = ProjectListFragmentArgs::class.java.classLoader
            val __isFirstTime : Boolean
            if (bundle.containsKey("isFirstTime")) {
                __isFirstTime = bundle.getBoolean("isFirstTime")
            } else {
                __isFirstTime = false
            }
            return ProjectListFragmentArgs(__isFirstTime)
        }
    }
}
