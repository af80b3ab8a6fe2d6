package app.ramen

import app.oracle.api.OracleClient
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

class InstallInfoProvider(private val dependencies: OracleClient) : suspend () -> PicoAdditionalInfo.Install {
    override suspend fun invoke(): PicoAdditionalInfo.Install {
        // Passes through the install manager's id; this provider adds no caching or fallback.
        // Throws if the id could not be read, which fails the whole payload (as UserIdsProvider does).
        val installInfo = dependencies.installManager.installInfo
        return PicoAdditionalInfo.Install(installId = installInfo.installId!!)
    }
}
