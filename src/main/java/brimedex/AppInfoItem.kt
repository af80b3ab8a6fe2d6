package brimedex

import android.content.Context
import android.widget.Toast
import androidx.appcompat.widget.n_2
import app.brimedex.BrimeDexItem
import com.splice.video.editor.R

class AppInfoItem(private val context: Context) :
    BrimeDexItem("📱 ${context.getString(R.string.app_info_item)}") {
  override fun onSelected() {
    // Built once so the call below and the Toast show the same text.
    val demo = "${n_2.b(context)} (${n_2.a(context)})"
    n_2.i(context, text = demo)
    Toast.makeText(context, demo, Toast.LENGTH_LONG).show()
  }
}
