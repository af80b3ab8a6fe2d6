/*
 * Menu entry that launches a main-dispatcher coroutine asking the oracle repository to delete the
 * user; success shows a toast and starts ExitActivity, failure shows the error's class name.
 */
package brimedex

import android.content.Context
import android.widget.Toast
import network.Result
import app.oracle.api.OracleClient
import app.brimedex.BrimeDexItem
import com.dormevan.ramen.brimedex.ui.ExitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeleteUserItem(private val context: Context, private val oracle: OracleClient) :
    BrimeDexItem("🧽 Delete user") {
  override fun onSelected() {
    GlobalScope.launch(Dispatchers.Main) {
      val result = oracle.repository.deleteUser()
      when (result) {
        is Result.ResultSuccess -> {
          // The toast is queued before ExitActivity starts, so the message still appears during
          // the exit.
          Toast.makeText(context, "User deleted! Restart your app please.", Toast.LENGTH_SHORT)
              .show()
          ExitActivity.launch(context)
        }
        is Result.ResultError -> {
          Toast.makeText(
                  context,
                  "Error: ${result.error::class.simpleName}",
                  Toast.LENGTH_SHORT)
              .show()
        }
      }
    }
  }
}
