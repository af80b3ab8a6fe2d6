/*
 * Menu entry that hands its OracleClient to ExperimentsActivity through a static field and then
 * starts that activity.
 */
package brimedex

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import app.oracle.api.OracleClient
import app.brimedex.BrimeDexItem
import com.dormevan.ramen.brimedex.ui.experiments.ExperimentsActivity

class ExperimentsItem(private val context: Context, private val oracle: OracleClient) :
    BrimeDexItem("📊 Experiments") {
  override fun onSelected() {
    // The field is set before startActivity, so the client is already in place when the activity
    // starts.
    ExperimentsActivity.oracle = oracle
    // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
    Intent(context, ExperimentsActivity::class.java)
        .apply { flags = FLAG_ACTIVITY_NEW_TASK }
        .let(context::startActivity)
  }
}
