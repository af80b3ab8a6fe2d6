/*
 * Models a song with its metadata and preview and soundwave URLs, and makes it Parcelable.
 * writeToParcel and CREATOR must write and read the fields in the same order.
 */
package music.model

import android.os.Parcel
import android.os.Parcelable

data class Song(
    val identifier: String,
    val title: String,
    val artists: List<String>,
    val durationSec: Int,
    val bpm: Int,
    val hasVocals: Boolean,
    val previewUrl: String,
    val soundwaveUrl: String
) : Parcelable {

    /**
     * This field order is the contract with createFromParcel; hasVocals is stored as the int 1 or
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(title)
        out.writeStringList(artists)
        out.writeInt(durationSec)
        out.writeInt(bpm)
        out.writeInt(if (hasVocals) 1 else 0)
        out.writeString(previewUrl)
        out.writeString(soundwaveUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Song> {
        /**
         * Reads fields in exactly the order written; any nonzero int becomes hasVocals true, and
         * each !! throws if a string or list reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): Song {
            return Song(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }
}
