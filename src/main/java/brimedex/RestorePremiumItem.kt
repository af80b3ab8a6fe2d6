/*
 * Menu entry that calls setConnected(null) on the billing state flows when selected.
 */
package brimedex

import android.content.Context
import app.monopoly.BillingStateFlows
import app.brimedex.BrimeDexItem

class RestorePremiumItem(context: Context, private val premiumStore: BillingStateFlows) :
    BrimeDexItem("💸 Restore isPremium") {
  override fun onSelected() {
    // The toggle item's check treats null as not true, so a toggle after this sets true.
    premiumStore.setConnected(null)
  }
}
