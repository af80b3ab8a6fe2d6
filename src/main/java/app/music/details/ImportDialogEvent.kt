/*
 * One-shot event that carries the chosen import type back to the caller.
 */
package app.music.details

import com.dormevan.splice.music.ImportType

sealed class ImportDialogEvent {
    data class SetFragmentResult(val importType: ImportType) : ImportDialogEvent()
}
