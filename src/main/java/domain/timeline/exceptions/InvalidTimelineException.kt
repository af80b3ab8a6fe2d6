/*
 * An exception whose message is "Timeline issue: " followed by the string form of the given clip
 * state.
 */
package domain.timeline.exceptions

import app.editor.model.ClipState

class InvalidTimelineException(timelineIssue: ClipState) : Exception("Timeline issue: $timelineIssue")
