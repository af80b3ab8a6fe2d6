package com.dormevan.oracle

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService.OracleResponse
import com.dormevan.oracle.api.OracleService.Purchases
import com.dormevan.oracle.api.OracleService.BrimeDex
import com.dormevan.oracle.api.OracleService.Settings
import com.dormevan.oracle.api.OracleService.User
import com.dormevan.oracle.api.OracleService.Users
import concurrency.DispatcherProvider
import concurrency.StandardDispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.state.DerivedState
import json.fromJson
import network.Result
import retrying.retry
import app.oracle.api.OracleConfig
import app.oracle.api.OracleRemoteService
import app.oracle.api.OracleRepositoryImpl
import app.oracle.api.OracleSettingsStore
import app.oracle.api.OracleClient
import app.install.InstallManager
import app.install.InstallManagerImpl
import oracle.retrofit.OracleRetrofit
import kotlin.reflect.KClass

/**
 * Oracle client implementation.
 */
@Keep
public class OracleImpl internal constructor(
    context: Context,
    private val config: OracleConfig,
    override val installManager: InstallManager = InstallManagerImpl(context, config),
    private val oracleRetrofit: OracleRetrofit = OracleRetrofit(context, config, installManager),
    private val store: OracleSettingsStore = OracleSettingsStore(context),
    override val repository: OracleRemoteService = OracleRepositoryImpl(store, oracleRetrofit.retrofit.create(Users::class.java), oracleRetrofit.retrofit.create(BrimeDex::class.java), oracleRetrofit.retrofit.create(Purchases::class.java)),
    dispatcherProvider: DispatcherProvider = StandardDispatchers,
) : OracleClient {

    /**
     * This throws until isSetup is true, because _setup is lateinit.
     */
    override val currentSettings: Settings
        get() = setup.value.settings

    /**
     * This throws until isSetup is true, because _setup is lateinit.
     */
    override val currentUser: User
        get() = setup.value.me

    private val scope = CoroutineScope(dispatcherProvider.unconfined())

    /** Guards the initialisation and the updates done in [handleStoreValues]. */
    private val setupLock = Any()

    /**
     * A [StateFlow] that contains the current setup response. This flow propagates any
     * updates done to the store.
     *
     * Only available once [isSetup] is true.
     */
    override val setup: StateFlow<OracleResponse> get() = _setup
    private lateinit var _setup: MutableStateFlow<OracleResponse>

    /**
     * This is filled from the store at construction, so it can be non-null before setup() runs.
     */
    private val _safeSetup =
        MutableStateFlow(store.setupValue?.let { config.moshi.fromJson<OracleResponse>(it) })

    /**
     * Same as [setup], but nullable: it starts from the value already stored, or null if
     * nothing is stored yet.
     */
    override val safeSetup: StateFlow<OracleResponse?> = _safeSetup

    // Raw JSON of the settings section of the setup response
    private lateinit var settingsString: MutableStateFlow<String>

    override val isSetup: Boolean get() = setupDone
    private var setupDone = false

    /** Keeps track of the ongoing oracle setup request, so that concurrent callers await it
     * instead of fetching the setup again. */
    private var oracleSetupResponseDeferred: CompletableDeferred<Result<OracleResponse, ErrorResponse>>? =
        null

    /** Guards the creation of [oracleSetupResponseDeferred]. */
    private val mutex = Mutex()

    override suspend fun setup() {
        // A value already in the store is published before the change listener is attached. This
        // means isSetup can already be true when setup() returns.
        store.setupValue?.let { handleStoreValues(it) }
        store.onChanged = ::handleStoreValues
    }

    /** Parses the raw setup value and publishes it, together with its settings section. */
    private fun handleStoreValues(rawSeupValue: String) {
        // This throws if the raw value parses to null.
        val setupResponse = config.moshi.fromJson<OracleResponse>(rawSeupValue)!!.also { it.rawBody = rawSeupValue }
        val settings = extractSettingsString(rawSeupValue, config.moshi)
        // The first call creates the flows, because the lateinit fields are unset until then.
        // Later calls update the existing flows, so current collectors and cached settings flows
        // keep receiving values.
        synchronized(setupLock) {
            if (!isSetup) {
                settingsString = MutableStateFlow(settings)
                _setup = MutableStateFlow(setupResponse)
                _safeSetup.value = setupResponse
                setupDone = true
            } else {
                settingsString.value = settings
                _setup.value = setupResponse
                _safeSetup.value = setupResponse
            }
        }
    }

    override fun start() {

        config.setupProvider
            .flow()
            .conflate()
            .onEach {
                // Each emission launches its own download. Overlapping ones merge into a single
                // request through downloadSettings.
                scope.launch {
                    // Intermediate failures are ignored here.
                    downloadSettings(NUM_DOWNLOAD_RETRIES) {
                    }
                }
            }
            .launchIn(scope)
    }

    /**
     * Ensures that at most one oracle setup request is active at any given time: callers
     * arriving while a request is ongoing wait for its result instead of starting a new one.
     */
    override suspend fun downloadSettings(
        retries: Int,
        onIntermediateFailure: (Result<OracleResponse, ErrorResponse>) -> Unit,
    ): Result<OracleResponse, ErrorResponse> {

        // Only the first caller creates the deferred. Later callers copy the existing one and wait
        // on it below, so concurrent calls share one request.
        mutex.lock()
        val ongoingOracleRequest = oracleSetupResponseDeferred
        if (ongoingOracleRequest == null) {
            oracleSetupResponseDeferred = CompletableDeferred()
        }
        mutex.unlock()

        // This path is taken only when another call's request was already running; its result is
        // returned without calling the repository.
        ongoingOracleRequest?.await()?.let { response ->
            return response
        }

        val response = try {
            retry(
                times = retries,
                block = { repository.setup() },
                exitWhen = { it is Result.ResultSuccess },
                onIntermediateFailure = onIntermediateFailure
            )
        } catch (e: Throwable) {
            // Waiting callers receive the same failure, and the next call starts a fresh request.
            oracleSetupResponseDeferred?.completeExceptionally(e)
            oracleSetupResponseDeferred = null
            throw e
        }

        // This wakes every caller waiting on this request with the same result. Clearing the field
        // afterwards lets the next call start a fresh request instead of reusing this one.
        oracleSetupResponseDeferred?.complete(response)
        oracleSetupResponseDeferred = null

        return response
    }

    override fun <T : Any> customServiceApi(apiClass: KClass<T>): T {
        return oracleRetrofit.retrofit.create<T>(apiClass.java)
    }

    // Caches one settings flow per requested class
    private val appSettingsCache = mutableMapOf<KClass<*>, StateFlow<*>>()

    /**
     * A [StateFlow] that contains the settings parsed into [T]. It is updated whenever the
     * settings change.
     */
    inline fun <reified T : Any> appSettings(): StateFlow<T> = appSettings(T::class)

    /**
     * Returns null while [isSetup] is false, the current settings parsed into [T] otherwise.
     */
    fun <T : Any> safeAppSettings(kClass: KClass<T>): T? {
        // Checking isSetup first avoids appSettings throwing on the uninitialised settingsString.
        return if (!isSetup) null else appSettings(kClass).value
    }

    /**
     * Throws if [isSetup] is false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> appSettings(kClass: KClass<T>): StateFlow<T> {
        // One flow is kept per class. DerivedState re-parses it whenever settingsString changes.
        if (!appSettingsCache.containsKey(kClass)) {
            val appSettingsFlow = DerivedState(settingsString) {
                config.moshi.fromJson(kClass, settingsString.value)!!
            }
            appSettingsCache[kClass] = appSettingsFlow
        }

        return appSettingsCache.getValue(kClass) as StateFlow<T>
    }

    public companion object {

        /**
         * The number of retries used for the downloads triggered by [start].
         */
        const val NUM_DOWNLOAD_RETRIES = 1
    }
}
