/*
 * Shows a list of edit history entries, turning each entry's category and edit type into a
 * localized category label, a detail sentence and an icon. The RecyclerView calls
 * onCreateViewHolder for rows inflated from the item layout. It then calls onBindViewHolder, which
 * reads the matching entry from items and fills the row. getItemCount sizes the list from the same
 * items, so both must see one list. Taps go back to the owner through the constructor callback
 * with the row's position, and the two private helpers turn flip and rotation values into string
 * resources for the description.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.adjustment.ui.denormalizeValue
import app.adjustment.ui.getAdjustmentLabelRes
import app.editor.action.EditAction.EditCategory
import app.editor.action.EditAction.EditType
import app.editor.action.FlipType as FlipDirection
import app.editor.model.MaskType
import app.project.entity.CropType
import app.editor.model.ProjectSettings.AspectRatio
import app.editor.model.Transition
import app.fade.getFadeLabelRes
import app.util4.getFilterNameRes
import app.ui.binding.HistoryItemBinding
import com.splice.video.editor.R
import effect.Direction
import effect.EffectColor
import effect.Rotation as RotationDirection

/**
 * RecyclerView Adapter for history list
 */
class HistoryAdapter(
    private val onItemClicked: (position: Int) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * Entries shown in order, one row each. Assigning a new list does not notify the RecyclerView
     * by itself, so rows refresh only after one of the adapter's notify methods is called.
     */
    var items: List<HistoryItem> = listOf()

    /**
     * Keeps the click callback next to the binding so the bind step can reach it through the
     * holder alone.
     */
    class HistoryViewHolder(
        val binding: HistoryItemBinding,
        val onItemClicked: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // The row is inflated with the parent so that its layout parameters resolve, but it is not
        // attached. The RecyclerView adds the view itself, and attaching here as well would add it
        // twice.
        val binding = HistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every holder gets the same callback that was passed to the adapter's constructor.
        return HistoryViewHolder(binding, onItemClicked)
    }

    /**
     * Fills one row from items[position] in three independent steps: category text, description
     * text, then icon and selection state. Views are recycled, so each step must set its view on
     * every bind, or an old row's values would show through.
     */
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Throws if position is past the end of items, which can happen when the list shrinks
        // without a matching notify call.
        val item = items[position]
        // The listener captures the position this row was bound at, and the owner receives that
        // index, not the entry.
        holder.binding.root.setOnClickListener { holder.onItemClicked(position) }
        // The row's own context is used for all string lookups below.
        val context = holder.binding.root.context

        // This when is used as an expression over EditCategory with no else. The compiler
        // therefore requires every category to be listed, and a new category fails to build until
        // it is added both here and in the icon mapping.
        holder.binding.category.text = context.getString(
            when (item.actionDescription.category) {
                EditCategory.AllClips -> R.string.checkpoint_category_all_clips
                EditCategory.Unchanged -> R.string.checkpoint_category_project
                EditCategory.Settings -> R.string.checkpoint_category_settings
                // These four categories share the media label and, further down, the media icon.
                EditCategory.Clip, EditCategory.Fade, EditCategory.Mask, EditCategory.Filter -> R.string.checkpoint_category_media
                EditCategory.Video -> R.string.checkpoint_category_video
                EditCategory.Photo -> R.string.checkpoint_category_photo
                EditCategory.Music -> R.string.checkpoint_category_music
                EditCategory.ExtractedAudio -> R.string.checkpoint_category_extract_audio
                EditCategory.VoiceRecording -> R.string.checkpoint_category_recording
                EditCategory.Caption -> R.string.checkpoint_category_text
                EditCategory.Text -> R.string.checkpoint_category_text_animation
                EditCategory.Transition -> R.string.checkpoint_category_transition
                EditCategory.OverlayPhoto -> R.string.checkpoint_category_photo_overlay
                EditCategory.OverlayVideo -> R.string.checkpoint_category_video_overlay
                EditCategory.Overlay -> R.string.checkpoint_category_overlay
                EditCategory.Blank -> R.string.checkpoint_category_blank
            }
        )

        // Picks the detail sentence from the edit type. An adjustment shows its label and its
        // denormalized value cut to a whole number by toInt, so 12.9 shows as 12. An aspect-ratio
        // change looks up one fixed string for each ratio, and that inner when has no else, so a
        // new ratio must be added here.
        holder.binding.description.text = when (val description = item.actionDescription.editType) {
            is EditType.AdjustmentApplied -> context.getString(R.string.checkpoint_description_adjustment, context.getString(description.type.getAdjustmentLabelRes()), description.value.denormalizeValue(description.type).toInt().toString())
            is EditType.AspectRatio -> context.getString(when (description.aspectRatio) {
                AspectRatio.ASPECT_RATIO_16_9 -> R.string.project_settings_aspect_ratio_16_9
                AspectRatio.ASPECT_RATIO_1_1 -> R.string.project_settings_aspect_ratio_1_1
                AspectRatio.ASPECT_RATIO_3_4 -> R.string.project_settings_aspect_ratio_3_4
                AspectRatio.ASPECT_RATIO_4_3 -> R.string.project_settings_aspect_ratio_4_3
                AspectRatio.ASPECT_RATIO_4_5 -> R.string.project_settings_aspect_ratio_4_5
                AspectRatio.ASPECT_RATIO_9_16 -> R.string.project_settings_aspect_ratio_9_16
                AspectRatio.ASPECT_RATIO_IG_POST -> R.string.project_settings_aspect_ratio_ig_post
                AspectRatio.ASPECT_RATIO_IG_REELS -> R.string.project_settings_aspect_ratio_ig_reels
                AspectRatio.ASPECT_RATIO_IG_STORY -> R.string.project_settings_aspect_ratio_ig_story
                AspectRatio.ASPECT_RATIO_SNAPCHAT -> R.string.project_settings_aspect_ratio_snapchat
                AspectRatio.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT -> R.string.project_settings_aspect_ratio_snapchat_spotlight
                AspectRatio.ASPECT_RATIO_TIKTOK -> R.string.project_settings_aspect_ratio_tiktok
                AspectRatio.ASPECT_RATIO_YT_SHORTS -> R.string.project_settings_aspect_ratio_yt_shorts
                AspectRatio.ASPECT_RATIO_YT_STANDARD -> R.string.project_settings_aspect_ratio_yt_standard
                AspectRatio.ASPECT_RATIO_YT_WIDESCREEN -> R.string.project_settings_aspect_ratio_yt_widescreen
            })
            // Object kinds such as Removed are matched by equality, while is branches smart-cast
            // description so their fields can be read. Enabled and the mute kinds choose between
            // two fixed strings by a boolean. A video-clip fade wraps the fade label in a
            // template, while other clips show the label alone. Filter intensity is multiplied by
            // 100 and truncated, so 0.456 shows as 45.
            EditType.Removed -> context.getString(R.string.checkpoint_description_delete)
            is EditType.Enabled -> if (description.isEnabled) context.getString(R.string.checkpoint_description_enabled) else context.getString(R.string.checkpoint_description_disabled)
            is EditType.AudioFadeSelected -> if (description.isVideoType) context.getString(R.string.checkpoint_description_videoclip_audio_fade, context.getString(description.audioFadeStatus.getFadeLabelRes())) else context.getString(description.audioFadeStatus.getFadeLabelRes())
            is EditType.FilterApplied -> context.getString(R.string.checkpoint_description_filter_applied, context.getString(getFilterNameRes(description.filter)))
            is EditType.FilterIntensity -> context.getString(R.string.checkpoint_description_filter_intensity, context.getString(getFilterNameRes(description.filter)), (description.filter.intensity * 100f).toInt().toString())
            // A removed filter has no filter value to name, so it gets one fixed string.
            EditType.FilterRemoved -> context.getString(R.string.checkpoint_description_filter_removed)
            is EditType.Flipped -> context.getString(flipDirectionLabelResource(description.flipType))
            is EditType.Muted -> if (description.isMuted) context.getString(R.string.checkpoint_description_muted) else context.getString(R.string.checkpoint_description_unmuted)
            is EditType.AllMuted -> if (description.isMuted) context.getString(R.string.checkpoint_description_muted) else context.getString(R.string.checkpoint_description_unmuted)
            is EditType.Rotated -> context.getString(rotationDirectionLabelResource(description.rotationType))
            is EditType.Cropped -> context.getString(when (description.cropType) {
                // Fit shows scale-to-fit, fill scale-to-fill and a freehand crop shows crop.
                CropType.FIT -> R.string.checkpoint_description_scale_to_fit
                CropType.FILL -> R.string.checkpoint_description_scale_to_fill
                CropType.FREEHAND -> R.string.checkpoint_description_crop
            })
            is EditType.Trimmed -> context.getString(R.string.checkpoint_description_trim)
            is EditType.Volume -> context.getString(R.string.checkpoint_description_volume_change, description.volume.toString())
            is EditType.Moved -> context.getString(R.string.checkpoint_description_moved)
            // Volume, duration and speed above are inserted through toString with no rounding or
            // unit, so the text is exactly what that value's toString gives. These four object
            // kinds carry no data and each maps to one fixed string.
            EditType.Default -> context.getString(R.string.checkpoint_description_add)
            EditType.Unchanged -> context.getString(R.string.checkpoint_description_creation)
            EditType.Pending -> context.getString(R.string.checkpoint_description_rename)
            EditType.Silent -> context.getString(R.string.temp_silent)
            is EditType.Duration -> context.getString(R.string.checkpoint_description_change_duration, description.duration.toString())
            is EditType.Speed -> context.getString(R.string.checkpoint_description_speed_change, description.speed.toString())
            is EditType.TransitionApplied -> context.getString(when (description.transitionType) {
                // transitionType is nullable. Null shows the none label, which is also the
                // fallback used by the direction and color branches below.
                null -> R.string.transition_none
                Transition.Blur -> R.string.transition_blur
                Transition.Bounce -> R.string.transition_bounce
                Transition.Cut -> R.string.transition_color_distance
                Transition.Shutter -> R.string.transition_window_blinds
                Transition.Smear -> R.string.transition_zoom
                Transition.Squeeze -> R.string.transition_squeeze
                Transition.Zoom -> R.string.transition_cross_fade
                Transition.Twist -> R.string.transition_slice_vertical
                Transition.Tilt -> R.string.transition_random_squares
                Transition.Stretch -> R.string.transition_pixelize
                Transition.Spin -> R.string.transition_cross_zoom
                Transition.Slide -> R.string.transition_dreamy
                Transition.Ripple -> R.string.transition_stereo_viewer
                Transition.Reveal -> R.string.transition_multiply
                Transition.Pixelate -> R.string.transition_glitch_displace
                Transition.Glitch -> R.string.transition_mosaic
                Transition.Flip -> R.string.transition_doom_screen
                Transition.Swirl -> R.string.transition_ripple
                Transition.Flash -> R.string.transition_glitch_waves
                Transition.Bloom -> R.string.transition_slice_squares
                Transition.Shake -> R.string.transition_glitch_memories
                Transition.Iris -> R.string.transition_flyeye
                Transition.Fade -> R.string.transition_ink
                Transition.Dissolve -> R.string.transition_morph
                is Transition.Push -> when (description.transitionType.direction) {
                    // After the smart cast on description.transitionType, Push, Warp and Wipe read
                    // a direction and ColorFade reads a color. Any value not listed falls to else
                    // and shows the none label, so a missing direction never fails the bind.
                    Direction.LEFT -> R.string.transition_push_left
                    Direction.UP -> R.string.transition_push_up
                    Direction.DOWN -> R.string.transition_push_down
                    Direction.RIGHT -> R.string.transition_push_right
                    else -> R.string.transition_none
                }
                is Transition.ColorFade -> when (description.transitionType.color) {
                    EffectColor.WHITE -> R.string.transition_color_fade_white
                    EffectColor.BLACK -> R.string.transition_color_fade_black
                    else -> R.string.transition_none
                }
                is Transition.ScaleFade -> when (description.transitionType.rotationDirection) {
                    // This branch has no else, so it must list every rotation value. Adding one
                    // breaks the build here as well as in rotationDirectionLabelResource.
                    RotationDirection.COUNTERCLOCKWISE -> R.string.transition_scale_fade_counterclockwise
                    RotationDirection.CLOCKWISE -> R.string.transition_scale_fade_clockwise
                }
                is Transition.Warp -> when (description.transitionType.direction) {
                    Direction.LEFT -> R.string.transition_warp_left
                    Direction.UP -> R.string.transition_warp_up
                    Direction.RIGHT -> R.string.transition_warp_right
                    Direction.DOWN -> R.string.transition_warp_down
                    else -> R.string.transition_none
                }
                is Transition.Wipe -> when (description.transitionType.direction) {
                    Direction.LEFT -> R.string.transition_wipe_left
                    Direction.UP -> R.string.transition_wipe_up
                    Direction.RIGHT -> R.string.transition_wipe_right
                    Direction.DOWN -> R.string.transition_wipe_down
                    else -> R.string.transition_none
                }
            })
            // Mask transform and mask edit carry no detail and use fixed strings. A mask type
            // change nests the mask's name into a template, and that inner when must cover every
            // MaskType.
            EditType.MaskTransform -> context.getString(R.string.checkpoint_description_mask_transform)
            is EditType.MaskTypeChanged -> context.getString(R.string.checkpoint_description_mask_type, context.getString(when (description.type) {
                MaskType.NONE -> R.string.mask_none
                MaskType.LINE -> R.string.mask_line
                MaskType.ELLIPSE -> R.string.mask_circle
                MaskType.MIRROR -> R.string.mask_mirror
                MaskType.RECT -> R.string.mask_rectangle
            }))
            EditType.MaskEdit -> context.getString(R.string.checkpoint_description_mask_edited)
            // The remaining kinds are shared by many actions and carry no detail of their own.
            else -> context.getString(R.string.checkpoint_description_edit)
        }

        // The icon is chosen from the same category value as the label text, so a row's icon and
        // category always agree. Like the label mapping, this when has no else and must list each
        // category.
        holder.binding.icon.setImageResource(
            when (item.actionDescription.category) {
                EditCategory.Video -> R.drawable.ic_history_video
                EditCategory.Photo -> R.drawable.ic_history_photo
                EditCategory.Music -> R.drawable.ic_history_music
                EditCategory.ExtractedAudio -> R.drawable.ic_history_extracted_audio
                EditCategory.VoiceRecording -> R.drawable.ic_history_voice_recording
                EditCategory.Caption -> R.drawable.ic_history_text
                EditCategory.Transition -> R.drawable.ic_history_transition
                EditCategory.OverlayPhoto -> R.drawable.ic_history_photo_overlay
                EditCategory.OverlayVideo -> R.drawable.ic_history_video_overlay
                EditCategory.Overlay -> R.drawable.ic_history_overlay
                EditCategory.Blank -> R.drawable.ic_history_blank
                // Edits to all clips reuse the video icon.
                EditCategory.AllClips -> R.drawable.ic_history_video

                // These categories take the more general settings, project and media icons.
                EditCategory.Settings -> R.drawable.ic_history_settings
                EditCategory.Unchanged -> R.drawable.ic_history_project
                EditCategory.Clip, EditCategory.Fade, EditCategory.Mask, EditCategory.Filter -> R.drawable.ic_history_media
                EditCategory.Text -> R.drawable.ic_history_project
            }
        )

        // Sets the selected state on the item view every bind, so a recycled row never keeps an
        // earlier entry's selection. How selection looks is left to the layout's drawables.
        holder.binding.historyItem.isSelected = item.isSelected
    }

    /**
     * Read from the same list as onBindViewHolder, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Maps each of the two flip directions to its description string. The annotation lets lint
     * check that callers pass the result where a string resource is expected.
     */
    @StringRes
    private fun flipDirectionLabelResource(flipDirection: FlipDirection): Int {
        return when (flipDirection) {
            FlipDirection.HORIZONTAL -> R.string.checkpoint_description_flip_horizontally
            FlipDirection.VERTICAL -> R.string.checkpoint_description_flip_vertically
        }
    }

    /**
     * Maps clockwise to the rotate-right text and counterclockwise to the rotate-left text.
     * Because there is no else, a new rotation value must be handled here before the code
     * compiles.
     */
    @StringRes
    private fun rotationDirectionLabelResource(rotationDirection: RotationDirection): Int {
        return when (rotationDirection) {
            RotationDirection.CLOCKWISE -> R.string.checkpoint_description_rotate_right
            RotationDirection.COUNTERCLOCKWISE -> R.string.checkpoint_description_rotate_left
        }
    }
}
