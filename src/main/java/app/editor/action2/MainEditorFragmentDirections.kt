/*
 * Builds the navigation actions that leave the main editor. Each companion function wraps its
 * arguments in a small NavDirections class that reports a fixed action resource ID and packs the
 * values into a Bundle under string keys. A NavController reads getActionId and getArguments when
 * navigating, so the keys written here must match what each destination reads back. Typed values
 * pass a runtime check that picks putParcelable or putSerializable, or throws
 * UnsupportedOperationException when the type is neither. Each class gives value equality over all
 * its fields, a 31-based hashCode and a toString listing every field.
 */
package app.editor.action2

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import com.dormevan.splice.domain.media.ReverseMediaType
import com.dormevan.splice.domain.timeline.entities.TextPreferences
import com.dormevan.splice.editor.ActionTrigger
import com.dormevan.splice.mediaselection.SelectMediaOperation
import com.dormevan.splice.project.settings.SelectedMedia
import com.dormevan.splice.project.settings.SelectedSettings
import com.dormevan.splice.galnolor.GalnoLorElementDescription
import com.splice.video.editor.R
import androidx.navigation.NavDirections

/**
 * The private constructor keeps this class from being created, so only its companion functions and
 * nested classes are used.
 */
class MainEditorFragmentDirections private constructor() {

  companion object {

    /**
     * Both keys may be null and are still stored under their keys with a null value. operation is
     * required and goes through the Parcelable or Serializable check in getArguments.
     */
    fun actionToSelectMediaFragment(
      requestKey: String?,
      assetId: String?,
      operation: SelectMediaOperation
    ): NavDirections = ActionMainEditorFragmentToSelectMediaFragment(requestKey, assetId,
        operation)

    /**
     * Passes all eight values through unchanged. getArguments of the built class stores them under
     * snake_case keys such as preview_width, unlike the camelCase keys used by most other actions
     * here.
     */
    public fun actionToEditTextFocusModeFragment(
      requestKey: String,
      previewWidth: Int,
      previewHeight: Int,
      previewTopMargin: Int,
      screenshotPath: String,
      text: String,
      fontSize: Int,
      textPreferences: TextPreferences,
    ): NavDirections = ActionMainEditorFragmentToEditTextFocusModeFragment(requestKey,
        previewWidth, previewHeight, previewTopMargin, screenshotPath, text, fontSize,
        textPreferences)

    /**
     * Every parameter defaults to null, so actionToProjectSettings() with no arguments is valid.
     * The nulls are still put into the bundle, and the type checks in getArguments run and can
     * throw even then.
     */
    fun actionToProjectSettings(
      selectedMedia: SelectedMedia? = null,
      requestKey: String? = null,
      projectSettings: SelectedSettings? = null
    ): NavDirections = ActionMainEditorFragmentToProjectSettingsFragment(selectedMedia, requestKey,
        projectSettings)

    /**
     * Only the project ID is passed, and it lands under the camelCase key projectId.
     */
    fun actionToExportProject(projectId: String): NavDirections =
        ActionMainEditorFragmentToExportProject(projectId)

    /**
     * projectId comes after the defaulted assetId, so a caller that omits assetId must name
     * projectId, as in actionToMusic(key, projectId = id).
     */
    fun actionToMusic(
      requestKey: String,
      assetId: String? = null,
      projectId: String
    ): NavDirections = ActionMainEditorFragmentToMusicFragment(requestKey, assetId, projectId)

    fun actionToInfoDialog(title: String, message: String): NavDirections =
        ActionMainEditorFragmentToInfoDialogFragment(title, message)

    /**
     * reorderClipArray keeps its element order through the bundle. selectedClipId is a separate
     * string, and nothing here checks that it names an element of the array.
     */
    fun actionToGalnoLor(
      requestKey: String,
      reorderClipArray: Array<GalnoLorElementDescription>,
      selectedClipId: String,
      projectId: String,
      actionTrigger: ActionTrigger
    ): NavDirections = ActionMainEditorFragmentToGalnoLorBottomSheetDialogFragment(requestKey,
        reorderClipArray, selectedClipId, projectId, actionTrigger)

    /**
     * mediaType goes through the Parcelable or Serializable check. If ReverseMediaType is an enum,
     * it passes as Serializable, since every Java enum implements Serializable.
     */
    fun actionToReverseMedia(
      requestKey: String,
      mediaType: ReverseMediaType,
      sourceMediaPath: String
    ): NavDirections = ActionMainEditorFragmentToReverseMediaBottomSheetDialogFragment(requestKey,
        mediaType, sourceMediaPath)

    /**
     * playhead, zoomLevel and the two flags are primitives stored with typed puts, so none of them
     * can be null in the bundle.
     */
    fun actionToFullScreenPreview(
      requestKey: String,
      projectId: String,
      playhead: Long,
      zoomLevel: Float,
      isPlaying: Boolean,
      isHorizontal: Boolean
    ): NavDirections = ActionMainEditorFragmentToFullScreenPreviewFragment(requestKey, projectId,
        playhead, zoomLevel, isPlaying, isHorizontal)
  }

  /**
   * Action to project settings with three nullable values; hashCode maps each null to 0.
   */
  public class ActionMainEditorFragmentToProjectSettingsFragment(
    public val selectedMedia: SelectedMedia?,
    public val requestKey: String?,
    public val projectSettings: SelectedSettings?,
  ) : NavDirections {
    /**
     * NavController navigates by this resource ID from the navigation graph, and the bundle from
     * getArguments travels with it.
     */
    public override fun getActionId(): Int =
      R.id.action_mainEditorFragment_to_projectSettingsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the value. A null selectedMedia is stored when
        // the type qualifies, but the exception is thrown even for null when it does not.
        // Parcelable wins when a type implements both.
        if (Parcelable::class.java.isAssignableFrom(SelectedMedia::class.java)) {
          result.putParcelable("selectedMedia", this.selectedMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedMedia::class.java)) {
          result.putSerializable("selectedMedia", this.selectedMedia as Serializable?)
        } else {
          throw UnsupportedOperationException(SelectedMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null requestKey is still written, so the key exists with a null value rather than
        // being absent.
        result.putString("requestKey", this.requestKey)
        // The same rule applies to projectSettings. Because selectedMedia is handled first, an
        // unsupported SelectedMedia type throws before this check is reached.
        if (Parcelable::class.java.isAssignableFrom(SelectedSettings::class.java)) {
          result.putParcelable("projectSettings", this.projectSettings as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedSettings::class.java)) {
          result.putSerializable("projectSettings", this.projectSettings as Serializable?)
        } else {
          throw UnsupportedOperationException(SelectedSettings::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Fields are compared with ==, so two actions match only when SelectedMedia and
     * SelectedSettings report equal through their own equals. Identical references return early.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToProjectSettingsFragment) return false
      if (selectedMedia != other.selectedMedia) return false
      if (requestKey != other.requestKey) return false
      if (projectSettings != other.projectSettings) return false
      return true
    }

    public override fun hashCode(): Int {
      // With all three values null the result is 0. With only requestKey set to "a" (hash 97), it
      // becomes 97 and then 31*97+0 = 3007.
      var result = (selectedMedia?.hashCode() ?: 0)
      result = 31 * result + (requestKey?.hashCode() ?: 0)
      result = 31 * result + (projectSettings?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionMainEditorFragmentToProjectSettingsFragment(selectedMedia=${this.selectedMedia}, requestKey=${this.requestKey}, projectSettings=${this.projectSettings})"
  }

  /**
   * Action to media selection. requestKey and assetId may be null; operation may not.
   */
  public class ActionMainEditorFragmentToSelectMediaFragment(
    public val requestKey: String?,
    public val assetId: String?,
    public val operation: SelectMediaOperation,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainEditorFragment_to_selectMediaFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("assetId", this.assetId)
        // operation is non-null but is cast to Parcelable? like the nullable fields. Parcelable is
        // tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(SelectMediaOperation::class.java)) {
          result.putParcelable("operation", this.operation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectMediaOperation::class.java)) {
          result.putSerializable("operation", this.operation as Serializable?)
        } else {
          throw UnsupportedOperationException(SelectMediaOperation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToSelectMediaFragment) return false
      if (requestKey != other.requestKey) return false
      if (assetId != other.assetId) return false
      if (operation != other.operation) return false
      return true
    }

    public override fun hashCode(): Int {
      // Example: with requestKey and assetId both null, the first two steps give 0, so the result
      // equals operation.hashCode().
      var result = (requestKey?.hashCode() ?: 0)
      result = 31 * result + (assetId?.hashCode() ?: 0)
      result = 31 * result + (operation.hashCode())
      return result
    }

    public override fun toString(): String =
        "ActionMainEditorFragmentToSelectMediaFragment(requestKey=${this.requestKey}, assetId=${this.assetId}, operation=${this.operation})"
  }

  /**
   * Action to export that carries only projectId, so equals and hashCode reduce to that string's.
   */
  public class ActionMainEditorFragmentToExportProject(
    public val projectId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainEditorFragment_to_exportProject

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination must read the key projectId. An empty ID is passed through without
        // checks.
        result.putString("projectId", this.projectId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToExportProject) return false
      if (projectId != other.projectId) return false
      return true
    }

    public override fun hashCode(): Int = projectId.hashCode()

    public override fun toString(): String =
        "ActionMainEditorFragmentToExportProject(projectId=${this.projectId})"
  }

  /**
   * Action to the music screen, where only assetId may be null.
   */
  public class ActionMainEditorFragmentToMusicFragment(
    public val requestKey: String,
    public val assetId: String?,
    public val projectId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainEditorFragment_to_musicFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        // assetId is stored even when null, so the destination sees the key with a null value
        // rather than no key.
        result.putString("assetId", this.assetId)
        result.putString("projectId", this.projectId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToMusicFragment) return false
      if (requestKey != other.requestKey) return false
      if (assetId != other.assetId) return false
      if (projectId != other.projectId) return false
      return true
    }

    public override fun hashCode(): Int {
      // Example: requestKey "a" (97), assetId null and projectId "b" (98) give 97, then 31*97+0 =
      // 3007, then 31*3007+98 = 93315.
      var result = (requestKey.hashCode())
      result = 31 * result + (assetId?.hashCode() ?: 0)
      result = 31 * result + (projectId.hashCode())
      return result
    }

    public override fun toString(): String =
        "ActionMainEditorFragmentToMusicFragment(requestKey=${this.requestKey}, assetId=${this.assetId}, projectId=${this.projectId})"
  }

  /**
   * Action to an info dialog with a required title and message.
   */
  public class ActionMainEditorFragmentToInfoDialogFragment(
    public val title: String,
    public val message: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mainEditorFragment_to_infoDialogFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("message", this.message)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToInfoDialogFragment) return false
      if (title != other.title) return false
      if (message != other.message) return false
      return true
    }

    public override fun hashCode(): Int {
      // Example: title "a" (97) and message "b" (98) give 31*97+98 = 3105.
      var result = (title.hashCode())
      result = 31 * result + (message.hashCode())
      return result
    }

    public override fun toString(): String =
        "ActionMainEditorFragmentToInfoDialogFragment(title=${this.title}, message=${this.message})"
  }

  /**
   * Action to the GalnoLor bottom sheet, carrying the clip array, two IDs, the request key and the
   * action trigger.
   */
  public class ActionMainEditorFragmentToGalnoLorBottomSheetDialogFragment(
    public val requestKey: String,
    public val reorderClipArray: Array<GalnoLorElementDescription>,
    public val selectedClipId: String,
    public val projectId: String,
    public val actionTrigger: ActionTrigger,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_mainEditorFragment_to_galnoLorBottomSheetDialogFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Keys in this action are camelCase and match the property names.
        result.putString("requestKey", this.requestKey)
        // putParcelableArray accepts this array only because GalnoLorElementDescription is a
        // Parcelable type; element order is kept in the bundle.
        result.putParcelableArray("reorderClipArray", this.reorderClipArray)
        result.putString("selectedClipId", this.selectedClipId)
        result.putString("projectId", this.projectId)
        // actionTrigger is handled last. An unsupported ActionTrigger type throws after the other
        // four values are put, and no bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(ActionTrigger::class.java)) {
          result.putParcelable("actionTrigger", this.actionTrigger as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActionTrigger::class.java)) {
          result.putSerializable("actionTrigger", this.actionTrigger as Serializable?)
        } else {
          throw UnsupportedOperationException(ActionTrigger::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToGalnoLorBottomSheetDialogFragment) return false
      if (requestKey != other.requestKey) return false
      // The array is compared by reference, while hashCode uses its content.
      if (reorderClipArray != other.reorderClipArray) return false
      if (selectedClipId != other.selectedClipId) return false
      if (projectId != other.projectId) return false
      if (actionTrigger != other.actionTrigger) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = (requestKey.hashCode())
      // contentHashCode makes this term depend on the elements and their order. An empty array
      // contributes 1.
      result = 31 * result + (reorderClipArray.contentHashCode())
      result = 31 * result + (selectedClipId.hashCode())
      result = 31 * result + (projectId.hashCode())
      result = 31 * result + (actionTrigger.hashCode())
      return result
    }

    /**
     * contentToString prints the array's elements instead of its identity.
     */
    public override fun toString(): String =
        "ActionMainEditorFragmentToGalnoLorBottomSheetDialogFragment(requestKey=${this.requestKey}, reorderClipArray=${this.reorderClipArray.contentToString()}, selectedClipId=${this.selectedClipId}, projectId=${this.projectId}, actionTrigger=${this.actionTrigger})"
  }

  /**
   * Action to the text focus editor, with all eight fields required.
   */
  public class ActionMainEditorFragmentToEditTextFocusModeFragment(
    public val requestKey: String,
    public val previewWidth: Int,
    public val previewHeight: Int,
    public val previewTopMargin: Int,
    public val screenshotPath: String,
    public val text: String,
    public val fontSize: Int,
    public val textPreferences: TextPreferences,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_mainEditorFragment_to_editTextFocusModeFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Keys here are snake_case (request_key, preview_width and so on). The destination must
        // read these exact strings, which differ from the requestKey key used by other actions.
        result.putString("request_key", this.requestKey)
        result.putInt("preview_width", this.previewWidth)
        result.putInt("preview_height", this.previewHeight)
        result.putInt("preview_top_margin", this.previewTopMargin)
        result.putString("screenshot_path", this.screenshotPath)
        result.putString("text", this.text)
        result.putInt("font_size", this.fontSize)
        // text_preferences goes through the Parcelable or Serializable check after the seven plain
        // values are put.
        if (Parcelable::class.java.isAssignableFrom(TextPreferences::class.java)) {
          result.putParcelable("text_preferences", this.textPreferences as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TextPreferences::class.java)) {
          result.putSerializable("text_preferences", this.textPreferences as Serializable?)
        } else {
          throw UnsupportedOperationException(TextPreferences::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToEditTextFocusModeFragment) return false
      if (requestKey != other.requestKey) return false
      if (previewWidth != other.previewWidth) return false
      if (previewHeight != other.previewHeight) return false
      if (previewTopMargin != other.previewTopMargin) return false
      if (screenshotPath != other.screenshotPath) return false
      if (text != other.text) return false
      if (fontSize != other.fontSize) return false
      if (textPreferences != other.textPreferences) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = (requestKey.hashCode())
      // Ints enter the hash unchanged. For example, requestKey "a" (97) with previewWidth 2 gives
      // 31*97+2 = 3009 after this step.
      result = 31 * result + previewWidth
      result = 31 * result + previewHeight
      result = 31 * result + previewTopMargin
      result = 31 * result + (screenshotPath.hashCode())
      result = 31 * result + (text.hashCode())
      result = 31 * result + fontSize
      result = 31 * result + (textPreferences.hashCode())
      return result
    }

    public override fun toString(): String =
        "ActionMainEditorFragmentToEditTextFocusModeFragment(requestKey=${this.requestKey}, previewWidth=${this.previewWidth}, previewHeight=${this.previewHeight}, previewTopMargin=${this.previewTopMargin}, screenshotPath=${this.screenshotPath}, text=${this.text}, fontSize=${this.fontSize}, textPreferences=${this.textPreferences})"
  }

  /**
   * Action to the reverse-media bottom sheet with a required media type and source path.
   */
  public class ActionMainEditorFragmentToReverseMediaBottomSheetDialogFragment(
    public val requestKey: String,
    public val mediaType: ReverseMediaType,
    public val sourceMediaPath: String,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_mainEditorFragment_to_reverseMediaBottomSheetDialogFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The keys are snake_case again: request_key, media_type and source_media_path.
        result.putString("request_key", this.requestKey)
        // The type check sits between the two string puts, so an unsupported ReverseMediaType
        // throws before source_media_path is written.
        if (Parcelable::class.java.isAssignableFrom(ReverseMediaType::class.java)) {
          result.putParcelable("media_type", this.mediaType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReverseMediaType::class.java)) {
          result.putSerializable("media_type", this.mediaType as Serializable?)
        } else {
          throw UnsupportedOperationException(ReverseMediaType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("source_media_path", this.sourceMediaPath)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToReverseMediaBottomSheetDialogFragment) return false
      if (requestKey != other.requestKey) return false
      if (mediaType != other.mediaType) return false
      if (sourceMediaPath != other.sourceMediaPath) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = (requestKey.hashCode())
      result = 31 * result + (mediaType.hashCode())
      result = 31 * result + (sourceMediaPath.hashCode())
      return result
    }

    public override fun toString(): String =
        "ActionMainEditorFragmentToReverseMediaBottomSheetDialogFragment(requestKey=${this.requestKey}, mediaType=${this.mediaType}, sourceMediaPath=${this.sourceMediaPath})"
  }

  /**
   * Action to the full-screen preview, carrying the playhead, zoom level and two flags along with
   * the request key and project ID.
   */
  public class ActionMainEditorFragmentToFullScreenPreviewFragment(
    public val requestKey: String,
    public val projectId: String,
    public val playhead: Long,
    public val zoomLevel: Float,
    public val isPlaying: Boolean,
    public val isHorizontal: Boolean,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_mainEditorFragment_to_fullScreenPreviewFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // All keys here are snake_case except isHorizontal, which is camelCase. The destination
        // must read each exact string.
        result.putString("request_key", this.requestKey)
        result.putString("project_id", this.projectId)
        // playhead is a Long and zoomLevel a Float, stored with putLong and putFloat. Reading them
        // with a different typed Bundle getter returns that getter's default instead of the value.
        result.putLong("playhead", this.playhead)
        result.putFloat("zoom_level", this.zoomLevel)
        result.putBoolean("is_playing", this.isPlaying)
        result.putBoolean("isHorizontal", this.isHorizontal)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainEditorFragmentToFullScreenPreviewFragment) return false
      if (requestKey != other.requestKey) return false
      if (projectId != other.projectId) return false
      if (playhead != other.playhead) return false
      if (zoomLevel != other.zoomLevel) return false
      if (isPlaying != other.isPlaying) return false
      if (isHorizontal != other.isHorizontal) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = (requestKey.hashCode())
      result = 31 * result + (projectId.hashCode())
      // Long.hashCode folds the two 32-bit halves with xor. So playhead 5 contributes 5, and
      // 4294967296 (2^32) contributes 1.
      result = 31 * result + (playhead.hashCode())
      // Float.hashCode uses the float's bit pattern, so a zoomLevel of 1.0f contributes
      // 1065353216.
      result = 31 * result + (zoomLevel.hashCode())
      // Booleans hash as 1 or 0.
      result = 31 * result + (if (isPlaying) 1 else 0)
      result = 31 * result + (if (isHorizontal) 1 else 0)
      return result
    }

    public override fun toString(): String =
        "ActionMainEditorFragmentToFullScreenPreviewFragment(requestKey=${this.requestKey}, projectId=${this.projectId}, playhead=${this.playhead}, zoomLevel=${this.zoomLevel}, isPlaying=${this.isPlaying}, isHorizontal=${this.isHorizontal})"
  }
}
