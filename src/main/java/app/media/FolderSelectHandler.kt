/*
 * Applies a folder chosen from the folder list to the picker state: it refilters all assets by the
 * current media type and that folder, then hides the folder list. Nothing happens while the view
 * model has no state.
 */
package app.media

import app.media2.FolderUIModel
import com.dormevan.splice.mediaselection.SelectMediaFragment

class FolderSelectHandler(private val fragment: SelectMediaFragment): (FolderUIModel) -> Unit {
    override fun invoke(folder: FolderUIModel) {
        val vm = fragment.viewModel
        vm.state?.apply {
            val selectedFolder = folder.name
            // A null folder name is passed on as an empty string. The bucket is left untouched, so
            // mapToAssets keeps earlier picks marked.
            val filteredAssets = vm.filterAssetsUseCase.mapItems(this.allAssets, this.mediaTypeFilter, selectedFolder.orEmpty())
            val updatedAssets = vm.mapToAssets(filteredAssets)
            vm.updateState(
                this.copy(
                    gridAssets = updatedAssets,
                    selectedFolder = selectedFolder,
                    isShowingFolders = false
                )
            )
        }
    }
}
