/*
 * Menu entry that launches a coroutine, awaits the repository's dismissPrivacyNotice call and
 * reports the Either result in a short toast.
 */
package brimedex

import android.content.Context
import android.widget.Toast
import app.legal3.LegalRepository
import app.brimedex.BrimeDexItem
import base.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ClearPpHistoryItem(
    private val context: Context,
    private val legalRepository: LegalRepository
) : BrimeDexItem("🧽 Clear PP history") {
  override fun onSelected() {
    // The main dispatcher lets the toasts be shown directly, and GlobalScope ties the work to no
    // screen.
    GlobalScope.launch(Dispatchers.Main) {
      val result = legalRepository.dismissPrivacyNotice()
      // An error shows the error value's string form, and a success shows a fixed text.
      when (result) {
        is Either.Error ->
            Toast.makeText(context, "Error: ${result.error}.", Toast.LENGTH_SHORT).show()
        is Either.Success -> Toast.makeText(context, "Success.", Toast.LENGTH_SHORT).show()
      }
    }
  }
}
