package tracking

/**
 * An event Ramen hands to the app's event config to send; the app reads nothing from it yet.
 */
interface TrackingEvent
