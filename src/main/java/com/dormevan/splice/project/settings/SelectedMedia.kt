/*
 * Carries a list of media items through a Parcel by hand. The item count is written first, then
 * each item as a parcelable. CREATOR reads them back in the same order to rebuild the list.
 */
package com.dormevan.splice.project.settings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.media2.MediaItem

@Keep
data class SelectedMedia(
    val mediaAssets: List<MediaItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells createFromParcel how many items to read; an empty list writes 0 and
        // reads back as an empty list.
        out.writeInt(mediaAssets.size)
        for (media in mediaAssets) {
            out.writeParcelable(media, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedMedia> = object : Parcelable.Creator<SelectedMedia> {
            override fun createFromParcel(parcel: Parcel): SelectedMedia {
                val amount: Int = parcel.readInt()
                val mediaAssets: MutableList<MediaItem?> = ArrayList(amount)

                // Retrieve the parcelables
                for (i in 0 until amount) {
                    // Each item is read with this class's class loader, in the same order
                    // writeToParcel wrote them.
                    mediaAssets.add(parcel.readParcelable(SelectedMedia::class.java.classLoader))
                }

                // The cast only changes the static type; elements are not checked.
                @Suppress("UNCHECKED_CAST")
                return SelectedMedia(mediaAssets as List<MediaItem>)
            }

            override fun newArray(size: Int): Array<SelectedMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
