/*
 * Holds the single projectId argument for the main editor screen and rebuilds it from a Bundle. It
 * fails fast when the key is absent or holds null. Equality and hashing depend on projectId alone.
 */
package app.editor.action2

import android.os.Bundle
import androidx.navigation.NavArgs

class MainEditorFragmentArgs(val projectId: String) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): MainEditorFragmentArgs {
      // The class loader is set before any read. containsKey then separates a missing key from one
      // stored with null, and each case throws IllegalArgumentException with its own message. An
      // empty string is accepted.
      bundle.setClassLoader(MainEditorFragmentArgs::class.java.classLoader)
      val __projectId : String?
      if (bundle.containsKey("projectId")) {
        __projectId = bundle.getString("projectId")
        if (__projectId == null) {
          throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
      }
      return MainEditorFragmentArgs(__projectId)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MainEditorFragmentArgs) return false
    if (projectId != other.projectId) return false
    return true
  }

  override fun hashCode(): Int {
    return projectId.hashCode()
  }

  override fun toString(): String = "MainEditorFragmentArgs(projectId=$projectId)"
}
