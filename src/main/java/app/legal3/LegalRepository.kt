/*
 * Contract for reading the terms of service and privacy notice state and recording acceptance,
 * acknowledgement, dismissal or reset; every action reports failure through Either.
 */
package app.legal3

import app.model.Failure
import app.model.PrivacyNotice
import app.model.TermsOfService
import base.functional.Either

interface LegalRepository {
    val legalStatus: TermsOfService
    suspend fun clearToSHistory(): Either<Failure, Unit>
    suspend fun notifyTermsOfServiceNotificationDimissed(): Either<Failure, Unit>
    suspend fun acceptTermsOfService(): Either<Failure, Unit>
    suspend fun notifyPrivacyNoticeAcknowledgedAndToSAccepted(): Either<Failure, Unit>
    val privacyNoticeStatus: PrivacyNotice
    suspend fun dismissPrivacyNotice(): Either<Failure, Unit>
    suspend fun acknowledgePrivacyNotice(): Either<Failure, Unit>

    /**
     * These checks return a plain Boolean, so a failure cannot be reported through them.
     */
    suspend fun shouldShowPrivacyNotice(): Boolean
    suspend fun shouldAcceptNewToSVersion(): Boolean
}
