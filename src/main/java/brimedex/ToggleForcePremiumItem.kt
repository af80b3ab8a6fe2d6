/*
 * Menu entry that flips the billing connection flow's current value through setConnected.
 */
package brimedex

import android.content.Context
import app.monopoly.BillingStateFlows
import app.oracle.api.OracleClient
import app.brimedex.BrimeDexItem

class ToggleForcePremiumItem(
    context: Context,
    private val oracle: OracleClient,
    private val premiumStore: BillingStateFlows
) : BrimeDexItem("💸 Toggle force isPremium") {
  override fun onSelected() {
    oracle.currentUser
    // true becomes false, while false or null become true, because the test is != true.
    premiumStore.setConnected(premiumStore.getConnectionFlow().value != true)
  }
}
