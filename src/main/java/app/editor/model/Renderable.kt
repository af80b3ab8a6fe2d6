/*
 * Combines the project, timeline and video track description factories with the main clip updater
 * into one type.
 */
package app.editor.model

import app.clip.MainClipUpdater
import app.clip.ProjectDescriptionFactory
import app.clip.TimelineDescriptionFactory
import app.clip.VideoTrackDescriptionFactory

interface Renderable : ProjectDescriptionFactory,
    TimelineDescriptionFactory,
    VideoTrackDescriptionFactory,
    MainClipUpdater
