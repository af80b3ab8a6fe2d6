/*
 * Full-screen caption editor drawn over a preview image. The view model is built from the
 * navigation args' text and default font size; the EditText and slider push text and font size
 * into its state, render redraws text size, padding, tint and the done button, and handleAction
 * answers back presses and completion. On a saving Done, the padded text and font size go out as a
 * fragment result under args.requestKey before the keyboard is hidden and the back stack popped.
 * Background tint comes from args.captionStyle and is reapplied each time render rebuilds the
 * background.
 */
package com.dormevan.splice.textediting

import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.splice.video.editor.R
import utils.intToPixels
import app.ui.binding.FragmentEditTextFocusModeBinding
import focusmode.FocusModeAction
import focusmode.FocusModeArgs
import focusmode.FocusModeViewModel
import focusmode.FocusModeViewState
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import slider.SliderValueListener
import app.ui.hideKeyboard
import app.ui.showKeyboard

class EditTextFocusModeFragment : PermissionFragment<FocusModeViewState, FocusModeAction>(R.layout.fragment_edit_text_focus_mode) {

    companion object

    private val args: FocusModeArgs by NavArgsLazy(FocusModeArgs::class) {
        // Arguments are read lazily on first access; a fragment created without an arguments
        // bundle throws here.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val binding: FragmentEditTextFocusModeBinding by viewBinding(FragmentEditTextFocusModeBinding::bind)

    /**
     * The view model factory reads args, so arguments must already be attached when the view model
     * is first requested.
     */
    override val viewModel: FocusModeViewModel by viewModel { parametersOf(args.text, args.defaultFontSize) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            previewImage.setImageBitmap(BitmapFactory.decodeFile(args.imagePath))
            previewImage.layoutParams = (previewImage.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply {
                    // Preview takes the exact size and top offset from args, and the edit box is
                    // capped to the same width and height so text stays within the image.
                    width = args.width
                    height = args.height
                    setMargins(0, args.topMargin, 0, 0)
                }
            captionTextEdit.maxHeight = args.height
            captionTextEdit.maxWidth = args.width
            captionTextEdit.minWidth = 10.intToPixels(captionTextEdit.context)

            // Tint is applied only when there is starting text; render repeats the same check for
            // later edits.
            if (args.text.isNotEmpty()) {
                applyBackgroundColor()
            }

            args.captionStyle.captionColor?.let { captionTextEdit.setTextColor(it) }
            args.captionStyle.fontAssetPath?.let {
                captionTextEdit.typeface =
                    Typeface.createFromAsset(captionTextEdit.context.assets, it)
            }

            // Initial text is set before the watcher is added, so it does not go through
            // updateState; the view model already received args.text.
            captionTextEdit.setText(args.text)
            captionTextEdit.requestFocus()
            showKeyboard(captionTextEdit)

            captionTextEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.updateState {
                        copy(text = s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // A second back press within a second leaves without saving.
            captionTextEdit.setOnBackPressed {
                viewModel.withState { state ->
                    val currentTimestamp = System.currentTimeMillis()
                    // Example: with lastEditMillis 0, a press at 5000 gives 5000 > 1000, so the
                    // snackbar action is posted and 5000 stored; a press at 5600 gives 600, so
                    // Done() is posted. A press more than a second later shows the snackbar again.
                    if (currentTimestamp - state.lastEditMillis > 1_000) {
                        viewModel.postAction(FocusModeAction.BackPressed)
                        viewModel.updateState {
                            copy(lastEditMillis = currentTimestamp)
                        }
                    } else {
                        viewModel.postAction(FocusModeAction.Done())
                    }
                }
            }

            with(doneButton) {
                // Starts disabled; render turns it on only when state.doneEnabled is true.
                isEnabled = false
                setOnClickListener { viewModel.doneClicked() }
            }

            cancelButton.setOnClickListener {
                viewModel.cancelClicked()
            }

            // Both in-progress and final slider values update the size, truncated by toInt, so
            // 23.8 becomes 23.
            fontSizeSlider.setListener(object : SliderValueListener {
                override fun onValueChanged(value: Float) {
                    viewModel.updateFontSize(value.toInt())
                }

                override fun onValueChanging(value: Float) {
                    viewModel.updateFontSize(value.toInt())
                }
            })
        }
    }

    override fun handleAction(action: FocusModeAction) {
        when (action) {
            is FocusModeAction.BackPressed -> {
                // With no context, as after detaching, the snackbar is skipped.
                context?.let {
                    Snackbar.make(
                        binding.root,
                        it.getText(R.string.edit_text_focus_mode_back_message),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            is FocusModeAction.Done -> {
                // Without saveResult no result is posted; the screen just closes.
                if (action.saveResult) {
                    var text = binding.captionTextEdit.formattedText
                    // Pad leading and trailing line breaks with a space.
                    if (text.startsWith('\n') && text.endsWith('\n')) {
                        text = " $text "
                    } else if (text.startsWith('\n')) {
                        // Example: "\nHi\n" becomes " \nHi\n ", and "Hi\n" becomes "Hi\n ".
                        text = " $text"
                    } else if (text.endsWith('\n')) {
                        text += " "
                    }

                    // If the current state is not Content, or there is none, the font size falls
                    // back to args.defaultFontSize.
                    val state = viewModel.viewState.value?.state as? FocusModeViewState.Content
                    val fontSize = state?.fontSize
                    val result = bundleOf(
                        "result_key_text" to text,
                        "result_key_font_size" to (fontSize ?: args.defaultFontSize)
                    )
                    // The listener registered under requestKey must read the same two bundle keys.
                    setFragmentResult(args.requestKey, result)
                }
                // Keyboard is hidden before popping, while the EditText is still attached.
                hideKeyboard(binding.captionTextEdit)
                findNavController().popBackStack()
            }
        }
    }

    override fun render(state: FocusModeViewState) {
        when (state) {
            is FocusModeViewState.Content -> {
                val fontSize = state.fontSize
                // Scales the size by the shorter side of the preview over 100.intToPixels.
                // Example: width 540, height 960, and 100.intToPixels giving 300 makes size 20
                // become 20 × 540 / 300 = 36. With no context the size stays unscaled.
                val scaledFontSize = context?.let { ctx ->
                    if (args.height > args.width) {
                        fontSize * (args.width.toFloat() / 100.intToPixels(ctx))
                    } else {
                        fontSize * (args.height.toFloat() / 100.intToPixels(ctx))
                    }
                } ?: fontSize.toFloat()

                with(binding) {
                    context?.let {
                        // Recreate the background from its drawable resource.
                        captionTextEdit.background = ContextCompat.getDrawable(it, R.drawable.bg_edit_text_focus_mode)
                        if (binding.captionTextEdit.text?.isNotEmpty() == true) {
                            applyBackgroundColor()
                        }
                        captionTextEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaledFontSize)

                        // Wraps the background that was just reloaded from the resource, so each
                        // render builds one fresh layer instead of nesting the previous
                        // LayerDrawable.
                        val drawable =
                            LayerDrawable(arrayOf(binding.captionTextEdit.background))
                        // Horizontal padding and top inset are 40% of the scaled size, and the
                        // bottom inset is 50%. Example: a scaled size of 36 gives padding 14 and a
                        // bottom inset of 18.
                        val padding = (0.4f * scaledFontSize).toInt()
                        drawable.setPadding(
                            padding,
                            0,
                            padding,
                            0
                        )
                        drawable.setLayerInsetTop(0, padding)
                        drawable.setLayerInsetBottom(0, (0.5f * scaledFontSize).toInt())
                        captionTextEdit.background = drawable
                        doneButton.isEnabled = state.doneEnabled
                        // Keeps the slider in step with the state, including sizes that were set
                        // elsewhere.
                        fontSizeSlider.currentValue = state.fontSize.toFloat()
                    }
                }
            }
        }
    }

    /**
     * Tints the EditText's current background with captionStyle.backgroundColor in SRC mode, so
     * that color replaces the drawable's own colors. It uses BlendModeColorFilter on Q and later
     * and PorterDuffColorFilter before that. It returns the tinted drawable, or null when no color
     * is set; callers in this class ignore the return value.
     */
    private fun applyBackgroundColor(): Drawable? {
        var drawable: Drawable? = null
        args.captionStyle.backgroundColor?.let {
            drawable = binding.captionTextEdit.background
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable!!.colorFilter = android.graphics.BlendModeColorFilter(it, BlendMode.SRC)
            } else {
                drawable!!.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC)
            }
        }
        return drawable
    }
}
