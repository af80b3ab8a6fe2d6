/*
 * Implements SecretMenu for BrimeDex. Construction builds a TouchManager over this instance and
 * its configuration, wraps it in a GlobalTouchListener built from the application, then registers
 * itself as SecretMenu.instance. openBrimeDex starts BrimeDexActivity from the application
 * context.
 */
package com.dormevan.brimedex

import android.app.Application
import android.content.Intent
import androidx.annotation.Keep
import com.dormevan.brimedex.ui.BrimeDexActivity
import lib.common.monopoly.Monopoly
import lib.common.secretmenu.SecretMenu
import lib.common.secretmenu.SecretMenuConfiguration
import lib.common.secretmenu.TouchManager
import lib.common.secretmenu.touch.GlobalTouchListener
import lib.common.oracle.OracleClient

@Keep
internal class BrimeDexImpl(
  val context: Application,
  val config: SecretMenuConfiguration,
  val oracle: OracleClient,
  val monopoly: Monopoly
) : SecretMenu {
  private val touchManager = TouchManager(this@BrimeDexImpl, config)
  private val globalTouchListener = GlobalTouchListener(context, touchManager)

  init {
    // Property initializers run first, so the touch handling exists before the instance is
    // published. Each new BrimeDexImpl replaces the registered instance.
    SecretMenu.instance = this@BrimeDexImpl
  }

  override fun configuration(): SecretMenuConfiguration {
    return config
  }

  override fun openBrimeDex() {
    val menuIntent = Intent(context, BrimeDexActivity::class.java)
    // The application context is not an activity, so starting an activity from it needs
    // FLAG_ACTIVITY_NEW_TASK to open a task.
    menuIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(menuIntent)
  }
}
