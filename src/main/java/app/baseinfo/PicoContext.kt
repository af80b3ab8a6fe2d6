package app.baseinfo

import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.internal.PicoBaseInfo

/**
 * An event with everything gathered for it when it was tracked: the base info (time and
 * session), the additional info sections, and the custom data of the registered providers.
 */
data class PicoContext(
    val event: PicoEvent,
    val baseInfo: PicoBaseInfo,
    val additionalInfo: PicoAdditionalInfo,
    val additionalData: Map<String, Any>,
)

/**
 * What the event store is asked to keep: one tracked event with its context.
 */
typealias BaseInfoRequest = PicoContext
