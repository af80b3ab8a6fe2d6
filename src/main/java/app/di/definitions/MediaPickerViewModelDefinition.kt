/*
 * Builds a SelectMediaViewModel whose use cases and logger come from scope, while its starting
 * media filter comes from the caller.
 */
package app.di.definitions

import app.media.SelectMediaViewModel
import app.media5.MediaFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaPickerViewModelDefinition :
    (Scope, ParametersHolder) -> SelectMediaViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): SelectMediaViewModel {
    // The single passed parameter must be a MediaFilter; it becomes the picker's initial filter,
    // and Koin throws if none is passed.
    val (initialMediaTypeFilter: MediaFilter) = parameters
    return SelectMediaViewModel(
        loadAssetsUseCase = scope.get(),
        filterAssetsUseCase = scope.get(),
        eventLogger = scope.get(),
        initialMediaTypeFilter = initialMediaTypeFilter,
    )
  }
}
