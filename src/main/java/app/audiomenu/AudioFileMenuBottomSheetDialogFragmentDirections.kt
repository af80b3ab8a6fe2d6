/*
 * Builds the navigation request from the audio file menu to the text editor. It packs the request
 * key, starting text, optional toolbar title, IME options and length limit into a Bundle. Callers
 * get only the NavDirections interface from the companion factory, while the data class that holds
 * the values stays private.
 */
package app.audiomenu

import android.os.Bundle

import androidx.navigation.NavDirections

import com.splice.video.editor.R

class AudioFileMenuBottomSheetDialogFragmentDirections private constructor() {
  private data class ActionAudioFileMenuBottomSheetDialogFragmentToEditTextFragment(
    val requestKey: String,
    val text: String,
    val toolbarTitle: String?,
    val imeOptions: Int,
    val maxTextLength: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_audioFileMenuBottomSheetDialogFragment_to_editTextFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("text", this.text)
        // toolbarTitle may be null, and then it is stored under its key as a null string.
        result.putString("toolbarTitle", this.toolbarTitle)
        result.putInt("imeOptions", this.imeOptions)
        result.putInt("maxTextLength", this.maxTextLength)
        return result
      }
  }

  companion object {
    fun actionAudioFileMenuToEditText(
      requestKey: String,
      text: String,
      toolbarTitle: String?,
      imeOptions: Int,
      maxTextLength: Int
    ): NavDirections = ActionAudioFileMenuBottomSheetDialogFragmentToEditTextFragment(requestKey, text,
        toolbarTitle, imeOptions, maxTextLength)
  }
}
