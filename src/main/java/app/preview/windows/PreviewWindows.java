/*
 * Holds a root View and two NvsLiveWindow instances as a ViewBinding; all three are final, set
 * once in the constructor.
 */
package app.preview.windows;

import android.view.View;

import com.meicam.sdk.NvsLiveWindow;

public final class PreviewWindows implements viewbinding.ViewBinding {
    public final View rootView;
    public final NvsLiveWindow liveWindow;
    public final NvsLiveWindow secondLiveWindow;

    public PreviewWindows(View view, NvsLiveWindow nvsLiveWindow, NvsLiveWindow nvsLiveWindow2) {
        this.rootView = view;
        this.liveWindow = nvsLiveWindow;
        this.secondLiveWindow = nvsLiveWindow2;
    }
}
