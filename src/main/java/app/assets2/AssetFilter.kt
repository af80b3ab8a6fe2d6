package app.assets2

import app.export.core.ItemMapper
import app.media5.MediaAsset
import app.media5.MediaFilter
import app.util3.CommonUtils

class AssetFilter : ItemMapper {

    /**
     * Keeps assets that match the media type and then the folder, and sorts the rest with
     * AssetComparator. An empty folder keeps every folder, and empty input gives an empty list.
     */
    override fun mapItems(
        assets: List<MediaAsset>,
        mediaTypeFilter: MediaFilter,
        folder: String
    ): List<MediaAsset> {

        val filteredByAssetType = mutableListOf<MediaAsset>()
        for (asset in assets) {
            val shouldIncludeAsset = when (mediaTypeFilter) {
                MediaFilter.ALL -> true
                MediaFilter.PHOTOS -> asset is MediaAsset.ImageAsset
                MediaFilter.VIDEOS -> asset is MediaAsset.VideoAsset
            }

            if (shouldIncludeAsset) {
                filteredByAssetType.add(asset)
            }
        }


        val filteredByFolder = mutableListOf<MediaAsset>()
        for (asset in filteredByAssetType) {
            if (folder.isEmpty() || asset.folder == folder) {
                filteredByFolder.add(asset)
            }
        }

        val filteredAndSorted = filteredByFolder.sortedWith(AssetComparator())

        return filteredAndSorted
    }

    class AssetComparator : Comparator<MediaAsset> {
        override fun compare(o1: MediaAsset, o2: MediaAsset): Int {
            // Passing (o2, o1) reverses the dateAdded order compareNullable gives.
            return CommonUtils.compareNullable(o2.dateAdded, o1.dateAdded)
        }
    }
}
