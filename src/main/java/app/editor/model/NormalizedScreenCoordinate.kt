/*
 * Screen-space counterpart of the element coordinate, with the same Parcel layout of two floats
 * written x first.
 */
package app.editor.model

import android.os.Parcel
import android.os.Parcelable

data class NormalizedScreenCoordinate(val x: Float, val y: Float) : NormalizedCoordinate(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    companion object CREATOR : Parcelable.Creator<NormalizedScreenCoordinate> {
        /**
         * Reads in the order writeToParcel used, so (0.2, 0.8) comes back as (0.2, 0.8) and not
         * (0.8, 0.2).
         */
        override fun createFromParcel(parcel: Parcel): NormalizedScreenCoordinate {
            val x = parcel.readFloat()
            val y = parcel.readFloat()
            return NormalizedScreenCoordinate(x, y)
        }

        override fun newArray(size: Int): Array<NormalizedScreenCoordinate?> {
            return arrayOfNulls(size)
        }
    }
}
