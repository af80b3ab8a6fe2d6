/*
 * Suspending contract to load a ProjectPreferencesRoomEntity by path and to prepare one.
 */
package app.source

import project.ProjectPreferencesRoomEntity

interface AssetLoader {
    suspend fun loadAsset(path: String): ProjectPreferencesRoomEntity
    
    suspend fun prepareAsset(asset: ProjectPreferencesRoomEntity)
}
