/*
 * Menu entry that resets the stored user ids, shows a toast and then launches ExitActivity.
 */
package brimedex

import android.content.Context
import android.widget.Toast
import app.log.IdRepository
import app.brimedex.BrimeDexItem
import com.dormevan.ramen.brimedex.ui.ExitActivity
import kotlinx.coroutines.runBlocking

class ClearUserIdentityItem(
    private val context: Context,
    private val concierge: IdRepository,
) : BrimeDexItem("👽 Delete user ids") {
  override fun onSelected() {
    // runBlocking holds the calling thread until the reset returns, so the exit starts only
    // afterwards.
    runBlocking { concierge.resetUserIds() }
    Toast.makeText(context, "User identity changed.", Toast.LENGTH_SHORT).show()
    ExitActivity.launch(context)
  }
}
