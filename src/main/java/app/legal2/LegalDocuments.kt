/*
 * Declares a contract for legal documents: suspend loads and syncs report failure through Either
 * with SpliceError, consent and opt-out checks return Booleans, and version, date and URL getters
 * are synchronous.
 */
package app.legal2

import base.functional.Either
import app.editor.telemetry.SpliceError
import java.time.LocalDateTime

interface LegalDocuments {
    suspend fun loadDocument(): Either<SpliceError, Unit>

    suspend fun hasAccepted(): Boolean

    suspend fun loadPreferences(): Either<SpliceError, Unit>

    fun getLastUpdated(): LocalDateTime

    fun getCurrentVersions(): LegalVersions

    fun getLatestVersions(): LegalVersions

    suspend fun confirmConsent(): Boolean

    suspend fun syncDocuments(): Either<SpliceError, Unit>

    suspend fun isOptedOut(): Boolean

    fun getPrivacyUrl(): String

    fun getTermsUrl(): String

    suspend fun refreshVersions(): Either<SpliceError, Unit>
}
