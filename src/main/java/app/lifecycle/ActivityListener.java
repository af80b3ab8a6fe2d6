/*
 * Declares one callback, onActivityReady, through which an implementer is handed an Activity.
 */
package app.lifecycle;

import android.app.Activity;

/**
 * Listen the activity
 */

public interface ActivityListener {


    void onActivityReady(Activity activity);


}
