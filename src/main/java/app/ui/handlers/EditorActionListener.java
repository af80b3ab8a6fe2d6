/*
 * Handles IME actions from the search field and acts only on Done. With non-blank text it saves
 * the result and closes the fragment. With null or blank text it only hides the keyboard and
 * leaves the fragment open. It returns true for Done so the action counts as consumed, and false
 * for any other action so default handling runs.
 */
package app.ui.handlers;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.ViewExtensionsKt;
import app.ui.binding.SearchBarBinding;

import com.dormevan.splice.common.ui.EditTextFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBarBinding binding;
    public final EditTextFragment fragment;

    public EditorActionListener(SearchBarBinding searchBarBinding, EditTextFragment editTextFragment) {
        this.binding = searchBarBinding;
        this.fragment = editTextFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchBarBinding searchBarBinding = this.binding;
        EditTextFragment editTextFragment = this.fragment;
        EditTextFragment.Companion companion = EditTextFragment.Companion;
        Intrinsics.checkNotNullParameter(searchBarBinding, "$this_with");
        Intrinsics.checkNotNullParameter(editTextFragment, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            return false;
        }
        Editable text = searchBarBinding.searchInput.getText();
        // isBlank also counts whitespace-only text, so an input of three spaces hides the keyboard
        // without saving.
        if (text == null || StringsKt.isBlank(text)) {
            AppCompatEditText appCompatEditText = searchBarBinding.searchInput;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "textField");
            ViewExtensionsKt.hideKeyboard(appCompatEditText);
        } else {
            editTextFragment.saveResultAndClose();
        }
        // Done is consumed in both branches, so the system does not apply its own Done behaviour
        // after this.
        return true;
    }
}
