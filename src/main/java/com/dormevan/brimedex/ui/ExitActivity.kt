/*
 * Ends the whole app process. startExit launches ExitActivity as a new task that clears the
 * existing one and stays out of recents. The activity finishes and removes that task at once, and
 * onDestroy then exits the process with status 0.
 */
package com.dormevan.brimedex.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.system.exitProcess

/**
 * An activity used to exit the app
 */
internal class ExitActivity : AppCompatActivity() {

  companion object {
    fun startExit(context: Context) {
      val intent = Intent(context, ExitActivity::class.java)
      intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TASK or
          Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
          Intent.FLAG_ACTIVITY_NO_ANIMATION
      )
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    finishAndRemoveTask()
  }

  override fun onDestroy() {
    super.onDestroy()
    exitProcess(0)
  }
}
