package app.music.details

import app.music.model.MusicListItem

/**
 * This class represents the content that should be shown on the screen. It is part of the screen's
 * state.
 */
sealed class ScreenContent {
  /**
   * This class represents the content's data to be shown on the screen .
   *
   * @param contentToShow List of rows (songs, placeholders, load more) to show on the screen.
   * @param shouldContentScroll Attribute used to know if the screen's content should scroll after
   * this new content is set.
   * @param shouldKeepScreenOn Attribute used to know if the screen has to be kept turned on.
   */
  data class ShowContent(
      val contentToShow: List<MusicListItem>,
      val shouldContentScroll: Boolean,
      val shouldKeepScreenOn: Boolean
  ) : ScreenContent()

  /** Indicates that nothing should be shown on the screen. */
  object Empty : ScreenContent()
}
