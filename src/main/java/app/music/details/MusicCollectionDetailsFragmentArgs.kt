/*
 * Rebuilds the details screen's three navigation arguments (request key, collection and song
 * button text) from a Bundle. Every argument is required, and fromBundle throws
 * IllegalArgumentException when a key is missing or holds null. Checks run in declaration order,
 * so only the first bad argument is reported.
 */
package app.music.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import java.io.Serializable

data class MusicCollectionDetailsFragmentArgs(
val requestKey: String,
val collection: MusicCollectionUIModel,
val textToShowOnSongButton: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MusicCollectionDetailsFragmentArgs {
      // This is set before any read so that the Parcelable or Serializable collection can be
      // unmarshalled with this app's classes.
      bundle.classLoader = MusicCollectionDetailsFragmentArgs::class.java.classLoader
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __collection : MusicCollectionUIModel?
      if (bundle.containsKey("collection")) {
        // This runtime check confirms that the model type can be stored in a Bundle; if it cannot,
        // UnsupportedOperationException is thrown instead of a cast failing.
        if (Parcelable::class.java.isAssignableFrom(MusicCollectionUIModel::class.java) || Serializable::class.java.isAssignableFrom(MusicCollectionUIModel::class.java)) {
          // bundle.get returns the stored object, which is cast directly; a value of another type
          // would throw ClassCastException.
          __collection = bundle.get("collection") as MusicCollectionUIModel?
        } else {
          throw UnsupportedOperationException(MusicCollectionUIModel::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value gets its own message, separate from a missing key.
        if (__collection == null) {
          throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
      }
      val __textToShowOnSongButton : String?
      if (bundle.containsKey("textToShowOnSongButton")) {
        __textToShowOnSongButton = bundle.getString("textToShowOnSongButton")
        if (__textToShowOnSongButton == null) {
          throw IllegalArgumentException("Argument \"textToShowOnSongButton\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"textToShowOnSongButton\" is missing and does not have an android:defaultValue")
      }
      return MusicCollectionDetailsFragmentArgs(__requestKey, __collection, __textToShowOnSongButton)
    }
  }
}
