/*
 * Base dialog fragment that inflates the pre-permission dialog layout and makes its window
 * transparent and untitled, with an animation style that subclasses can override. Once the view
 * exists, it hooks the view model's view state and action LiveData to observers tied to the view's
 * lifecycle. Subclasses supply the view model, render and handleAction.
 */
package mvi

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.ui.binding.PermissionDialogBinding
import com.splice.video.editor.R

abstract class BaseDialogFragment<ViewState : Any, Action : Any> : DialogFragment() {

    abstract val viewModel: ActivityViewModel<*, ViewState, Action>

    open val animationStyle: Int
        get() = R.style.DialogAnimation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every subclass gets this same layout, and only the binding's root is returned as the
        // view.
        val binding = PermissionDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_prepermission_request,
                container,
                false
            )
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val lp = dialog?.window?.attributes
        lp?.windowAnimations = animationStyle

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding to viewLifecycleOwner rather than the fragment stops these observers when the
        // view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, DialogViewStateObserver(this))

        viewModel.actions.observe(viewLifecycleOwner, DialogActionObserver(this))
    }

    abstract fun handleAction(action: Action)

    abstract fun render(viewState: ViewState)
}
