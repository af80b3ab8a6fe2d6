/*
 * On click, hides the soft keyboard from the search field and navigates up from the edit-text
 * fragment. The field's text is left as it is and no result is saved.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;
import app.timeline.TimelineUtils;
import app.ui.ViewExtensionsKt;
import app.ui.binding.SearchBarBinding;

import com.dormevan.splice.common.ui.EditTextFragment;

public final class ClearTextClickListener implements View.OnClickListener {
    public final SearchBarBinding binding;
    public final EditTextFragment fragment;

    public ClearTextClickListener(SearchBarBinding searchBarBinding, EditTextFragment editTextFragment) {
        this.binding = searchBarBinding;
        this.fragment = editTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchBarBinding searchBarBinding = this.binding;
        EditTextFragment editTextFragment = this.fragment;
        EditTextFragment.Companion companion = EditTextFragment.Companion;
        Intrinsics.checkNotNullParameter(searchBarBinding, "$this_with");
        Intrinsics.checkNotNullParameter(editTextFragment, "this$0");
        AppCompatEditText appCompatEditText = searchBarBinding.searchInput;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "textField");
        // The keyboard is hidden before leaving the fragment. navigateUp then leaves without the
        // saveResultAndClose path that the Done action and the save button use.
        ViewExtensionsKt.hideKeyboard(appCompatEditText);
        TimelineUtils.findNavController(editTextFragment).navigateUp();
    }
}
