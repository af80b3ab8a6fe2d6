package brimedex

import android.content.Context
import android.widget.Toast
import app.brimedex.BrimeDexItem

class ClearCacheItem(private val context: Context) : BrimeDexItem("🧹 Clear cache") {
  override fun onSelected() {
    // Empties the app's cache directory; the directory itself is kept.
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    Toast.makeText(context, "Cache cleared.", Toast.LENGTH_SHORT).show()
  }
}
