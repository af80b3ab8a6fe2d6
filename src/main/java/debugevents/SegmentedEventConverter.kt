package debugevents

import app.logging.DebugEventMetadata
import app.logging.DebugEventSegmentation
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import debug.event.DebugEvent
import java.util.Locale
import java.util.UUID

/**
 * Builds a stored event from a tracked event and its segmentation: the event gets a fresh id and
 * the current time (seconds), the session, sampling rate and custom info go into its extras, and
 * the device info becomes its environment.
 */
internal class SegmentedEventConverter(
    private val converter: (DebugEvent, DebugEventMetadata) -> CompleteDebugEvent,
) : (DebugEvent, DebugEventSegmentation) -> CompleteDebugEvent {

    override fun invoke(debugEvent: DebugEvent, segmentation: DebugEventSegmentation): CompleteDebugEvent {
        val deviceInfo = segmentation.deviceInfo
        val locale = Locale.getDefault()
        val metadata = DebugEventMetadata(
            id = UUID.randomUUID().toString(),
            createdAt = System.currentTimeMillis() / 1000.0,
            extras = segmentation.customInfo +
                mapOf("session_id" to segmentation.sessionId, "sampling_rate" to segmentation.samplingRate),
            environment = DebugEventMetadata.Environment(
                appVersion = deviceInfo.appVersion,
                buildNumber = deviceInfo.appBuild.toString(),
                device = deviceInfo.deviceModel,
                osVersion = deviceInfo.osVersion,
                locale = locale.toString(),
                region = locale.country,
            ),
        )
        return converter(debugEvent, metadata)
    }
}
