package app.common

import android.content.Context
import android.util.TypedValue

/**
 * Converts this many dp to whole pixels using the display metrics of [context].
 */
fun Float.floatToPixels(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()
