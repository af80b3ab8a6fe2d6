/*
 * Serves session ids as a config source: current values come from the config's session id
 * provider, and updates come from a non-backup persistent id fetch over the repository.
 */
package app.ramen

import ads.identity.RamenConfig
import app.errors.CrashInfo
import app.log.IdRepository
import app.pico.concierge.NonBackupPersistentIdFetch
import base.functional.Either
import pico.ConfigSource

class SessionIdProvider(
    config: RamenConfig,
    val client: IdRepository,
) : ConfigSource {
    override val configValues: () -> String = config.sessionIdProvider()
    override val configUpdates: suspend () -> Either<CrashInfo, String> = NonBackupPersistentIdFetch(client)
}
