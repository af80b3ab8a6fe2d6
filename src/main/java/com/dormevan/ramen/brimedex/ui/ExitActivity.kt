package com.dormevan.ramen.brimedex.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.system.exitProcess

/**
 * An activity which is launched for the sole purpose of closing the application.
 */
class ExitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing at once also removes the task this activity was launched into, so nothing is
        // left in recents.
        finishAndRemoveTask()
    }

    /**
     * The process is killed only here, after the task has been torn down, and it exits with status
     * 0.
     */
    override fun onDestroy() {
        super.onDestroy()

        exitProcess(0)
    }

    companion object {
        internal fun launch(context: Context) {
            val intent = Intent(context, ExitActivity::class.java)

            // mix of flags that:
            // - launches activity as a new root activity of a new task (FLAG_NEW_TASK)
            // - clears all tasks in the current task stack and creates a new one (FLAG_CLEAR_TASK)
            // - hides the activity from the recent activities of the system (FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            // - skips the transition animation (FLAG_ACTIVITY_NO_ANIMATION)
            intent.flags =
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK

            context.startActivity(intent)
        }
    }
}
