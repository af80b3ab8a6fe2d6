/*
 * Parcelable menu choices returned to the opener; Delete carries the audio file id.
 */
package app.audiomenu

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class MenuOption : Parcelable {
    @Parcelize
    data class Delete(val audioFileId: String) : MenuOption()
}
