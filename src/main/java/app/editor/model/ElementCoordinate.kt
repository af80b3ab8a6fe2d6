/*
 * An x/y float point that is both a Parcelable, via Parcelize, and a Coordinate.
 */
package app.editor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ElementCoordinate(
    val x: Float,
    val y: Float
) : Parcelable, Coordinate()
