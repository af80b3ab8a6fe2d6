package analytics2

import events.Event

/**
 * Single callback, handed the event for a chosen media source.
 */
interface MediaSourceListener {
    fun onSourceSelected(event: Event)
}
