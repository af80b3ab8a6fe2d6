/*
 * Dialog button listeners shared as two static instances selected by kind. Kind 0 does nothing on
 * click; kind 1 only touches the music fragment companion object and changes no state here.
 */
package app.ui;

import android.content.DialogInterface;

import com.dormevan.splice.music.MusicFragment;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    public static final ClickActionListener INSTANCE = new ClickActionListener(0);
    public static final ClickActionListener MUSIC_INSTANCE = new ClickActionListener(1);
    public final int kind;

    public ClickActionListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                MusicFragment.Companion.getClass();
                return;
        }
    }
}
