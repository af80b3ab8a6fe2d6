/*
 * Declares a binder interface with two calls, warmup and newSession, and a Proxy that sends each
 * call across an IBinder to a remote service. Each proxy method writes the interface token and its
 * argument into a request Parcel. It then calls transact with a per-method code, rethrows any
 * remote exception through readException, and turns the reply int into a boolean.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int DEFAULT_CODE = 0;

        public static class Proxy implements ICustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public boolean warmup(long flags) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token must match the descriptor the receiving side checks with
                    // enforceInterface, or the call is refused there.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Code 2 selects warmup on the remote side. Flag 0 makes the call synchronous,
                    // so reply is filled before transact returns.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    if (value != 0) {
                        result = true;
                    }
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean newSession(a.a_2 callback) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast means callback must be an a.a_2.a_3 instance; anything else fails
                    // with ClassCastException before transact runs.
                    data.writeStrongBinder((a.a_2.a_3)callback);
                    this.remote.transact(3, data, reply, DEFAULT_CODE);
                    reply.readException();
                    int value = reply.readInt();
                    if (value != 0) {
                        result = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }

    boolean newSession(a.a_2 callback) throws RemoteException;
}
