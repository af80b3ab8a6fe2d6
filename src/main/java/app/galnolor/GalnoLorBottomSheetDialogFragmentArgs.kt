/*
 * Builds the typed argument object from a navigation Bundle. fromBundle reads the five keys in
 * turn. It throws IllegalArgumentException when a key is missing or holds null, so a partial
 * Bundle never produces an instance. The parcelable array is copied element by element into a
 * typed array. The trigger is read as a raw Parcelable or Serializable value.
 */
package app.galnolor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.editor.ActionTrigger
import com.dormevan.splice.galnolor.GalnoLorElementDescription
import java.io.Serializable

data class GalnoLorBottomSheetDialogFragmentArgs(
  val requestKey: String,
  val reorderClipArray: Array<GalnoLorElementDescription>,
  val selectedClipId: String,
  val projectId: String,
  val actionTrigger: ActionTrigger
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GalnoLorBottomSheetDialogFragmentArgs {
      // The class loader is set first so that the array elements and the trigger can be
      // unmarshalled into this module's classes.
      bundle.setClassLoader(GalnoLorBottomSheetDialogFragmentArgs::class.java.classLoader)
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __reorderClipArray : Array<GalnoLorElementDescription>?
      if (bundle.containsKey("reorderClipArray")) {
        // getParcelableArray gives Array<Parcelable>, and each element is cast, so an element of
        // another type fails with ClassCastException.
        val __array = bundle.getParcelableArray("reorderClipArray")
        __reorderClipArray = if (__array != null) {
          Array<GalnoLorElementDescription>(__array.size) {__array[it] as
              GalnoLorElementDescription}
        } else {
          null
        }
        // A null stored under the key is rejected just as a missing key is, with a different
        // message.
        if (__reorderClipArray == null) {
          throw IllegalArgumentException("Argument \"reorderClipArray\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reorderClipArray\" is missing and does not have an android:defaultValue")
      }
      val __selectedClipId : String?
      if (bundle.containsKey("selectedClipId")) {
        __selectedClipId = bundle.getString("selectedClipId")
        if (__selectedClipId == null) {
          throw IllegalArgumentException("Argument \"selectedClipId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedClipId\" is missing and does not have an android:defaultValue")
      }
      val __projectId : String?
      if (bundle.containsKey("projectId")) {
        __projectId = bundle.getString("projectId")
        if (__projectId == null) {
          throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
      }
      val __actionTrigger : ActionTrigger?
      if (bundle.containsKey("actionTrigger")) {
        // The check looks only at the class, so it gives the same answer on every call, and its
        // exception can only fire when the key is present.
        if (Parcelable::class.java.isAssignableFrom(ActionTrigger::class.java) ||
            Serializable::class.java.isAssignableFrom(ActionTrigger::class.java)) {
          // bundle.get returns the raw stored value. The nullable cast lets a stored null reach
          // the check below, while a value of another type throws ClassCastException.
          __actionTrigger = bundle.get("actionTrigger") as ActionTrigger?
        } else {
          throw UnsupportedOperationException(ActionTrigger::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__actionTrigger == null) {
          throw IllegalArgumentException("Argument \"actionTrigger\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actionTrigger\" is missing and does not have an android:defaultValue")
      }
      // Values are passed by position, in the constructor's declared order.
      return GalnoLorBottomSheetDialogFragmentArgs(__requestKey, __reorderClipArray,
          __selectedClipId, __projectId, __actionTrigger)
    }
  }
}
