/*
 * Binder interface with a single, argument-free closed notification.
 */
package app.di4;

import android.os.IInterface;

public interface ClosedCallback extends IInterface {
	void notifyClosed();
}
