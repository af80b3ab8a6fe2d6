/*
 * Contract for a media item that applies itself to a ProjectDescription2.
 */
package app.editor.model

import app.clip.ProjectDescription2

interface Effect2 : MediaItem {
    fun apply(description: ProjectDescription2)
}
