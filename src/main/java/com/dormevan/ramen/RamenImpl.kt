/*
 * Builds the app's shared services when constructed, then downloads remote settings to decide a
 * setup state that other code can watch. The init block blocks on initDependencies, which prepares
 * each service before starting oracle. It may then launch setup on its own scope and asks for a
 * security provider install. setupDependencies publishes progress through _setupStatus, returns at
 * once when already Loaded, and makes an overlapping caller await the pending result. setup wraps
 * it with timing and a debug report.
 */
package com.dormevan.ramen

import activitytracking.CurrentActivityProvider
import ads.identity.Ramen
import ads.identity.RamenConfig
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import app.legal3.LegalRepository
import app.log.IdRepository
import app.monopoly.BillingStateFlows
import app.oracle.api.OracleClient
import app.setup2.SetupService
import base.functional.Either
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import com.google.android.gms.security.ProviderInstaller
import concurrency.Dispatchers
import customersupport.CustomerSupport
import debug.event.DebugEventSink
import app.debug.event.report
import experiments.ExperimentsSegmentReceivedManager
import inappreview.RatingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import app.util.AppUtils.describeNetworkError
import pico.EventManager
import app.timeline.TimelineUtils.logDebugEvent
import network.Result

/**
 * Implementation of [Ramen].
 */
@Keep
class RamenImpl(
    context: Application,
    config: RamenConfig,
    dispatcherProvider: Dispatchers,
    private val getCurrentTimeInNs: () -> Long,
    private val debugLogger: DebugEventSink,
    override val concierge: IdRepository,
    override val oracle: OracleClient,
    override val legal: LegalRepository,
    override val theirs: SetupService,
    private val currentActivityProvider: CurrentActivityProvider,
    override val gimmeFive: RatingService,
    override val monopoly: BillingStateFlows,
    override val customerSupport: CustomerSupport,
    override val pico: EventManager,
    private val experimentsSegmentReceivedManager: ExperimentsSegmentReceivedManager
) : Ramen {
    companion object {
        private const val CONCIERGE_REPETITIVE_WARMUP_DELAY = 500L

        private const val CONCIERGE_SECOND_WARMUP_DELAY = 5000L

        private const val CONCIERGE_WARMUP_TENTATIVES = 60
    }

    /**
     * The coroutine that init launches for setup runs here, on the dispatcher returned by the
     * provider's unconfined().
     */
    private val scope = CoroutineScope(dispatcherProvider.unconfined())

    val appLifecycleObserver = config.lifecycleObserver

    private val setupOptions: Ramen.SetupOptions = config.setupOptions


    /**
     * Starts at Loading(0.0). setupDependencies moves it to 0.1 and then 1.0, and sets
     * TemporaryError after each failed download attempt. It ends at Loaded or Error.
     */
    private val _setupStatus =
        MutableStateFlow<Ramen.SetupState>(Ramen.SetupState.Loading(0.0))

    val setupStatus: StateFlow<Ramen.SetupState>
        get() = _setupStatus

    init {
        debugLogger.report(
            categories = listOf("instantiated"),
            message = "Sent when Ramen is instantiated."
        )
        // The constructor thread waits until every dependency is set up. This happens before setup
        // can be launched, because setupDependencies reads oracle.safeSetup.
        runBlocking { initDependencies() }

        if (setupOptions.callSetupFromInit) {
            scope.launch { setup() }
        }

        // The result of the install only reaches pico as a debug event and never changes the setup
        // state.
        context.updateSecurityProviderAsync()
    }

    private suspend fun initDependencies() {
        appLifecycleObserver.reset()

        // Oracle
        oracle.setup()

        // Theirs
        theirs.setup()

        // Experiments Service
        experimentsSegmentReceivedManager.start()

        // Monopoly
        monopoly.setup()
        // oracle.start runs last, after oracle.setup and the other services are prepared.
        oracle.start()
    }

    /**
     * Set while a setupDependencies call is running and cleared when it ends. A caller arriving in
     * that window awaits it instead of downloading again.
     */
    private var ramenSetupResultDeferred: CompletableDeferred<Either<Ramen.SetupState.Error, Ramen.SetupState.Loaded>>? =
        null

    private suspend fun setupDependencies(): Either<Ramen.SetupState.Error, Ramen.SetupState.Loaded> {
        val statusValue = setupStatus.value
        if (statusValue is Ramen.SetupState.Loaded) {
            return Either.Success(statusValue)
        }
        ramenSetupResultDeferred?.let {
            // The second caller gets the first caller's result. If the first attempt threw, await
            // rethrows that exception here.
            it.await()?.run {
                debugLogger.report(
                    categories = listOf("setup", "concurrent-init"),
                    level = 3,
                    message = "Ramen setup was called more than once concurrently."
                )
                return@setupDependencies this
            }
        }
        ramenSetupResultDeferred = CompletableDeferred()
        try {
            // Start Setup
            _setupStatus.value = Ramen.SetupState.Loading(0.1)

            // Readiness
            val safeSetup = oracle.safeSetup.value
            // True only when a cached setup exists and fast setup is enabled. In that case the
            // download gets a time limit and the cache is the fallback.
            val newUser = safeSetup != null && setupOptions.doFastSetupWhenCacheExists

            // Runs on a failed attempt while retries continue. The Loading(1.0) set afterwards
            // replaces this TemporaryError.
            val onOracle3Error: (Result<OracleService.OracleResponse, ErrorResponse>) -> Unit = { response ->
                if (response is Result.ResultError) {
                    _setupStatus.value = Ramen.SetupState.TemporaryError(describeNetworkError(response.error))
                }
            }
            val downloadResult = if (!newUser) {
                oracle.downloadSettings(setupOptions.retries, onOracle3Error)
            } else {
                // With fastSetupTimeoutSeconds = 3, the limit is 3000 ms. If it runs out,
                // downloadResult is null and the cached safeSetup becomes the model.
                withTimeoutOrNull(setupOptions.fastSetupTimeoutSeconds * 1000L) {
                    oracle.downloadSettings(setupOptions.retries, onOracle3Error)
                }
            }

            _setupStatus.value = Ramen.SetupState.Loading(1.0)

            // A successful download wins. Otherwise the cache is used only in the fast-setup case,
            // and anything else yields null and ends in an Error.
            val setupModel = when {
                downloadResult is Result.ResultSuccess -> downloadResult.value
                newUser -> safeSetup
                else -> null
            }

            val result: Either<Ramen.SetupState.Error, Ramen.SetupState.Loaded> = if (setupModel == null) {
                // A download error gives the network description. Any other outcome without a
                // model gets the fixed message.
                val errorMessage = if (downloadResult is Result.ResultError) {
                    describeNetworkError(downloadResult.error)
                } else {
                    "Response is success, but setupModel is null"
                }

                val error = Ramen.SetupState.Error(errorMessage)
                _setupStatus.value = error
                Either.Error(error)
            } else {
                // The server's force-update action decides which kind of Loaded is reported.
                val setupResult = when (setupModel.forceUpdater.action) {
                    OracleService.ForceUpdater.Action.DO_NOTHING -> Ramen.SetupResult.SUCCESS
                    OracleService.ForceUpdater.Action.SUGGEST_UPDATE -> Ramen.SetupResult.UPDATE_SUGGESTED
                    OracleService.ForceUpdater.Action.FORCE_UPDATE -> Ramen.SetupResult.UPDATE_REQUIRED
                }
                // Suspends until oracle.safeSetup holds this exact model, so Loaded is only
                // published once the cache matches it.
                oracle.safeSetup.filter { it == setupModel }.first()
                val loaded = Ramen.SetupState.Loaded(setupResult)
                _setupStatus.value = loaded
                Either.Success(loaded)
            }
            // The result is completed before the field is cleared, so waiting callers wake with
            // the same value.
            ramenSetupResultDeferred?.complete(result)
            ramenSetupResultDeferred = null
            return result
        } catch (e: Throwable) {
            // A failed or cancelled attempt still wakes the waiting callers, so a later call starts afresh.
            ramenSetupResultDeferred?.completeExceptionally(e)
            ramenSetupResultDeferred = null
            throw e
        }
    }

    private fun Context.updateSecurityProviderAsync() {

        // Both outcomes are logged as level-1 pico events under "ramen_setup".
        class ProviderInstallListener : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstalled() {
                pico.logDebugEvent(1, "security_provider_installer_success", "ramen_setup")
            }

            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                pico.logDebugEvent(1, "security_provider_installer_failure", "ramen_setup")
            }
        }

        ProviderInstaller.installIfNeededAsync(this, ProviderInstallListener())
    }

    /**
     * Duration is the difference of two getCurrentTimeInNs readings. For example, a start of
     * 1_000_000 and an end of 4_000_000 give 3_000_000 ns. An exception from setupDependencies
     * propagates without a report.
     */
    override suspend fun setup(): Either<Ramen.SetupState.Error, Ramen.SetupState.Loaded> {
        val startTime = getCurrentTimeInNs()
        val setupResult = setupDependencies()

        val duration = getCurrentTimeInNs() - startTime
        val fields = mapOf(
            "durationInNanoSeconds" to duration
        )

        // Debug Log
        if (setupResult is Either.Error) {
            // An error result is logged at level 2 with the error text and the duration.
            debugLogger.report(
                categories = listOf("setup", "error"),
                level = 2,
                message = "Ramen setup returned an error.",
                info = fields + mapOf(
                    "error" to setupResult.error.error
                )
            )
        } else if (setupResult is Either.Success) {
            debugLogger.report(
                categories = listOf("setup", "success"),
                message = "Ramen setup succeeded.",
                info = fields
            )
        }

        return setupResult
    }

}
