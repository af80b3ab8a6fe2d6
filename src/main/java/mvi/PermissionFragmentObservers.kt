package mvi

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer

/**
 * Renders each view state of a [PermissionFragment]. Idle means the view model has not been set up
 * yet, so it is set up; a guarded operation asks for its permission, through the rationale unless
 * it is to be skipped.
 */
class PermissionViewStateObserver<ViewState : Any, Action : Any>(
    private val fragment: PermissionFragment<ViewState, Action>
) : Observer<ViewEffect<ViewState>> {
    override fun onChanged(effect: ViewEffect<ViewState>) {
        when (effect) {
            is ViewEffect.Idle -> fragment.viewModel.setup()
            is ViewEffect.ActualState -> fragment.render(effect.state)
            is ViewEffect.PermissionDenied -> {
                effect.state?.let { fragment.render(it) }
                fragment.onPermissionDenied(effect.permission, !fragment.shouldShowRationale(effect.permission))
            }
            is ViewEffect.GuardedOperation -> {
                effect.state?.let { fragment.render(it) }
                if (!effect.skipRationale && fragment.shouldShowRationale(effect.permission)) {
                    fragment.showRationale(
                        effect.permission,
                        RequestPermissionAction(fragment, effect.permission),
                        OpenSettingsAction(fragment)
                    )
                } else {
                    fragment.requestPermission(effect.permission)
                }
            }
        }
    }
}

/**
 * Hands each posted action to the fragment once: the list is emptied before the actions run, so
 * an action posted while they run is handled in turn.
 */
class PermissionActionObserver<Action : Any>(
    private val fragment: PermissionFragment<*, Action>
) : Observer<List<ActionWrapper<Action>>> {
    override fun onChanged(actions: List<ActionWrapper<Action>>) {
        if (actions.isEmpty()) return
        fragment.viewModel.actions.value = emptyList()
        actions.forEach { wrapper ->
            when (wrapper) {
                is ActionWrapper.ActualAction -> wrapper.action?.let { fragment.handleAction(it) }
            }
        }
    }
}

/**
 * The answer of the system permission dialog goes to the view model, which runs or drops the
 * operation that waited for it.
 */
class PermissionResultCallback(
    private val fragment: PermissionFragment<*, *>
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) fragment.viewModel.onPermissionGranted() else fragment.viewModel.onPermissionDenied()
    }
}
