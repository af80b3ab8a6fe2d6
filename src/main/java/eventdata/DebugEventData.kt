package eventdata

/**
 * What the debug-event uploader keeps across launches. An empty user id means none is set yet.
 */
data class DebugEventData(val userId: String)
