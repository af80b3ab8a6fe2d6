/*
 * Menu entry that starts ExitActivity and then ends the process with the null dereference below.
 */
package brimedex

import android.content.Context
import app.brimedex.BrimeDexItem
import com.dormevan.ramen.brimedex.ui.ExitActivity
import java.util.Locale

class CrashAppItem(private val context: Context) : BrimeDexItem("🎆 Crash app") {
  override fun onSelected() {
    // The exit screen is started first because nothing after the throw runs.
    ExitActivity.launch(context)

    // Deliberately dereferences null to crash the app.
    val nullString: String? = null
    // The !! on null throws NullPointerException, so uppercase is never reached.
    nullString!!.uppercase(Locale.getDefault())
  }
}
