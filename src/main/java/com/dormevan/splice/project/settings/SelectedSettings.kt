/*
 * Carries the aspect ratio, project name and text-animation flag through a Parcel. writeToParcel
 * stores them in a fixed order: enum name, name string, then the flag as an int. CREATOR reads
 * them back in exactly that order.
 */
package com.dormevan.splice.project.settings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dormevan.splice.project.settings.entities.AspectRatioUIEntity

@Keep
data class SelectedSettings(
    val aspectRatio: AspectRatioUIEntity,
    val projectName: String,
    val textAnimationEnabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by constant name; on reading, valueOf throws IllegalArgumentException if the name
        // matches no constant.
        out.writeString(aspectRatio.name)
        out.writeString(projectName)
        // Encoded as 1 for true and 0 for false.
        out.writeInt(if (textAnimationEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedSettings> =
            object : Parcelable.Creator<SelectedSettings> {
                override fun createFromParcel(parcel: Parcel): SelectedSettings {
                    return SelectedSettings(
                        aspectRatio = AspectRatioUIEntity.valueOf(parcel.readString()!!),
                        projectName = parcel.readString()!!,
                        textAnimationEnabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<SelectedSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
