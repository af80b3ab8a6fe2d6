package app.userinfo

/**
 * Provides an additional information set as a Map.
 */
interface AdditionalInfoProvider {
    /**
     * May throw; use provideEither to get failures as a value.
     */
    suspend fun provide(): Map<String, Any>
}
