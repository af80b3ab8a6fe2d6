package app.di.definitions

import app.legal.LegalRequirementsManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LegalRequirementsManagerDefinition : (Scope, ParametersHolder) -> LegalRequirementsManagerImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LegalRequirementsManagerImpl {
    // The legal and oracle services are looked up on first use, through the manager's Lazy.
    return LegalRequirementsManagerImpl(
        lazyLegal = lazy { scope.get() },
        lazyOracle = lazy { scope.get() },
        logger = scope.get(),
    )
  }
}
