/*
 * Launches BrimeDexActivity after storing this instance in the activity's shared brimeDex
 * property.
 */
package app.brimedex

import android.content.Context
import android.content.Intent
import com.dormevan.brimedex.ui.BrimeDexActivity

class BrimeDexImpl(
    private val context: Context,
    override val items: List<BrimeDexItem>,
    override val developmentItems: List<BrimeDexItem>,
    override val isDevelopmentDevice: () -> Boolean
) : BrimeDex {
    override fun open() {
        BrimeDexActivity.brimeDex = this

        val intent = Intent(context, BrimeDexActivity::class.java)
        // NEW_TASK is needed when context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
