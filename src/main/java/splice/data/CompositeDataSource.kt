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
 * Composite data source.
 * Groups multiple data sources into a single data source.
 */
interface CompositeDataSource :
  MainClipUpdater,
  OverlayClipUpdater,
  AudioClipFactory,
  VideoTrackDescriptionFactory,
  AudioTrackFactory,
  CaptionFactory,
  TransitionDescriptionFactory,
  TimelineDescriptionFactory,
  ProjectDescriptionFactory
