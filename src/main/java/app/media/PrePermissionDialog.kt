/*
 * Shows a dialog with a positive button and a close button and reports the user's choice to its
 * host. The choice is sent as a fragment result under "REQUEST_PERMISSION" with an "EVENT" code,
 * and the dialog then dismisses itself. onCreateView styles the window, onStart sizes it, and
 * onViewCreated wires every exit path.
 */
package app.media

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.dormevan.splice.extensions.viewbinding.viewBinding
import app.ui.binding.DialogPrepermissionRequestBinding
import com.splice.video.editor.R

class PrePermissionDialog : DialogFragment() {

    private val binding by viewBinding(DialogPrepermissionRequestBinding::bind)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DialogPrepermissionRequestBinding.bind(inflater.inflate(R.layout.dialog_prepermission_request, container, false))
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return view.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog spans the full screen width, while its height follows the content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host reads EVENT 1 as positive and 2 as negative under REQUEST_PERMISSION.
        binding.positiveButton.setOnClickListener { sendResult(1) }
        binding.closeButton.setOnClickListener { sendResult(2) }
        dialog?.setCanceledOnTouchOutside(true)
        // Cancelling with back or an outside touch sends the same code as the close button. This
        // way, every exit other than the positive button reads as negative.
        dialog?.setOnCancelListener { sendResult(2) }
    }

    /**
     * Each interaction posts exactly one result. dismiss() does not fire the cancel listener, so
     * closing after a button click sends no second code.
     */
    private fun sendResult(event: Int) {
        setFragmentResult("REQUEST_PERMISSION", bundleOf("EVENT" to event))
        dismiss()
    }

    companion object
}
