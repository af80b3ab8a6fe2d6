/*
 * Runs as a release step whose outcome is whatever the manager's document sync returns, passed
 * through unchanged.
 */
package legal

import app.legal2.LegalDocuments
import app.editor.telemetry.SpliceError
import base.functional.Either
import domain.legal.ReleaseStep

class PrivacyRequirementUseCase(
  private val legalRequirementsManager: LegalDocuments
) : ReleaseStep {
  override suspend fun execute(): Either<SpliceError, Unit> {
    return legalRequirementsManager.syncDocuments()
  }
}
