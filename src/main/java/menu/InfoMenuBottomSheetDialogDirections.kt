package menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.splice.video.editor.R

/**
 * Navigation actions leaving the info menu sheet; it is never instantiated.
 */
class InfoMenuBottomSheetDialogDirections private constructor() {
  companion object {
    fun actionInfoMenuBottomSheetDialogToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_infoMenuBottomSheetDialog_to_aboutFragment)
  }
}
