/*
 * Three suspending sync calls, each returning either a SpliceError or a result; the fetched token
 * may be null.
 */
package app.sync

import app.changelog4.ChangelogItemEntity
import app.editor.telemetry.SpliceError
import base.functional.Either

interface SyncApi {
    suspend fun fetchTemplate(token: String): Either<SpliceError, Unit>
    suspend fun fetchItems(): Either<SpliceError, List<ChangelogItemEntity>>
    suspend fun fetchToken(): Either<SpliceError, String?>
}
