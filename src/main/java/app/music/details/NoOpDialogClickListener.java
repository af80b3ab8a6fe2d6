/*
 * Dialog click handler whose onClick does nothing beyond reading MusicFragment.Companion. The
 * single shared INSTANCE serves any button that needs no action of its own.
 */
package app.music.details;

import android.content.DialogInterface;

import com.dormevan.splice.music.MusicFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MusicFragment.Companion companion = MusicFragment.Companion;
    }
}
