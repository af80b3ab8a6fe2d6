/*
 * Checks the order in which CheckLegalRequirementsUseCaseImpl picks a legal requirement. It feeds
 * the use case a fake LegalDocuments whose three flags are fixed for each case, then reads back
 * the result of loadLegalRequirement.
 */
package legal

import app.editor.telemetry.SpliceError
import app.legal2.LegalDocuments
import app.legal2.LegalVersions
import base.functional.Either
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime

class CheckLegalRequirementsUseCaseImplTest {

    /**
     * Each flag answers one query as a constant: firstTime from confirmConsent, tosChanged from
     * hasAccepted and privacyChanged from isOptedOut. Every load, sync and refresh succeeds, and
     * both version pairs are equal, so only the flags vary the result.
     */
    private class Documents(val firstTime: Boolean, val tosChanged: Boolean, val privacyChanged: Boolean) : LegalDocuments {
        override suspend fun confirmConsent() = firstTime
        override suspend fun hasAccepted() = tosChanged
        override suspend fun isOptedOut() = privacyChanged
        override suspend fun loadDocument(): Either<SpliceError, Unit> = Either.Success(Unit)
        override suspend fun loadPreferences(): Either<SpliceError, Unit> = Either.Success(Unit)
        override suspend fun syncDocuments(): Either<SpliceError, Unit> = Either.Success(Unit)
        override suspend fun refreshVersions(): Either<SpliceError, Unit> = Either.Success(Unit)
        override fun getLastUpdated(): LocalDateTime = LocalDateTime.MIN
        override fun getCurrentVersions() = LegalVersions(null, "1")
        override fun getLatestVersions() = LegalVersions(null, "1")
        override fun getPrivacyUrl() = ""
        override fun getTermsUrl() = ""
    }

    /**
     * Builds a new use case for every call and blocks the test thread until it returns.
     */
    private fun check(firstTime: Boolean, tosChanged: Boolean, privacyChanged: Boolean) =
        runBlocking { CheckLegalRequirementsUseCaseImpl(Documents(firstTime, tosChanged, privacyChanged)).loadLegalRequirement() }

    @Test
    fun `first run wins over changed terms, which win over a changed privacy notice`() {
        // Each row turns off the flag that won the row before it, so the four rows pin the whole
        // priority down to NothingChanged.
        assertEquals(LegalRequirementValue.FirstTime, check(firstTime = true, tosChanged = true, privacyChanged = true))
        assertEquals(LegalRequirementValue.TosChanged, check(firstTime = false, tosChanged = true, privacyChanged = true))
        assertEquals(LegalRequirementValue.PrivacyChanged, check(firstTime = false, tosChanged = false, privacyChanged = true))
        assertEquals(LegalRequirementValue.NothingChanged, check(firstTime = false, tosChanged = false, privacyChanged = false))
    }
}
