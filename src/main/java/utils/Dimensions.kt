// Unit conversion extension that views import from utils.
package utils

import android.content.Context
import android.util.TypedValue

/**
 * Converts this many dp to whole pixels using the display metrics of [context].
 */
fun Int.intToPixels(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()
