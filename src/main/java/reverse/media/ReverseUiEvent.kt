/*
 * The outcomes Cancelled and SetSuccess are grouped under ReverseUiEventResult, with SetSuccess
 * carrying the reversed path, and Dismissed stands apart from them.
 */
package reverse.media

/**
 * Event sent by the [ReverseMediaViewModel].
 *
 */
sealed class ReverseUiEvent {

    sealed class ReverseUiEventResult : ReverseUiEvent() {

        object Cancelled : ReverseUiEventResult()

        data class SetSuccess(
            val reversedMediaPath: String
        ) : ReverseUiEventResult()
    }

    object Dismissed : ReverseUiEvent()
}
