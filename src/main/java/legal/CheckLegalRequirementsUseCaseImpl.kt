/*
 * Maps the legal documents manager's state to a requirement value by checking three conditions in
 * a fixed order.
 */
package legal

import app.legal2.LegalDocuments
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import domain.legal.LegalRequirementProvider

class CheckLegalRequirementsUseCaseImpl(
  private val legalRequirementsManager: LegalDocuments
) : LegalRequirementProvider {
  override suspend fun loadLegalRequirement(): LegalRequirementValue {
    // The first true check wins, so if confirmConsent and hasAccepted are both true the result is
    // FirstTime; NothingChanged only when all three are false.
    return when {
      legalRequirementsManager.confirmConsent() -> LegalRequirementValue.FirstTime
      legalRequirementsManager.hasAccepted() -> LegalRequirementValue.TosChanged
      legalRequirementsManager.isOptedOut() -> LegalRequirementValue.PrivacyChanged
      else -> LegalRequirementValue.NothingChanged
    }
  }
}
