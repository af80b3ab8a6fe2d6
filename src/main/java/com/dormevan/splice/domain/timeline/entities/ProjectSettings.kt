/*
 * Holds a project's output settings as an immutable data class; the frame rate and aspect ratio
 * come from fixed enum sets, and only the aspect ratio is Parcelable.
 */
package com.dormevan.splice.domain.timeline.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.editor.model.Resolution

data class ProjectSettings(
    val resolution: Resolution,
    val ratio: AspectRatio,
    val fps: FrameRate,
    val textAnimationEnabled: Boolean
) {

    enum class FrameRate(val fps: Int) {
        FPS_24(24),
        FPS_25(25),
        FPS_30(30),
        FPS_50(50),
        FPS_60(60)
    }

    @Keep
    enum class AspectRatio(@Suppress("UNUSED") val width: Int, @Suppress("UNUSED") val height: Int) :
        android.os.Parcelable {
        ASPECT_RATIO_16_9(16, 9),
        ASPECT_RATIO_9_16(9, 16),
        ASPECT_RATIO_1_1(1, 1),
        ASPECT_RATIO_4_3(4, 3),
        ASPECT_RATIO_3_4(3, 4),
        ASPECT_RATIO_4_5(4, 5);

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only the constant name, so the enum order may change safely, but renaming a
            // constant breaks reading parcels written earlier.
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(source: Parcel): AspectRatio {
                // Reverses writeToParcel through valueOf; a null or unknown name throws instead of
                // yielding a default.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<AspectRatio?> {
                return arrayOfNulls(size)
            }
        }
    }
}
