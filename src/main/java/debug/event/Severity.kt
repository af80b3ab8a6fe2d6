package debug.event

/**
 * How bad a debug event is, from the worst down.
 */
enum class Severity { CRITICAL, ERROR, WARNING, INFO }
