package app.source

import project.ProjectPreferencesEntity2

/**
 * Loads an asset from a path; prepareAsset takes an already loaded asset.
 */
interface AssetLoader {
    suspend fun loadAsset(path: String): ProjectPreferencesEntity2
    
    suspend fun prepareAsset(asset: ProjectPreferencesEntity2)
}
