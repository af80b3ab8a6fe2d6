/*
 * Builds EclipsDataSourceImpl over the EclipsApi binding, which ServiceApiDefinition makes from
 * the OracleClient, and reports errors through the scope's EventLogger.
 */
package app.di5

import analytics2.EventLogger
import eclips.data.api.EclipsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import music.remote.EclipsApi

object ServiceRepositoryDefinition :
    Function2<Scope, ParametersHolder, EclipsDataSourceImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): EclipsDataSourceImpl = EclipsDataSourceImpl(
        eclipsApi = p1.get<EclipsApi>(),
        errorLogger = p1.get<EventLogger>(),
    )
}
