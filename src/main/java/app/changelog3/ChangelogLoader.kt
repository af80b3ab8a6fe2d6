/*
 * Supplies the app's release notes as an in-memory list of version entries, each holding header
 * and description pairs whose text is looked up from string resources through the given Context.
 * ChangelogLoader implements ChangelogProvider, so callers reach it only through loadLatest. The
 * stored Context is the only state, it is read on each call, and no setup or call order is
 * required beforehand.
 */
package app.changelog3

import android.content.Context
import app.changelog.data.ChangelogProvider
import app.changelog4.ChangelogEntryString
import app.changelog4.ChangelogItemEntity
import app.editor.telemetry.SpliceError
import base.functional.Either
import com.splice.video.editor.R

/**
 * The constructor stores nothing but the Context, so every string the loader returns is resolved
 * against that context's resources and configuration, and the list content is otherwise fixed.
 */
class ChangelogLoader(
    private val context: Context,
) : ChangelogProvider {
    /**
     * Always returns Either.Success and never produces a SpliceError; the error type exists only
     * because ChangelogProvider declares it. The function is marked suspend to match the
     * interface, but it never suspends. Every getString call runs on whatever thread the calling
     * coroutine uses. A new list is built and every string is looked up again on each call, and
     * nothing is cached between calls. Because of this, a change of locale or configuration on the
     * context shows up the next time this is called. If any referenced resource id had no value
     * for the current configuration, getString would throw Resources.NotFoundException instead of
     * returning a Left, so every header and description added here needs a matching string
     * resource.
     */
    override suspend fun loadLatest(): Either<SpliceError, List<ChangelogItemEntity>> {
        // The list holds 19 version entries and 35 header and description pairs, so each call
        // makes 70 getString lookups. Entries are written in descending version order, starting
        // with the one labelled "x.x.x", and listOf keeps that order for callers. Version labels
        // are plain strings that nothing here parses or sorts, so a new release has to be inserted
        // by hand at the right position. Sorting the labels as text would misplace them: "1.10.0"
        // sorts before "1.9.0" because the character '1' is less than '9'. Each
        // ChangelogEntryString takes its header first and its description second, by position.
        // Swapping the two arguments still compiles but shows the description as the header, so
        // keep the pairs in that order. Every entry has at least one item, and none of the item
        // lists is empty.
        return Either.Success(
            listOf(
                ChangelogItemEntity(
                    version = "x.x.x",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_music_player_header),
                            context.getString(R.string.changelog_music_player_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_favorites_recently_header),
                            context.getString(R.string.changelog_favorites_recently_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_music_search_header),
                            context.getString(R.string.changelog_music_search_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.15.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_eclips_header),
                            context.getString(R.string.changelog_eclips_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_blank_frames_header),
                            context.getString(R.string.changelog_blank_frames_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.14.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_masking_clip_header),
                            context.getString(R.string.changelog_masking_clip_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.13.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_full_screen_header),
                            context.getString(R.string.changelog_full_screen_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.12.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_audio_fade_header),
                            context.getString(R.string.changelog_audio_fade_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.11.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_waveforms_header),
                            context.getString(R.string.changelog_waveforms_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_aspect_ratios_header),
                            context.getString(R.string.changelog_aspect_ratios_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_splice_folder_header),
                            context.getString(R.string.changelog_splice_folder_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.10.1",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_overlay_button_header),
                            context.getString(R.string.changelog_overlay_button_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.10.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_reverse_video_header),
                            context.getString(R.string.changelog_reverse_video_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_reverse_audio_header),
                            context.getString(R.string.changelog_reverse_audio_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.9.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_voiceover_header),
                            context.getString(R.string.changelog_voiceover_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_intuitive_text_editing_header),
                            context.getString(R.string.changelog_intuitive_text_editing_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_filters_header),
                            context.getString(R.string.changelog_filters_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_adjustmentss_header),
                            context.getString(R.string.changelog_adjustments_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.8.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_text_background_header),
                            context.getString(R.string.changelog_text_background_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_extract_audio_from_video_header),
                            context.getString(R.string.changelog_extract_audio_from_video_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.7.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_picture_in_picture_header),
                            context.getString(R.string.changelog_picture_in_picture_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.6.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_transitions_header),
                            context.getString(R.string.changelog_transitions_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.5.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_timeline_pinching_header),
                            context.getString(R.string.changelog_timeline_pinching_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.4.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_freehand_cropping_header),
                            context.getString(R.string.changelog_freehand_cropping_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_clip_background_header),
                            context.getString(R.string.changelog_clip_background_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_mute_function_header),
                            context.getString(R.string.changelog_mute_function_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.3.1",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_4k_exports_header),
                            context.getString(R.string.changelog_4k_exports_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_no_cropping_header),
                            context.getString(R.string.changelog_no_cropping_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.3.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_music_from_gallery_header),
                            context.getString(R.string.changelog_music_from_gallery_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_music_from_files_header),
                            context.getString(R.string.changelog_music_from_files_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_text_cropping_header),
                            context.getString(R.string.changelog_text_cropping_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.2.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_song_selection_header),
                            context.getString(R.string.changelog_song_selection_description),
                        ),
                        ChangelogEntryString(
                            context.getString(R.string.changelog_media_selection_folders_header),
                            context.getString(R.string.changelog_media_selection_folders_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.1.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_shortcut_menu_header),
                            context.getString(R.string.changelog_shortcut_menu_description),
                        ),
                    ),
                ),
                ChangelogItemEntity(
                    version = "1.0.0",
                    items = listOf(
                        ChangelogEntryString(
                            context.getString(R.string.changelog_1_0_0_item_1_header),
                            context.getString(R.string.changelog_1_0_0_item_1_description),
                        ),
                    ),
                ),
            ),
        )
    }
}
