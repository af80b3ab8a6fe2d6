package app.util2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * The scope helper that the click handlers call; the rest of the first grab-bag stands in
 * SharedHelpersLibraryPieces, which is left out.
 */
public class SharedHelpers {

    /**
     * The ViewModel's own scope from lifecycle-viewmodel-ktx: cached on the ViewModel, a supervisor
     * job on Main.immediate, cancelled when the ViewModel is cleared.
     */
    public static final CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
