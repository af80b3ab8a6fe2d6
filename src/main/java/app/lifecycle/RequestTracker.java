package app.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 追踪和取消一堆的请求
 *
 */
public class RequestTracker {
    /**
     * Held weakly, so a request referenced only here can be collected without being cleared.
     */
    public final Set<mf.c_2> requests =
            Collections.newSetFromMap(new WeakHashMap<mf.c_2, Boolean>());
    public final List<mf.c_2> pendingRequests =
            new ArrayList<>();
    public boolean isPaused;


    // Returns true if the request is null or was tracked here; a tracked request is cleared

    public boolean removeRequest(mf.c_2 request) {
        if (request == null) {
            return true;
        }
        // Both collections are checked so a request is removed from each, and clear runs at most
        // once.
        boolean isOwnedByUs = requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            // Only requests found in either collection are cleared; foreign ones are left
            // untouched.
            request.clear();
        }
        return isOwnedByUs;
    }

    @Override
    public String toString() {
        return super.toString() + "{" + "numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
