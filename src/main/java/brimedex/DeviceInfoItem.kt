/*
 * Menu entry that builds a device summary from android.os.Build, copies it to the clipboard and
 * shows it in a long toast.
 */
package brimedex

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import app.brimedex.BrimeDexItem
import com.splice.video.editor.R

class DeviceInfoItem(private val context: Context) :
    BrimeDexItem("📱 ${context.getString(R.string.device_info_item)}") {
  override fun onSelected() {
    // Manufacturer, model and API level joined with spaces, e.g. "Maker Phone1 Android API 33".
    val topic = "${Build.MANUFACTURER} ${Build.MODEL} Android API ${Build.VERSION.SDK_INT}"
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
        ?.setPrimaryClip(ClipData.newPlainText("", topic))
    Toast.makeText(context, topic, Toast.LENGTH_LONG).show()
  }
}
