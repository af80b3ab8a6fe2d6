package app.util;

import com.google.android.gms.common.internal.Preconditions;

public class DetailedException extends Exception {

    /**
     * Construct without a detailed message
     */
    @Deprecated
    public DetailedException() {
        super();
    }

    /**
     * Construct with a detailed message
     *
     * @param detailMessage the detailed message for the exception
     */
    public DetailedException(String detailMessage) {
        super(detailMessage);
        // The language requires super to run first, so a null or empty message throws only after
        // that call.
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be " + "empty");
    }
}
