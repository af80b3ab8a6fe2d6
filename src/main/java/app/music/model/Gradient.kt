/*
 * Parcelable gradient hierarchy whose one shown variant is a linear gradient: an angle plus color
 * points. writeToParcel writes the angle, the point count, and then each point inline, and
 * LinearGradientCreator reads that same sequence back.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable

private class LinearGradientCreator : Parcelable.Creator<Gradient.LinearGradient> {
  override fun createFromParcel(parcel: Parcel): Gradient.LinearGradient {
    val angle = parcel.readFloat()
    val size = parcel.readInt()
    // The count read just before sizes the list, and each point is decoded from the shared parcel;
    // for example, size 3 reads three color/stop pairs in order.
    val points = ArrayList<GradientPointAppEntity>(size)
    repeat(size) {
      points.add(GradientPointAppEntity.CREATOR.createFromParcel(parcel))
    }
    return Gradient.LinearGradient(angle, points)
  }

  override fun newArray(size: Int) = arrayOfNulls<Gradient.LinearGradient>(size)
}

sealed class Gradient : Parcelable {
  abstract val points: List<GradientPointAppEntity>

  data class LinearGradient(
    val angle: Float,
    override val points: List<GradientPointAppEntity>,
  ) : Gradient() {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeFloat(angle)
      out.writeInt(points.size)
      for (item in points) {
        // Points carry no class name or null marker, so the reader must decode them with
        // GradientPointAppEntity.CREATOR directly.
        item.writeToParcel(out, flags)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<LinearGradient> = LinearGradientCreator()
    }
  }
}
