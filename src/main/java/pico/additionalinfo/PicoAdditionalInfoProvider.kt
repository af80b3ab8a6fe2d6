/*
 * Declares one suspending source of a complete PicoAdditionalInfo snapshot.
 */
package pico.additionalinfo

import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

interface PicoAdditionalInfoProvider {
    suspend fun getAdditionalInfo(): PicoAdditionalInfo
}
