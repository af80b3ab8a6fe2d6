/*
 * Runs as a sync step by handing off to the legal documents manager's preference load and
 * returning its result unchanged.
 */
package legal

import app.legal2.LegalDocuments
import app.editor.telemetry.SpliceError
import base.functional.Either
import domain.legal.SyncStep

class AgeRequirementUseCase(
  private val legalRequirementsManager: LegalDocuments
) : SyncStep {
  override suspend fun execute(): Either<SpliceError, Unit> {
    return legalRequirementsManager.loadPreferences()
  }
}
