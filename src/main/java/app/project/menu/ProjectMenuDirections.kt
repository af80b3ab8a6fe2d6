/*
 * Navigation action from the project menu to the text-editing screen, carrying its arguments as a
 * Bundle.
 */
package app.project.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import com.splice.video.editor.R.id as ResourceIds

class ProjectMenuDirections private constructor() {
    data class ActionProjectMenuBottomSheetDialogFragmentToEditTextFragment(
        val requestKey: String,
        val text: String,
        val toolbarTitle: String?,
        val imeOptions: Int,
        val maxTextLength: Int
    ) :
        NavDirections {

        override fun getActionId(): Int = ResourceIds.action_projectMenuBottomSheetDialogFragment_to_editTextFragment


        /**
         * The keys written here are the ones the destination reads back. toolbarTitle may be
         * stored as null, while both Int values are always present.
         */
        override fun getArguments(): Bundle {
                val bundle = Bundle()
                bundle.putString("requestKey", this.requestKey)
                bundle.putString("text", this.text)
                bundle.putString("toolbarTitle", this.toolbarTitle)
                bundle.putInt("imeOptions", this.imeOptions)
                bundle.putInt("maxTextLength", this.maxTextLength)
                return bundle
            }


    }
}
