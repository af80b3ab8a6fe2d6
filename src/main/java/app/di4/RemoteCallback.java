package app.di4;

import android.os.RemoteException;

/**
 * A call made on a remote service instance; see ClipMappers.invokeRemoteSafely.
 */
public interface RemoteCallback {
    void send(Object service) throws RemoteException;
}
