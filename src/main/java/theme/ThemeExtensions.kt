package theme

import android.content.Context
import android.util.TypedValue

/**
 * The data of a theme attribute, as AttrResolver.resolveThemeAttr reads it: null when resolving
 * throws, 0 when the attribute is not in the theme.
 */
fun Context.resolveThemeAttr(attr: Int): Int? = runCatching {
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
}.getOrNull()
