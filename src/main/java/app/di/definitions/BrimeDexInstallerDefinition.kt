/*
 * Koin factory that creates a BrimeDexInstallerImpl with no arguments, using nothing from the
 * scope or the parameters.
 */
package app.di.definitions

import app.brimedex.BrimeDexInstallerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrimeDexInstallerDefinition : (Scope, ParametersHolder) -> BrimeDexInstallerImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BrimeDexInstallerImpl {
    return BrimeDexInstallerImpl()
  }
}
