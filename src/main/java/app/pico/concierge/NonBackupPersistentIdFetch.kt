/*
 * Looks up the internal non-backup persistent id in an IdRepository and turns a failed lookup into
 * a CrashInfo. On success, the id's wrapped string is returned. On error, the ExternalError's
 * severity maps one to one, its extra selects the category, and its category selects the source.
 * Its details and additional info are copied across unchanged.
 */
package app.pico.concierge

import app.log.IdRepository
import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import crash.CrashInfo
import data.origin.ExternalError

internal suspend fun IdRepository.fetchNonBackupPersistentId(): Either<CrashInfo, String> =
    when (val either: Either<ExternalError, Id.Predefined.Internal.NonBackupPersistentId> =
        getInternalPredefinedId(kClass = Id.Predefined.Internal.NonBackupPersistentId::class)) {
        is Either.Success -> Either.Success(either.value.value)
        is Either.Error -> Either.Error(
            CrashInfo(
                severity = when (either.error.severity) {
                    ExternalError.Severity.WARNING -> CrashInfo.Severity.WARNING
                    ExternalError.Severity.CRITICAL -> CrashInfo.Severity.CRITICAL
                    ExternalError.Severity.NOTICE -> CrashInfo.Severity.NOTICE
                },
                category = when (either.error.extra) {
                    // All five listed extras lead to the same EXTERNAL_DEPENDENCY category, so the
                    // extra never changes the category here.
                    ExternalError.Extra.ExceptionMessage,
                    ExternalError.Extra.None,
                    ExternalError.Extra.LoadCustomIdsError,
                    ExternalError.Extra.ResetPersistedIdError,
                    ExternalError.Extra.SaveCustomIdError,
                    -> CrashInfo.Category.EXTERNAL_DEPENDENCY
                },
                source = when (either.error.category) {
                    // Local and remote IO are both reported as IO_FROM_DISK. The remaining six
                    // listed categories all become UNKNOWN.
                    ExternalError.Category.IO -> CrashInfo.Source.IO_FROM_DISK
                    ExternalError.Category.IO_REMOTE -> CrashInfo.Source.IO_FROM_DISK
                    ExternalError.Category.Conversion,
                    ExternalError.Category.Other,
                    ExternalError.Category.Error,
                    ExternalError.Category.INTERNAL_ID, ExternalError.Category.EXTERNAL_ID, ExternalError.Category.CUSTOM_ID,
                    -> CrashInfo.Source.UNKNOWN
                },
                details = either.error.details,
                extras = either.error.additionalInfo,
            )
        )
    }
