/*
 * Empty interface that ties binder-backed service types to IInterface without adding methods.
 */
package app.di4;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {
}
