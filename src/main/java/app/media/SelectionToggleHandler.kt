/*
 * Handles a tap on a grid item. It flips the item's selection, updates the bucket of chosen assets
 * and remarks every grid item from the new bucket. The ADD_MEDIA and SELECT_INITIAL_MEDIA
 * operations keep earlier picks. Any other operation starts from an empty bucket, so at most one
 * asset stays selected.
 */
package app.media

import app.media2.MediaItem
import com.dormevan.splice.mediaselection.SelectMediaFragment
import com.dormevan.splice.mediaselection.SelectMediaOperation

class SelectionToggleHandler(private val fragment: SelectMediaFragment): (MediaItem) -> Unit {
    override fun invoke(asset: MediaItem) {
        val vm = fragment.viewModel
        val operation = SelectMediaFragment.args(fragment).operation
        vm.state?.apply {
            // Only multi-selection operations keep the assets already in the bucket
            val bucketList = when (operation) {
                SelectMediaOperation.ADD_MEDIA, SelectMediaOperation.SELECT_INITIAL_MEDIA -> {
                    this.bucketAssets.toMutableList()
                }
                else -> mutableListOf()
            }
            // The tapped item's flag is inverted. A newly selected copy is added, and a deselected
            // one is removed from the bucket.
            val toggledAsset = vm.withSelection(asset, !asset.isSelected)
            if (toggledAsset.isSelected) {
                bucketList.add(toggledAsset)
            } else {
                bucketList.remove(asset)
            }
            // A grid item stays selected only if the new bucket holds an item with its Uri. For
            // example, in single selection with A chosen, tapping B leaves the bucket as [B], so A
            // is unmarked and B is marked.
            val gridItems = this.gridAssets.map { gridAsset ->
                val item = bucketList.find { it.contentUri == gridAsset.contentUri }
                vm.withSelection(gridAsset, selected = item?.isSelected ?: false)
            }
            vm.updateState(
                this.copy(
                    gridAssets = gridItems,
                    bucketAssets = bucketList
                )
            )
        }
    }
}
