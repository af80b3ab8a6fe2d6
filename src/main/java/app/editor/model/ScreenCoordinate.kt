package app.editor.model

import android.os.Parcelable
import android.support.v4.media.b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenCoordinate(
    val x: Float,
    val y: Float
) : Parcelable, b_2()
