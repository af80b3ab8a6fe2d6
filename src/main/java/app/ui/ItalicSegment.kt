/*
 * Appends the part of the text that follows the label, from start plus the label's length up to
 * end, and styles it from SpannableStyle. For example, with start 4, a two-character label and end
 * 10, characters 6 to 9 are appended. A click span is added when onClick is set, and a colour span
 * when color is set. Each span runs from the builder's length before appending to its length
 * after.
 */
package app.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

class ItalicSegment(
    private val style: SpannableStyle,
    private val text: SpannedString,
    private val start: Int,
    private val label: String,
    private val end: Int
) : (SpannableStringBuilder) -> Unit {
    override fun invoke(builder: SpannableStringBuilder) {
        // When both are set, the colour span covers the same range as the click span, because b
        // and t hold the same length.
        style.color?.let { color ->
            val b = builder.length
            run {
                style.onClick?.let { click ->
                    val t = builder.length
                    run {
                        builder.append(text.subSequence(start + label.length, end))
                    }
                    val spanCallback = CallbackClickableSpan(click)
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start is included in
                    // the span and text added at its end is not.
                    builder.setSpan(spanCallback, t, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } ?: run {
                    builder.append(text.subSequence(start + label.length, end))
                }
            }
            val span = ForegroundColorSpan(color)
            builder.setSpan(span, b, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } ?: run {
            style.onClick?.let { click ->
                val t = builder.length
                run {
                    builder.append(text.subSequence(start + label.length, end))
                }
                val spanCallback = CallbackClickableSpan(click)
                builder.setSpan(spanCallback, t, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } ?: run {
                builder.append(text.subSequence(start + label.length, end))
            }
        }
    }
}
