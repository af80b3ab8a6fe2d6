/*
 * Gets EclipsApi by asking the scope's OracleClient to create a service for that interface;
 * parameters are not used.
 */
package app.di5

import app.oracle.api.OracleClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import music.remote.EclipsApi

internal object ServiceApiDefinition : Function2<Scope, ParametersHolder, EclipsApi> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): EclipsApi = p1.get<OracleClient>()
        .customServiceApi(EclipsApi::class)
}
