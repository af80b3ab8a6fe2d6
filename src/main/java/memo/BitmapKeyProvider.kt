/*
 * Declares a way to derive a string key from a bitmap.
 */
package memo

import android.graphics.Bitmap

interface BitmapKeyProvider {
  fun keyOf(bitmap: Bitmap): String
}
