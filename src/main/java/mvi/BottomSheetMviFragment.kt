/*
 * Bottom sheet counterpart of the MVI fragments: after the view is created, it observes the view
 * model's view state and actions for the view's lifetime, and subclasses supply render and
 * handleAction.
 */
package mvi

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomSheetMviFragment<ViewState : Any, Action : Any> : BottomSheetDialogFragment() {

    abstract val viewModel: BaseViewModel<*, ViewState, Action>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.viewState.observe(viewLifecycleOwner, ViewStateObserver(this))

        viewModel.actions.observe(viewLifecycleOwner, ActionObserver(this))
    }

    abstract fun handleAction(action: Action)

    abstract fun render(viewState: ViewState)
}
