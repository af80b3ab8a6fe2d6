/*
 * Declares a suspend lookup that returns a Boolean for each ProjectSettings.FrameRate key.
 */
package app.media4

import app.editor.model.ProjectSettings

interface PermissionChecker {
    suspend fun loadPermissions(): Map<ProjectSettings.FrameRate, Boolean>
}
