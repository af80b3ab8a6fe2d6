package app.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.ui.ItalicSegment
import app.ui.SpannableStyle

/**
 * Styles the text of every {tag}...{/tag} pair with [styles] and drops the tags, as
 * CardViewHelper.applySpanTag does: a string without the tag comes back unchanged, and a tag
 * without its pair throws.
 */
fun SpannedString.applySpanTag(tag: String, styles: SpannableStyle): SpannedString {
    val startTag = "{$tag}"
    val endTag = "{/$tag}"
    val start = indexOf(startTag)
    val end = indexOf(endTag)
    if (start == -1 && end == -1) return this
    require(start > -1 && end > start) { "Malformed string: $this" }
    val builder = SpannableStringBuilder(subSequence(0, start))
    val from = builder.length
    ItalicSegment(styles, this, start, startTag, end)(builder)
    val flags = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    if (styles.italic) builder.setSpan(StyleSpan(Typeface.ITALIC), from, builder.length, flags)
    if (styles.bold) builder.setSpan(StyleSpan(Typeface.BOLD), from, builder.length, flags)
    if (styles.underline) builder.setSpan(UnderlineSpan(), from, builder.length, flags)
    builder.append(SpannedString.valueOf(subSequence(end + endTag.length, length)).applySpanTag(tag, styles))
    return SpannedString(builder)
}
