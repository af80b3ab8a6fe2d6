package tracking

import com.google.firebase.messaging.RemoteMessage

/**
 * A push message Ramen hands to the app's event config (RamenDependencies.eventTracker.onMessage).
 */
typealias TrackingEvent = RemoteMessage
