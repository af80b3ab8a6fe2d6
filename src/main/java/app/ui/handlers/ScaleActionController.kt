package app.ui.handlers

internal class ScaleActionController(private val listener: ScaleActionListener) {

    private var pendingZoom: Float? = null
    var isSilentUpdate: Boolean = false

    companion object {
        private val DEFAULT_SCALE_ACTION = ScaleAction(1.0f, false)
        /**
         * This is a Double range for 0.98 to 1.02, meaning within 2% of 1.0.
         */
        private val ZOOM_TOLERANCE = 0.98..1.02
    }
}
