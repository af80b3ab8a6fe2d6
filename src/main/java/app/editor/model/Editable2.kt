/*
 * Combines seven app.clip interfaces, the factories and the main and overlay clip updaters, into
 * one type so that a single object can be passed wherever all of them are needed.
 */
package app.editor.model

import app.clip.AudioClipFactory
import app.clip.AudioTrackFactory
import app.clip.CaptionFactory
import app.clip.MainClipUpdater
import app.clip.OverlayClipUpdater
import app.clip.TransitionDescriptionFactory
import app.clip.VideoTrackDescriptionFactory

interface Editable2 : MainClipUpdater,
    AudioClipFactory,
    VideoTrackDescriptionFactory,
    AudioTrackFactory,
    CaptionFactory,
    TransitionDescriptionFactory,
    OverlayClipUpdater
