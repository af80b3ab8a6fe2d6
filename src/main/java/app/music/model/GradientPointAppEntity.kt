/*
 * Parcelable gradient stop that pairs a color string with a float position. The writer emits the
 * color and then the stop, and GradientPointCreator reads them in that order.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable

private class GradientPointCreator : Parcelable.Creator<GradientPointAppEntity> {
  override fun createFromParcel(parcel: Parcel): GradientPointAppEntity {
    return GradientPointAppEntity(
      color = parcel.readString()!!,
      stop = parcel.readFloat(),
    )
  }

  override fun newArray(size: Int) = arrayOfNulls<GradientPointAppEntity>(size)
}

data class GradientPointAppEntity(
  val color: String,
  val stop: Float,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(color)
    out.writeFloat(stop)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<GradientPointAppEntity> = GradientPointCreator()
  }
}
