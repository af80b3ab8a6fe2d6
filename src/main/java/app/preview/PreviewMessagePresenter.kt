package app.preview

import com.dormevan.splice.common.ui.previewplayer.message.PreviewMessageComponent

/**
 * Renders a [PreviewMessage] and toggles its expanded state on click.
 *
 * @param expandedListener consumer of the expanded state of the information.
 */
class PreviewMessagePresenter(val expandedListener: (Boolean) -> Unit) :
        PreviewMessageComponent.Listener {

    /**
     * The view to render the message on.
     */
    var view: PreviewMessageComponent? = null

    /**
     * The message to render.
     */
    var message: PreviewMessage? = null

    /**
     * Whether the message is currently expanded.
     */
    var expanded: Boolean = false

    /**
     * Flips the state before notifying and rebinding, so the listener and the view both receive
     * the new value.
     */
    override fun onClick() {
        expanded = !expanded
        expandedListener(expanded)
        // With no message, the view is bound to null. With no view, the state still toggles.
        view?.bind(message?.let { PreviewMessageUiModel(it, expanded) })
    }
}
