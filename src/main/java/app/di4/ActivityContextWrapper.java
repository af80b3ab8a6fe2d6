/*
 * Wraps a context so that most calls go to the application context, while system services and
 * activity launches still use the context it was given. setBaseContext is the one place that sets
 * all three context fields, and the constructor goes through it.
 */
package app.di4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public final class ActivityContextWrapper extends MutableContextWrapper {
    public Activity activity;
    public Context appContext;
    public Context baseContext;

    public ActivityContextWrapper(Context ctx) {
        super(ctx);
        this.setBaseContext(ctx);
    }

    @Override
    public final Object getSystemService(String str) {
        return this.baseContext.getSystemService(str);
    }

    @Override
    public final void setBaseContext(Context context) {
        this.appContext = context.getApplicationContext();
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.baseContext = context;
        // The inherited base becomes the application context, not the given one, so only
        // getSystemService and startActivity reach the original context.
        super.setBaseContext(this.appContext);
    }

    @Override
    public final void startActivity(Intent intent) {
        Activity activity2 = this.activity;
        if (activity2 != null) {
            activity2.startActivity(intent);
            return;
        }
        // Starting an activity from a non-activity context needs a new task; setFlags replaces any
        // flags the caller already put on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.appContext.startActivity(intent);
    }
}
