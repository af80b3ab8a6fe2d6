/*
 * Shows a preview message card whose colours follow the message severity and whose text switches
 * between a collapsed and an expanded form. bind hides the card for a null model; otherwise it
 * sets the expanded text's visibility, the colours and the texts, then shows the card. In the
 * collapsed state a "more info" link is appended to the content text. In the expanded state a
 * "less info" link goes on the expanded text instead. Both links call the listener's onClick, so
 * the caller must bind a new model to change the expanded state. The listener is read at tap time,
 * so it may be set before or after bind.
 */
package com.dormevan.splice.common.ui.previewplayer.message

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.splice.video.editor.R
import databinding.ComponentPreviewMessageBinding
import app.preview.ActionClickableSpan
import app.preview.PreviewMessage
import app.preview.PreviewMessageUiModel
import app.ui.hide
import app.ui.show

class PreviewMessageComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    internal var listener: Listener? = null

    private val binding: ComponentPreviewMessageBinding

    private fun setTexts(model: PreviewMessageUiModel) {
        with(binding) {
            titleText.setText(model.message.titleRes)
            // Each branch puts a clickable link on one text view and plain text on the other;
            // setText with plain text replaces any link spans left from the previous state.
            if (model.isExpanded) {
                contentText.setText(model.message.contentRes)
                expandedContentText.setClickableText(model.message.expandedContentRes, R.string.less_info)
            } else {
                contentText.setClickableText(model.message.contentRes, R.string.more_info)
                expandedContentText.setText(model.message.expandedContentRes)
            }
        }
    }

    /**
     * The when is an expression, so it must cover every severity; a new severity needs a branch
     * here and in setContentColor.
     */
    private fun setBackgroundColor(severity: PreviewMessage.Severity) {
        val color = when (severity) {
            PreviewMessage.Severity.ERROR -> resources.getColor(
                R.color.status_glow_error_accent_red,
                /* theme = */ null
            )
            PreviewMessage.Severity.WARNING -> resources.getColor(
                R.color.status_pine_apple_apple_pine,
                /* theme = */ null
            )
        }

        // Calls View.setBackgroundColor(Int), not this private overload, because the argument is a
        // colour int rather than a Severity.
        setBackgroundColor(color)
    }

    private fun setContentColor(severity: PreviewMessage.Severity) {
        val color = when (severity) {
            PreviewMessage.Severity.ERROR -> resources.getColor(
                R.color.grey_scale_white,
                /* theme = */ null
            )
            PreviewMessage.Severity.WARNING -> resources.getColor(
                R.color.grey_scale_dark_gray,
                /* theme = */ null
            )
        }

        // Title, both bodies and the icon tint share one colour so the card reads as one block
        // against its severity background.
        with(binding) {
            titleText.setTextColor(color)
            contentText.setTextColor(color)
            expandedContentText.setTextColor(color)
            alertIcon.setColorFilter(color)
        }
    }

    init {
        // Inflating with this as the root attaches the layout's children to this view; bind(this)
        // then finds them, and it must run before any binding use.
        LayoutInflater.from(context).inflate(R.layout.component_preview_message, this)
        binding = ComponentPreviewMessageBinding.bind(this)
    }

    interface Listener {
        fun onClick()
    }

    fun bind(model: PreviewMessageUiModel?) {
        if (model != null) {
            // Hides the expanded text whenever the model is collapsed, even though setTexts still
            // fills it.
            binding.expandedContentText.isVisible = model.isExpanded
            setContentColor(model.message.type)
            setBackgroundColor(model.message.type)
            setTexts(model)
            binding.root.show()
        } else {
            binding.root.hide()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun TextView.setClickableText(textRes: Int, buttonTextRes: Int) {
        val text = context.getString(textRes)
        val buttonText = context.getString(buttonTextRes)

        // The two spaces separate the message from the link text, e.g. "Tap here" and "More info"
        // give "Tap here  More info", so the spans cover indices 10 to 19.
        val fullText = SpannableString("$text  $buttonText")

        // The lambda reads listener when tapped, not when the text is built.
        val ssb = ActionClickableSpan {
            listener?.onClick()
        }
        fullText.setSpan(
            ssb,
            fullText.indexOf(buttonText),
            fullText.indexOf(buttonText) + (buttonText.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Bolds the same range the click span covers, so the tappable part stands out.
        val bss = StyleSpan(Typeface.BOLD)
        fullText.setSpan(
            bss,
            fullText.indexOf(buttonText),
            fullText.indexOf(buttonText) + (buttonText.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        this.text = fullText
        // Clickable spans only receive taps when the TextView uses LinkMovementMethod; the
        // transparent highlight colour hides the selection tint shown on press.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
}
