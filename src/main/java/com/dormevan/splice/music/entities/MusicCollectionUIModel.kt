/*
 * Carries a music collection's display data between Android components by writing it to a Parcel
 * by hand. Fields are written in declaration order, and createFromParcel reads them back in
 * exactly that order.
 */
package com.dormevan.splice.music.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.music.model.CoverPlaceholderAppEntity

@Keep
data class MusicCollectionUIModel(
    val identifier: String,
    val name: String,
    val imageUrl: String,
    val songsCount: Int,
    val coverPlaceholder: CoverPlaceholderAppEntity
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeInt(songsCount)
        // This must stay last to match the CREATOR, which reads the placeholder from the same
        // parcel position.
        coverPlaceholder.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicCollectionUIModel> {
        override fun createFromParcel(parcel: Parcel): MusicCollectionUIModel {
            return MusicCollectionUIModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                CoverPlaceholderAppEntity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MusicCollectionUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
