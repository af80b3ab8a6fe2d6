/*
 * Menu entry that, when selected, reads this app's own package info, copies its version text to
 * the clipboard and shows it in a long toast.
 */
package brimedex

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.brimedex.BrimeDexItem
import com.splice.video.editor.R

class AppInfoItem(private val context: Context) :
    BrimeDexItem("📱 ${context.getString(R.string.app_info_item)}") {
  override fun onSelected() {
    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // Version name followed by the version code in brackets, e.g. "1.2 (34)".
    val demo = "${pInfo.versionName} (${pInfo.versionCode})"
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
        ?.setPrimaryClip(ClipData.newPlainText("", demo))
    Toast.makeText(context, demo, Toast.LENGTH_LONG).show()
  }
}
