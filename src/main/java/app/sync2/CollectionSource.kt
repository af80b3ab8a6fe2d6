/*
 * Bulk store that saves or loads all BaseInfo items, returning CrashInfo through Either on
 * failure.
 */
package app.sync2

import app.baseinfo.BaseInfo
import crash.CrashInfo
import base.functional.Either

interface CollectionSource {
    suspend fun saveAll(itemsToWrite : Collection<BaseInfo>) : Either<CrashInfo, Unit>


    suspend fun loadAll(

    ) : Either<CrashInfo, List<BaseInfo>>
}
