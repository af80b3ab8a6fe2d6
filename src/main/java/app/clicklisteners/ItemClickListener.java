/*
 * Routes a click to one of three handlers. The handler is chosen by an integer fixed at
 * construction, and it works on two untyped references whose runtime types depend on that index.
 * Index 0 runs a toolbar item's action and then clears its new tag. Index 1 starts or stops voice
 * recording through the toolbar's listener. Any other index passes a media item to a callback.
 */
package app.clicklisteners;

import android.view.View;

import com.dormevan.splice.common.ui.editortoolbar.ui.VoiceRecordToolbarComponent;
import app.media.SelectMediaViewHolder;
import app.media2.MediaItem;
import preferences.Preferences;
import app.toolbar.RecordState;
import app.toolbar.VoiceRecordToolbarUiModel;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    /**
     * Second reference: the view holder for index 0, the voice record toolbar for index 1, and the
     * clicked media item otherwise.
     */
    public final Object data;
    /**
     * First reference: the toolbar item model for index 0, the voice record model for index 1, and
     * a one-argument callback otherwise. If the type does not match the index, the cast in onClick
     * throws ClassCastException.
     */
    public final Object host;

    public ItemClickListener(Object host, Object data, int i) {
        this.caseIndex$clicklisteners = i;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex$clicklisteners) {
            case 0: {
                ActionToolbarItemUIModel item = (ActionToolbarItemUIModel) this.host;
                ToolbarItemAdapter.ToolbarItemViewHolder holder = (ToolbarItemAdapter.ToolbarItemViewHolder) this.data;
                // The item's own action runs before the new tag is checked, so isNew is read after
                // that action has finished.
                item.getOnClick().invoke();
                if (item.isNew()) {
                    ((Preferences) holder.getServiceLazy().getValue()).markSeen(item.getNewTagPreferenceKeySuffix());
                }
                return;
            }
            case 1: {
                VoiceRecordToolbarUiModel model = (VoiceRecordToolbarUiModel) this.host;
                VoiceRecordToolbarComponent component = (VoiceRecordToolbarComponent) this.data;
                RecordState recordState = model.getRecordButtonState();
                // An Idle state calls onPlay and a Started state calls onStop. Any other record
                // state makes the click do nothing, as does a missing listener.
                if (Objects.equals(recordState, RecordState.IdleState.INSTANCE)) {
                    EditorToolbarActions listener = component.listener;
                    if (listener != null) {
                        listener.onPlay();
                    }
                } else if (recordState instanceof RecordState.Started) {
                    EditorToolbarActions listener = component.listener;
                    if (listener != null) {
                        listener.onStop();
                    }
                }
                return;
            }
            // Any index other than 0 or 1 hands the media item to the holder's click callback.
            default: {
                kotlin.jvm.functions.Function1<MediaItem, ?> onAssetClicked = (kotlin.jvm.functions.Function1<MediaItem, ?>) this.host;
                MediaItem item = (MediaItem) this.data;
                onAssetClicked.invoke(item);
                return;
            }
        }
    }
}
