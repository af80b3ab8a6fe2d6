package drawer

import app.playback2.PlayerStateListener

/**
 * The drawer a filter program renders with; the quad renderer is one.
 */
typealias FilterDrawer = PlayerStateListener
