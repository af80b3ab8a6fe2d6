package inappreview

import app.oracle.api.OracleClient

/**
 * ReviewPrompter calls decide only after its own count and limit checks pass.
 */
interface ReviewController {
    val oracle: OracleClient
    /**
     * decide what action (if any) should be taken when review criteria are met.
     */
    fun decide(trigger: TriggerType) : ReviewAction
}
