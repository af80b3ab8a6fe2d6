package app.di.definitions

import ads.identity.Ramen
import android.app.Application
import app.monopoly.MonopolyImpl
import app.setup2.TheirsImpl
import activitytracking.CurrentActivityTracker
import com.dormevan.oracle.OracleImpl
import com.dormevan.ramen.NanoTimeSupplier
import com.dormevan.ramen.RamenImpl
import com.dormevan.ramen.RamenOracleConfig
import com.dormevan.splice.startup.ramen.AppRamenConfig
import debugevents.DebugEventLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pico.PicoImpl

/**
 * Ramen owns the oracle, theirs, monopoly and pico services: the module hands them out as Ramen's
 * properties, so they are built here and not looked up, which would resolve Ramen again.
 */
object RamenDefinition : (Scope, ParametersHolder) -> Ramen {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Ramen {
    val context: Application = scope.androidApplication()
    val config = AppRamenConfig(context)
    val debugLogger = scope.get<DebugEventLogger>()
    val concierge = scope.get<app.log.IdRepository>()
    val oracle = OracleImpl(context, RamenOracleConfig(scope.get(), concierge, scope.get()))
    return RamenImpl(
        context = context,
        config = config,
        dispatcherProvider = scope.get(),
        getCurrentTimeInNs = NanoTimeSupplier,
        debugLogger = debugLogger,
        concierge = concierge,
        oracle = oracle,
        legal = scope.get(),
        theirs = TheirsImpl(context, scope.get()),
        currentActivityProvider = CurrentActivityTracker(context),
        gimmeFive = scope.get(),
        monopoly = MonopolyImpl(context, oracle, scope.get(), scope.get(), scope.get(), scope.get(), debugLogger),
        customerSupport = scope.get(),
        pico = PicoImpl(scope.get(), scope.get(), scope.get(), debugLogger, scope.get()),
        experimentsSegmentReceivedManager = scope.get(),
    )
  }
}
