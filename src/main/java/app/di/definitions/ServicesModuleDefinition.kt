/*
 * Assembles a BrimeDexImpl, a secret menu with two item lists. Five core services are resolved
 * from scope, and each menu item is built around the Android context and whichever of those
 * services it needs. Production items and development-only items are collected separately. The
 * development-device flag is handed over as an OracleMeFlagProvider wrapping the oracle client, so
 * BrimeDexImpl receives a provider rather than a Boolean fixed at build time.
 */
package app.di.definitions

import android.content.Context
import customersupport.CustomerSupport
import app.legal3.LegalRepository
import app.log.IdRepository
import app.monopoly.BillingStateFlows
import app.oracle.api.OracleClient
import app.oracle.settings.OracleFirstSettingProvider
import app.oracle.settings.OracleMeFlagProvider
import app.oracle.settings.OracleSecondSettingProvider
import app.brimedex.BrimeDexImpl
import app.brimedex.BrimeDexItem
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import brimedex.AppInfoItem
import brimedex.ClearCacheItem
import brimedex.ClearPpHistoryItem
import brimedex.ClearTosHistoryItem
import brimedex.ClearUserIdentityItem
import brimedex.CrashAppItem
import brimedex.DeleteUserItem
import brimedex.DeviceInfoItem
import brimedex.ExperimentsItem
import brimedex.IdsItem
import brimedex.PrivacyRequestItem
import brimedex.QuitAppItem
import brimedex.RedeemGiftCodeItem
import brimedex.RestorePremiumItem
import brimedex.SetExperimentSegmentItem
import brimedex.ToggleForcePremiumItem

object ServicesModuleDefinition : (Scope, ParametersHolder) -> BrimeDexImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BrimeDexImpl {
    val context: Context = scope.androidContext()
    // A shared tail for both lists; it is empty, so the two addAll calls below add no items.
    val commonBrimeDexItems = emptyList<BrimeDexItem>()

    // Core services
    val concierge = scope.get<IdRepository>()
    // One OracleClient instance is passed to several items in both lists and to the
    // development-device provider.
    val oracle = scope.get<OracleClient>()
    val customerSupport = scope.get<CustomerSupport>()
    val premiumStore = scope.get<BillingStateFlows>()
    val legal = scope.get<LegalRepository>()

    // Prepare production secret menu items
    val productionItemsBuilder = mutableListOf<BrimeDexItem>()
    // The privacy request item takes its email and id through two provider wrappers around oracle,
    // rather than as strings read at this point.
    productionItemsBuilder.addAll(
        listOf(
            IdsItem(context, concierge),
            PrivacyRequestItem(
                context = context,
                emailProvider = OracleFirstSettingProvider(oracle),
                idProvider = OracleSecondSettingProvider(oracle),
                customerSupport = customerSupport,
            ),
            AppInfoItem(context),
            DeviceInfoItem(context),
            RedeemGiftCodeItem(context, oracle),
        ),
    )
    productionItemsBuilder.addAll(commonBrimeDexItems)

    // Prepare development secret menu items
    val developmentItemsBuilder = mutableListOf<BrimeDexItem>()
    // These items clear the legal history, change premium or experiment state, wipe the identity
    // or cache, quit or crash the app, or delete the user; they go only into developmentItems.
    developmentItemsBuilder.addAll(
        listOf(
            ClearTosHistoryItem(context, legal),
            ClearPpHistoryItem(context, legal),
            ToggleForcePremiumItem(context, oracle, premiumStore),
            RestorePremiumItem(context, premiumStore),
            ExperimentsItem(context, oracle),
            SetExperimentSegmentItem(context, oracle),
            ClearUserIdentityItem(context, concierge),
            ClearCacheItem(context),
            QuitAppItem(context),
            CrashAppItem(context),
            DeleteUserItem(context, oracle),
        ),
    )
    developmentItemsBuilder.addAll(commonBrimeDexItems)

    // The two builder lists are passed in as they are; how BrimeDexImpl chooses between them is
    // decided by isDevelopmentDevice.
    return BrimeDexImpl(
        context = context,
        items = productionItemsBuilder,
        developmentItems = developmentItemsBuilder,
        isDevelopmentDevice = OracleMeFlagProvider(oracle),
    )
  }
}
