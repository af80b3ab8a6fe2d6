/*
 * Decides review actions by passing each trigger type straight to the config's reviewActionFor,
 * while exposing the oracle it was given.
 */
package com.dormevan.ramen

import com.dormevan.oracle.OracleImpl
import inappreview.ReviewAction
import inappreview.ReviewController
import inappreview.TriggerType
import ads.identity.RamenConfig

internal class RamenTriggerResolver(
    override val oracle: OracleImpl,
    private val container: RamenConfig
) : ReviewController {
    override fun decide(triggerType: TriggerType): ReviewAction = container.reviewActionFor(triggerType)
}
