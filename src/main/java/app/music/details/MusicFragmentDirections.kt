/*
 * Builds the NavDirections for each navigation action leaving the music screen. Each public
 * factory in the companion wraps its arguments in a private data class. That class's getActionId
 * returns the action's resource id, and its getArguments packs the fields into a Bundle under
 * fixed string keys that the destination reads back by the same names. Because the action classes
 * are data classes, two directions built with equal arguments compare equal.
 */
package app.music.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dormevan.splice.mediaselection.SelectMediaOperation
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import com.splice.video.editor.R
import java.io.Serializable

/**
 * The private constructor means the class is only a holder for its companion factories.
 */
public class MusicFragmentDirections private constructor() {
  public companion object {
    public fun actionMusicFragmentToAudioFileMenuBottomSheetDialogFragment(
      requestKey: String,
      audioFileId: String,
      audioFileName: String
    ): NavDirections = ActionMusicFragmentToAudioFileMenuBottomSheetDialogFragment(requestKey, audioFileId, audioFileName)

    /**
     * Only the request key is passed, so the import bottom sheet gets nothing else from this
     * screen.
     */
    public fun actionMusicFragmentToImportSelectionBottomSheetDialogFragment(requestKey: String):
        NavDirections = ActionMusicFragmentToImportSelectionBottomSheetDialogFragment(requestKey)

    public fun actionMusicFragmentToMusicCollectionDetailsFragment(
      requestKey: String,
      collection: MusicCollectionUIModel,
      textToShowOnSongButton: String
    ): NavDirections = ActionMusicFragmentToMusicCollectionDetailsFragment(requestKey, collection, textToShowOnSongButton)

    /**
     * requestKey and assetId are nullable here. putString stores a null value under its key rather
     * than omitting it, so the destination still finds both keys present.
     */
    public fun actionMusicFragmentToSelectMediaFragment(
      requestKey: String?,
      assetId: String?,
      operation: SelectMediaOperation
    ): NavDirections = ActionMusicFragmentToSelectMediaFragment(requestKey, assetId, operation)

    public fun actionMusicFragmentToInfoDialogFragment(title: String, message: String):
        NavDirections = ActionMusicFragmentToInfoDialogFragment(title, message)
  }

  private data class ActionMusicFragmentToAudioFileMenuBottomSheetDialogFragment(
    public val requestKey: String,
    public val audioFileId: String,
    public val audioFileName: String
  ) : NavDirections {
    /**
     * NavController uses this action id to find the destination in the navigation graph.
     */
    public override fun getActionId(): Int = R.id.action_musicFragment_to_audioFileMenuBottomSheetDialogFragment

    /**
     * A new Bundle is built on every call, so a caller that changes it does not alter this
     * object's fields.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("audioFileId", this.audioFileId)
        result.putString("audioFileName", this.audioFileName)
        return result
      }
  }

  private data class ActionMusicFragmentToImportSelectionBottomSheetDialogFragment(
    public val requestKey: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_musicFragment_to_importSelectionBottomSheetDialogFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        return result
      }
  }

  private data class ActionMusicFragmentToMusicCollectionDetailsFragment(
    public val requestKey: String,
    public val collection: MusicCollectionUIModel,
    public val textToShowOnSongButton: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_musicFragment_to_musicCollectionDetailsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        // The type check chooses how the collection is stored, trying Parcelable first and then
        // Serializable. A type that is neither fails only when getArguments runs, not when the
        // direction is created.
        if (Parcelable::class.java.isAssignableFrom(MusicCollectionUIModel::class.java)) {
          result.putParcelable("collection", this.collection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MusicCollectionUIModel::class.java)) {
          result.putSerializable("collection", this.collection as Serializable)
        } else {
          throw UnsupportedOperationException(MusicCollectionUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("textToShowOnSongButton", this.textToShowOnSongButton)
        return result
      }
  }

  private data class ActionMusicFragmentToSelectMediaFragment(
    public val requestKey: String?,
    public val assetId: String?,
    public val operation: SelectMediaOperation
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_musicFragment_to_selectMediaFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("assetId", this.assetId)
        // The operation argument goes through the same Parcelable-then-Serializable choice as the
        // collection above.
        if (Parcelable::class.java.isAssignableFrom(SelectMediaOperation::class.java)) {
          result.putParcelable("operation", this.operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectMediaOperation::class.java)) {
          result.putSerializable("operation", this.operation as Serializable)
        } else {
          throw UnsupportedOperationException(SelectMediaOperation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionMusicFragmentToInfoDialogFragment(
    public val title: String,
    public val message: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_musicFragment_to_infoDialogFragment

    /**
     * The title and message are stored as plain strings under keys matching the parameter names.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("message", this.message)
        return result
      }
  }
}
