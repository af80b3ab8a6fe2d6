/*
 * Progress carries a percentage that starts at 0, while Completed and Failed are single objects.
 */
package reverse.media

/**
 * State of the [ReverseMediaViewModel].
 *
 */
sealed class ReverseState {

    data class Progress(
        val progressPercentage: Int
    ) : ReverseState()

    object Completed : ReverseState()

    object Failed : ReverseState()
}
