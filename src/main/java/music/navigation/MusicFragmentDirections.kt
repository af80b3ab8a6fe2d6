/*
 * Describes the navigation action from the music fragment to the text editing fragment, with its
 * five arguments packed into a Bundle.
 */
package music.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.splice.video.editor.R

public class MusicFragmentDirections {
  public data class ActionMusicFragmentToEditTextFragment(
    public val requestKey: String,
    public val text: String,
    public val toolbarTitle: String?,
    public val imeOptions: Int,
    public val maxTextLength: Int,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_musicFragment_to_editTextFragment

    /**
     * Builds a new Bundle on each call, keyed by the property names; a null toolbarTitle is stored
     * as a null string under its key, and the two Int values are stored as ints.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("text", this.text)
        result.putString("toolbarTitle", this.toolbarTitle)
        result.putInt("imeOptions", this.imeOptions)
        result.putInt("maxTextLength", this.maxTextLength)
        return result
      }
  }

  public companion object
}
