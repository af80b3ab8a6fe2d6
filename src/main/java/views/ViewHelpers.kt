package views

import android.view.HapticFeedbackConstants
import android.view.View

object ViewHelpers {

    /** The light tap felt when a toolbar button is clicked, even with haptics off in settings. */
    @JvmStatic
    fun performClickFeedback(view: View) {
        view.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }
}
