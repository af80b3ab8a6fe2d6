package slider

/**
 * onValueChanging fires on each settling scroll step. onValueChanged fires when scrolling settles.
 * Either may repeat the same value.
 */
interface SliderValueListener {
    /**
     * Triggered when the value changes and the movement is complete.
     */
    fun onValueChanged(value: Float)

    /**
     * Triggered when the value changes and the movement is ongoing.
     */
    fun onValueChanging(value: Float)
}
