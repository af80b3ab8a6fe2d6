/*
 * Builds the navigation actions that leave the project list. Each nested class pairs a fixed
 * action id with a Bundle whose keys are the destination's argument names. Callers build instances
 * through the companion factories. The navigation component calls getActionId and getArguments
 * when navigating, so any serialization failure shows up at that point and not at construction.
 */
package app.projects

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dormevan.splice.domain.logging.ChangelogTrigger
import com.dormevan.splice.mediaselection.SelectMediaOperation
import com.splice.video.editor.R
import java.io.Serializable

class ProjectListFragmentDirections private constructor() {
  data class ActionProjectListFragmentToProjectMenuBottomSheetDialogFragment(
    public val requestKey: String,
    public val projectId: String,
    public val projectName: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_projectListFragment_to_projectMenuBottomSheetDialogFragment

    /**
     * The three string keys must match the menu sheet's declared argument names exactly, or the
     * sheet will not find its values.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("projectId", this.projectId)
        result.putString("projectName", this.projectName)
        return result
      }
  }

  data class ActionProjectListFragmentToSelectMediaFragment(
    public val requestKey: String?,
    public val assetId: String?,
    public val operation: SelectMediaOperation
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_projectListFragment_to_selectMediaFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Nullable strings are stored as-is, so a null requestKey or assetId reaches the
        // destination as a present key with a null value.
        result.putString("requestKey", this.requestKey)
        result.putString("assetId", this.assetId)
        // The type check runs at runtime against the class itself. Enums take the Serializable
        // branch because every enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(SelectMediaOperation::class.java)) {
          result.putParcelable("operation", this.operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectMediaOperation::class.java)) {
          result.putSerializable("operation", this.operation as Serializable)
        } else {
          // Reached only when the type implements neither interface, so getArguments throws while
          // navigating instead of passing an empty argument.
          throw UnsupportedOperationException(SelectMediaOperation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionProjectFragmentToMainEditorFragment(
    public val projectId: String
  ) : NavDirections {
    /**
     * Unlike the other actions, this one uses an id named for projectFragment, and it passes only
     * the project id to the editor.
     */
    public override fun getActionId(): Int = R.id.action_projectFragment_to_mainEditorFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("projectId", this.projectId)
        return result
      }
  }

  data class
      ActionProjectListFragmentToChangelogDialogFragment(public val changelogTrigger: ChangelogTrigger)
      : NavDirections {
    public override fun getActionId(): Int = R.id.action_projectListFragment_to_changelogDialogFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Uses the same Parcelable-then-Serializable selection as the media action, and throws the
        // same way for an unsupported trigger type.
        if (Parcelable::class.java.isAssignableFrom(ChangelogTrigger::class.java)) {
          result.putParcelable("changelogTrigger", this.changelogTrigger as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangelogTrigger::class.java)) {
          result.putSerializable("changelogTrigger", this.changelogTrigger as Serializable)
        } else {
          throw UnsupportedOperationException(ChangelogTrigger::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Factories that wrap the constructors so callers depend only on NavDirections.
   */
  companion object {
    // The project menu sheet is where rename, duplicate and delete start.
    fun actionProjectListFragmentToRenameProjectDialog(
      requestKey: String,
      projectId: String,
      projectName: String
    ): NavDirections =
        ActionProjectListFragmentToProjectMenuBottomSheetDialogFragment(requestKey, projectId, projectName)

    /**
     * Both strings default to null, so a caller can give only the operation.
     */
    fun actionProjectListFragmentToSelectMediaFragment(
      requestKey: String? = null,
      assetId: String? = null,
      operation: SelectMediaOperation
    ): NavDirections = ActionProjectListFragmentToSelectMediaFragment(requestKey, assetId, operation)

    fun actionProjectFragmentToMainEditorFragment(projectId: String): NavDirections =
        ActionProjectFragmentToMainEditorFragment(projectId)

    fun actionProjectListFragmentToChangelogDialogFragment(changelogTrigger: ChangelogTrigger): NavDirections =
        ActionProjectListFragmentToChangelogDialogFragment(changelogTrigger)

    /**
     * Takes no arguments, so ActionOnlyNavDirections sends the action id with an empty argument
     * bundle.
     */
    fun actionProjectListFragmentToInfoMenuBottomSheetDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_projectListFragment_to_infoMenuBottomSheetDialog)
  }
}
