/*
 * Carries one clip's id, missing-asset flag, asset path, media type and time in microseconds, and
 * writes it to and reads it from a Parcel by hand. writeToParcel puts the fields into the Parcel
 * in a fixed order, and createFromParcel must read them back in that same order.
 */
package com.dormevan.splice.galnolor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.editor.model.MediaType

@Keep
data class GalnoLorElementDescription(
    val clipId: String,
    val isMissingAsset: Boolean,
    val assetPath: String,
    val clipType: MediaType,
    val timeMicros: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clipId)
        // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (isMissingAsset) 1 else 0)
        dest.writeString(assetPath)
        // The enum is stored by its name, so valueOf throws when reading a name that MediaType
        // does not have.
        dest.writeString(clipType.name)
        dest.writeLong(timeMicros)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalnoLorElementDescription> {
            override fun createFromParcel(source: Parcel) = GalnoLorElementDescription(
                clipId = source.readString()!!,
                isMissingAsset = source.readInt() != 0,
                assetPath = source.readString()!!,
                clipType = MediaType.valueOf(source.readString()!!),
                timeMicros = source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<GalnoLorElementDescription>(size)
        }
    }
}
