package app.debugevents

import debugevents.DebugEventLogger

/**
 * The debug event logger of the app: events logged here are enriched, stored locally and uploaded
 * later. Scoped loggers from withCategories are RalvoLix too.
 */
interface RalvoLix : DebugEventLogger
