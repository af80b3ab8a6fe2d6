/*
 * Navigation direction from the feedback screen to an info dialog. The nested data class pairs a
 * fixed action id with a Bundle that carries the dialog's title and message. The private
 * constructor and empty companion leave the outer class as a plain namespace.
 */
package app.feedback

import android.os.Bundle
import androidx.navigation.NavDirections
import com.splice.video.editor.R

class FeedbackFragmentDirections private constructor() {
  data class ActionFeedbackFragmentToInfoDialogFragment(
    val title: String,
    val message: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_feedbackFragment_to_infoDialogFragment

    /**
     * A new Bundle is built on each call, so changing it never affects the data class; the "title"
     * and "message" keys must match what the destination reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("message", this.message)
        return result
      }
  }

  companion object
}
