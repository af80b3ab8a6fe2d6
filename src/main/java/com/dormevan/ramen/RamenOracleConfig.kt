package com.dormevan.ramen

import app.log.IdRepository
import app.flow.FlowProvider
import json.JsonAdapters
import lifecycle2.DownloadFlowProvider
import logging.Logger2
import app.oracle.api.OracleConfig
import app.oracle.api.SetupFlowProvider
import settings.RamenConfig

internal class RamenOracleConfig(
    config: RamenConfig,
    override val concierge: IdRepository,
    override val analytics: FlowProvider
) : OracleConfig {
    override val baseUrl = config.setupOptions.appId
    override val keyProvider = config.keyProvider
    /**
     * A non-null debugOverride wins over isDebug: debug gives version 1, otherwise 2.
     */
    override val version =
        if (config.setupOptions.debugOverride ?: config.isDebug) 1 else 2
    /**
     * When no setupProvider is set, a DownloadFlowProvider on the lifecycle observer is used.
     */
    override val setupProvider: SetupFlowProvider =
        config.setupOptions.setupProvider ?: DownloadFlowProvider(config.lifecycleObserver)

    override val logger: Logger2? = null
    override val moshi = JsonAdapters.moshi
    override val isDebug: Boolean = config.setupOptions.isEnabled

}
