/*
 * Keeps a weakly held set of LifecycleCallback listeners plus resumed and destroyed flags, and
 * broadcasts resume, pause and destroy to every listener after updating the matching flag.
 * register replays the current state to each newly added listener, so a listener added late still
 * learns it.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An implementation of LifecycleRegistry.
 */
public class LifecycleManager implements LifecycleRegistry {

    // Callbacks are held weakly
    public final Set<LifecycleCallback> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleCallback, Boolean>());
    public boolean resumed;
    public boolean destroyed;

    @Override
    public void register(LifecycleCallback listener) {
        listeners.add(listener);

        // destroyed is checked first and is never cleared here, so once destroy runs every later
        // listener gets onDestroy; a new manager, with both flags false, reports onPause.
        if (destroyed) {
            listener.onDestroy();
        } else if (resumed) {
            listener.onResume();
        } else {
            listener.onPause();
        }
    }

    @Override
    public void unregister(LifecycleCallback listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        destroyed = true;
        // Listeners are called by index from the list returned for the weak set, not by iterating
        // the set itself.
        ArrayList<LifecycleCallback> arrayList = (ArrayList) qf.j_2.e(listeners);
        int n = arrayList.size();
        for (int i = 0; i < n; i++) {
            ((LifecycleCallback) arrayList.get(i)).onDestroy();
        }
    }

    /**
     * notify 进行resume
     */
    public void resume() {
        resumed = true;
        ArrayList<LifecycleCallback> arrayList = (ArrayList) qf.j_2.e(listeners);
        int n = arrayList.size();
        for (int i = 0; i < n; i++) {
            ((LifecycleCallback) arrayList.get(i)).onResume();
        }
    }

    public void pause() {
        resumed = false;
        ArrayList<LifecycleCallback> arrayList = (ArrayList) qf.j_2.e(listeners);
        int n = arrayList.size();
        for (int i = 0; i < n; i++) {
            ((LifecycleCallback) arrayList.get(i)).onPause();
        }
    }

}
