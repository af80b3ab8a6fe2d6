/*
 * One View.OnClickListener serves several screens. The integer listenerType decides how the
 * untyped component is cast and which action a click runs.
 */
package app.clicklisteners

import android.view.View
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent
import com.dormevan.splice.project.settings.ProjectSettingsFragment
import ui.recycler.PopupWindowFactory

class ToolbarClickListener2(
    private val component: Any,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The component must match its type. A wrong pairing throws ClassCastException on click,
        // and any value other than 0, 1 or 2 expects a ProjectSettingsFragment.
        when (listenerType) {
            0 -> (component as OverlayPhotoToolbarComponent).let { c ->
                PopupWindowFactory.dismiss(c)
                c.listener?.onUndo()
            }
            1 -> (component as PhotoToolbarComponent).let { c ->
                c.listener?.onReplace()
            }
            // For type 2, the component is itself a no-argument function and is simply invoked.
            2 -> (component as () -> Unit).invoke()
            else -> (component as ProjectSettingsFragment).let { fragment ->
                val viewModel = fragment.viewModel
                // With a null state the click does nothing. Otherwise a copy is written back with
                // textAnimationEnabled flipped, so true becomes false.
                viewModel.state?.let { state ->
                    viewModel.updateState(
                        state.copy(
                            projectSettings = state.projectSettings.copy(
                                textAnimationEnabled = !state.projectSettings.textAnimationEnabled
                            )
                        )
                    )
                }
            }
        }
    }
}
