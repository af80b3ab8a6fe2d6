/*
 * Binder callback interface that reports ad metadata results and completion.
 */
package app.di4;

import android.os.IInterface;

public interface AdListenerCallback extends IInterface {
    public void onComplete();

    public void onResult(AdMetadata metadata);
}
