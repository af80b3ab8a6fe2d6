/*
 * Answers the additional-info request with the analytics attributes held by the given config.
 */
package com.dormevan.ramen

import settings.RamenConfig
import app.userinfo.AdditionalInfoProvider

internal class RamenAttributesProvider(
    private val session: RamenConfig
) : AdditionalInfoProvider {
    override suspend fun provide(): Map<String, Any> {
        return session.analytics.attributes()
    }
}
