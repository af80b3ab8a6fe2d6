/*
 * Events that show a clip by index or set a fragment result.
 */
package app.galnolor

sealed class GalnoLorEvent {
    data class ShowClipAtIndex(val clipIndex: Int) : GalnoLorEvent()
    data class SetFragmentResult(val clipIdList: List<String>, val selectedClipId: String) :
        GalnoLorEvent()
}
