package splice.data

import app.clip.AudioClipFactory
import app.clip.AudioTrackFactory
import app.clip.CaptionFactory
import app.clip.MainClipUpdater
import app.clip.OverlayClipUpdater
import app.clip.ProjectDescriptionFactory
import app.clip.TimelineDescriptionFactory
import app.clip.TransitionDescriptionFactory
import app.clip.VideoTrackDescriptionFactory

/**
 * Composite local data source.
 * Groups multiple local data sources into a single local data source.
 */
interface CompositeLocalDataSource :
  MainClipUpdater,
  OverlayClipUpdater,
  AudioClipFactory,
  VideoTrackDescriptionFactory,
  AudioTrackFactory,
  CaptionFactory,

  TransitionDescriptionFactory,

  TimelineDescriptionFactory,
  ProjectDescriptionFactory
