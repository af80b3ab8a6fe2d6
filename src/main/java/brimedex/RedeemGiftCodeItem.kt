/*
 * Menu entry that opens RedeemGiftCodeActivity only when the OracleClient reports it is set up;
 * otherwise it shows a localized not-set-up toast and starts nothing.
 */
package brimedex

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.widget.Toast
import app.oracle.api.OracleClient
import app.brimedex.BrimeDexItem
import com.dormevan.ramen.brimedex.ui.redeemgiftcode.RedeemGiftCodeActivity
import com.splice.video.editor.R

class RedeemGiftCodeItem(private val context: Context, private val oracle: OracleClient) :
    BrimeDexItem("🎁 ${context.getString(R.string.redeem_gift_code_item)}") {
  override fun onSelected() {
    when (oracle.isSetup) {
      false ->
          Toast.makeText(
                  context, context.getString(R.string.item_error_ramen_not_setup), Toast.LENGTH_SHORT)
              .show()
      true -> {
        // The client goes into the activity's static field before the start, and NEW_TASK lets a
        // non-Activity context launch it.
        RedeemGiftCodeActivity.oracle = oracle
        Intent(context, RedeemGiftCodeActivity::class.java)
            .apply { flags = FLAG_ACTIVITY_NEW_TASK }
            .let(context::startActivity)
      }
    }
  }
}
