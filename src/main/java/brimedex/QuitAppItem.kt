/*
 * Menu entry that does nothing but launch ExitActivity with its context when selected.
 */
package brimedex

import android.content.Context
import app.brimedex.BrimeDexItem
import com.dormevan.ramen.brimedex.ui.ExitActivity

class QuitAppItem(private val context: Context) : BrimeDexItem("❌ Quit app") {
  override fun onSelected() {
    ExitActivity.launch(context)
  }
}
