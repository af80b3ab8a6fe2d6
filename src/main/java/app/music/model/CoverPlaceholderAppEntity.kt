/*
 * Parcelable cover placeholder made of a base color string and a gradient. writeToParcel writes
 * the color and then the gradient, and CoverPlaceholderCreator reads them back in that same order.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable

private class CoverPlaceholderCreator : Parcelable.Creator<CoverPlaceholderAppEntity> {
  override fun createFromParcel(parcel: Parcel): CoverPlaceholderAppEntity {
    // Both reads use !!, so a null color or gradient in the parcel throws NullPointerException.
    return CoverPlaceholderAppEntity(
      baseColor = parcel.readString()!!,
      gradient = parcel.readParcelable<Gradient>(CoverPlaceholderAppEntity::class.java.classLoader)!!,
    )
  }

  override fun newArray(size: Int) = arrayOfNulls<CoverPlaceholderAppEntity>(size)
}

data class CoverPlaceholderAppEntity(
  val baseColor: String,
  val gradient: Gradient,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(baseColor)
    out.writeParcelable(gradient, flags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CoverPlaceholderAppEntity> = CoverPlaceholderCreator()
  }
}
