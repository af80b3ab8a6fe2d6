/*
 * Parcelable pair of width and height for a media asset.
 */
package app.media2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaAssetUISize(
    val width: Int,
    val height: Int
) : Parcelable
