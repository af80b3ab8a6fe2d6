/*
 * Resolves the LegalRepository from the global Koin container on each call to create.
 */
package app.legal

import org.koin.core.context.GlobalContext
import app.legal3.LegalRepository

object LegalServiceProvider {
    fun create(): LegalRepository {
        return GlobalContext.get()
            .get<LegalRepository>()
    }
}
