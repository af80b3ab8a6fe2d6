/*
 * Builds oracle settings from a RamenConfig, mostly by reading its setupConfig. Missing values
 * fall back to build or lifecycle defaults.
 */
package com.dormevan.ramen

import app.log.IdRepository
import app.flow.FlowProvider
import json.JsonAdapters
import lifecycle2.DownloadFlowProvider
import okhttp3.Interceptor
import app.oracle.api.OracleConfig
import app.oracle.api.SetupFlowProvider
import ads.identity.RamenConfig

internal class RamenOracleConfig(
    config: RamenConfig,
    override val concierge: IdRepository,
    override val analytics: FlowProvider?
) : OracleConfig {
    /**
     * Construction throws if setupConfig is null.
     */
    override val baseUrl = requireNotNull(config.setupConfig).baseUrl
    /**
     * The token is read on every call rather than captured.
     */
    override val keyProvider: () -> String? = { config.setupConfig?.token }
    /**
     * For example, with no setupConfig on a debug build, the version is 1.
     */
    override val version =
        if (config.setupConfig?.enabled ?: config.isDebugBuild) 1 else 2
    override val setupProvider: SetupFlowProvider =
        config.setupConfig?.flowProvider ?: DownloadFlowProvider(config.lifecycleObserver)

    override val logger: Interceptor? = null
    override val moshi = JsonAdapters.moshi
    /**
     * False whenever setupConfig is absent.
     */
    override val isDebug: Boolean = config.setupConfig?.debugMode == true

}
