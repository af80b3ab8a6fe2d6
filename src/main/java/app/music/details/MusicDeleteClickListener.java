/*
 * Dialog button handler that asks the music view model's audio-file delegate to delete the audio
 * file whose id the stored action carries. The button index is ignored.
 */
package app.music.details;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import app.music.model.UiEvent;

import com.dormevan.splice.music.MusicFragment;

import java.util.Objects;

public final class MusicDeleteClickListener implements DialogInterface.OnClickListener {
    public final UiEvent action;
    public final MusicFragment fragment;

    public MusicDeleteClickListener(MusicFragment musicFragment, UiEvent uiEvent) {
        this.fragment = musicFragment;
        this.action = uiEvent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MusicFragment musicFragment = this.fragment;
        UiEvent uiEvent = this.action;
        MusicFragment.Companion companion = MusicFragment.Companion;
        Intrinsics.checkNotNullParameter(musicFragment, "this$0");
        Intrinsics.checkNotNullParameter(uiEvent, "$action");
        MusicViewModel viewModel = musicFragment.getViewModel();
        // The action must be a UiEvent.ShowMissingAudioFileDialog; any other UiEvent makes this
        // cast throw ClassCastException on click.
        String str = ((UiEvent.ShowMissingAudioFileDialog) uiEvent).getAudioFileId();
        // Throws NullPointerException when the fragment has no view model, before the delete is
        // requested.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(str, "audioFileId");
        viewModel.getAudioFileListDelegate().onDeleteAudioFileClicked(str);
    }
}
