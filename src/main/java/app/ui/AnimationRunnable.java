/*
 * One runnable class serving two jobs chosen by kind: kind 0 hides a view and then calls an
 * optional callback, while any other kind passes an event to an engine. The untyped fields are
 * cast according to kind, so callers must pair them to match.
 */
package app.ui;

import android.view.View;

import engine.Engine;
import events.Event;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import platform.Platform;

public final class AnimationRunnable implements Runnable {
    public final Object callback;
    public final int kind;
    public final Object view;

    public AnimationRunnable(Object view, Object callback, int i) {
        this.kind = i;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                View view = (View) this.view;
                Function0 action = (Function0) this.callback;
                Intrinsics.checkNotNullParameter(view, "$this_animateGone");
                ViewExtensionsKt.hide(view);
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            default:
                // Here the view field holds an engine handle and the callback field holds the
                // event.
                Engine.Handle handle = (Engine.Handle) this.view;
                Event event = (Event) this.callback;
                Engine engine = handle.engine;
                int version = Platform.version;
                engine.process(event);
                return;
        }
    }
}
