/*
 * Suspending source of a LegalRequirementValue; implementations decide how it is obtained.
 */
package domain.legal

import com.dormevan.splice.domain.usecases.LegalRequirementValue

interface LegalRequirementProvider {
    suspend fun loadLegalRequirement(): LegalRequirementValue
}
