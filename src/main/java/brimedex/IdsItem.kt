package brimedex

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import app.log.IdRepository
import app.brimedex.BrimeDexItem
import com.dormevan.ramen.brimedex.ui.ids.IDsActivity
import com.splice.video.editor.R

/**
 * Menu entry that hands its IdRepository to IDsActivity through a static field and then starts
 * that activity.
 */
class IdsItem(
    private val context: Context,
    private val concierge: IdRepository,
) : BrimeDexItem("🆔 ${context.getString(R.string.id_item)}") {
  override fun onSelected() {
    // The field is set before startActivity, so the repository is already in place when the
    // activity starts.
    IDsActivity.concierge = concierge
    // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
    Intent(context, IDsActivity::class.java)
        .apply { flags = FLAG_ACTIVITY_NEW_TASK }
        .let(context::startActivity)
  }
}
