/*
 * Gives debug-event sinking a module-specific type that adds no members of its own.
 */
package debugevents

import debug.event.DebugEventSink

interface DebugEventLogger : DebugEventSink
