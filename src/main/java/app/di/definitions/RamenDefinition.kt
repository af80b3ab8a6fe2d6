package app.di.definitions

import ads.identity.Ramen
import android.app.Application
import app.legal3.LegalRepositoryImpl
import app.legal3.LegalStorageImpl
import app.monopoly.MonopolyImpl
import app.oracle.config.EffectiveDateProvider
import app.oracle.config.LegalNotificationsAValue
import app.oracle.config.LegalNotificationsBValue
import app.oracle.config.SettingsAFunction
import app.oracle.config.SettingsBValue
import app.oracle.config.SettingsCFunction
import app.oracle.config.SettingsDValue
import app.oracle.config.UserDetailsAValue
import app.oracle.config.UserIdProvider
import app.oracle.config.dataStore
import app.oracle.config.legalCall
import app.oracle.config.privacyNoticeCall
import app.oracle.config.repositoryFetch
import app.oracle.config.secondRepositoryFetch
import app.oracle.config.termsOfServiceCall
import app.setup2.TheirsImpl
import activitytracking.CurrentActivityTracker
import com.dormevan.oracle.OracleImpl
import com.dormevan.ramen.NanoTimeSupplier
import com.dormevan.ramen.RamenImpl
import com.dormevan.ramen.RamenOracleConfig
import com.dormevan.ramen.RamenTriggerResolver
import com.dormevan.ramen.ExperimentsSegmentReceivedManagerImpl
import customersupport.CustomerSupportImpl
import inappreview.ReviewPrompter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.dormevan.splice.startup.ramen.AppRamenConfig
import debugevents.DebugEventLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pico.PicoImpl
import pico.EventManager
import app.secret.PlainSecretDecryptor
import com.dormevan.ramen.RamenComponentFactory
import config.RamenDependencies
import kotlin.jvm.internal.Ref
import pico.additionalinfo.PicoAdditionalInfoProviderImpl
import app.ramen.AppInfoProvider
import app.ramen.DeviceInfoProvider
import app.ramen.ExperimentInfoProvider
import app.ramen.InstallInfoProvider
import app.ramen.MonetizationInfoProvider
import app.ramen.UserIdsProvider

/**
 * Ramen owns the oracle, theirs, monopoly, pico, review, customer support and experiments
 * services: the module hands them out as Ramen's properties, so they are built here and not looked
 * up, which would resolve Ramen again. The same holds for legal: its repository reads the oracle's
 * setup state and calls the oracle's legal actions, so it is built on this oracle.
 */
object RamenDefinition : (Scope, ParametersHolder) -> Ramen {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Ramen {
    val context: Application = scope.androidApplication()
    val config = AppRamenConfig(context)
    val debugLogger = scope.get<DebugEventLogger>()
    val concierge = scope.get<app.log.IdRepository>()
    val oracle = OracleImpl(context, RamenOracleConfig(config, concierge, scope.getOrNull()))
    val currentActivityProvider = CurrentActivityTracker(context)
    // Monopoly comes before pico: pico's additional info reads its purchase flow and the oracle.
    val monopoly = MonopolyImpl(context, oracle, scope.getOrNull(), scope.get(), scope.get(), scope.get(), debugLogger)
    val additionalInfo = PicoAdditionalInfoProviderImpl(
        AppInfoProvider(config, context),
        DeviceInfoProvider(context),
        InstallInfoProvider(oracle),
        MonetizationInfoProvider(monopoly, oracle),
        ExperimentInfoProvider(oracle),
        UserIdsProvider(concierge),
    )
    val pico = PicoImpl(scope.get(), scope.get(), additionalInfo, debugLogger, scope.get())
    PicoStartup.startSessions(scope, config, pico)
    PicoStartup.startUploads(scope, config.analyticsConfig)
    return RamenImpl(
        context = context,
        config = config,
        dispatcherProvider = scope.get(),
        getCurrentTimeInNs = NanoTimeSupplier,
        debugLogger = debugLogger,
        concierge = concierge,
        oracle = oracle,
        legal = LegalRepositoryImpl(
            debugLogger,
            LegalStorageImpl(context.dataStore),
            SettingsAFunction(oracle), // terms of service url
            SettingsCFunction(oracle), // terms of service version
            EffectiveDateProvider(oracle), // terms of service effective date
            UserIdProvider(oracle), // last accepted terms of service version
            LegalNotificationsBValue(oracle), // terms of service to notify
            SettingsBValue(oracle), // privacy notice url
            SettingsDValue(oracle), // privacy notice version
            UserDetailsAValue(oracle), // last acknowledged privacy notice version
            LegalNotificationsAValue(oracle), // privacy notice to notify
            { oracle.termsOfServiceCall(it) },
            { oracle.privacyNoticeCall(it) },
            { tos, privacyNotice -> oracle.legalCall(tos, privacyNotice) },
            { oracle.secondRepositoryFetch() },
            { oracle.repositoryFetch() },
        ),
        // The third-party services' settings come from the config; the Adjust token and secret
        // reach the decryptor still encrypted.
        theirs = TheirsImpl(
            context,
            RamenComponentFactory(RamenDependencies(config), PlainSecretDecryptor(), concierge, Ref.ObjectRef<EventManager>().apply { element = pico }),
        ),
        currentActivityProvider = currentActivityProvider,
        gimmeFive = ReviewPrompter(context, RamenTriggerResolver(oracle, config), currentActivityProvider),
        monopoly = monopoly,
        customerSupport = CustomerSupportImpl(),
        pico = pico,
        experimentsSegmentReceivedManager = ExperimentsSegmentReceivedManagerImpl(
            oracle, CoroutineScope(SupervisorJob() + Dispatchers.Default)) { pico },
    )
  }
}
