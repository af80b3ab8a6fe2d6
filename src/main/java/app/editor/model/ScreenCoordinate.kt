/*
 * A Parcelable x/y float point that is also a Coordinate, shaped the same as ElementCoordinate.
 */
package app.editor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenCoordinate(
    val x: Float,
    val y: Float
) : Parcelable, Coordinate()
