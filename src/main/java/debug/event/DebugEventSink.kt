/*
 * A sink for debug events that can be derived with extra category names.
 */
package debug.event

public interface DebugEventSink {
    public fun log(event: DebugEvent)
    public fun withCategories(additionalCategories: List<String>): DebugEventSink
}
