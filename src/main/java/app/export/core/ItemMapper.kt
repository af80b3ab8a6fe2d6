/*
 * Contract that derives a media asset list from data, a filter and search text.
 */
package app.export.core

import app.media5.MediaAsset
import app.media5.MediaFilter

interface ItemMapper {
    fun mapItems(data: List<MediaAsset>, mediaFilter: MediaFilter, searchText: String): List<MediaAsset>
}
