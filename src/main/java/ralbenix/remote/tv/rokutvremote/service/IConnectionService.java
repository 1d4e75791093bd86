/*
 * Binder interface with one call that reports whether a connection is up.
 */
package ralbenix.remote.tv.rokutvremote.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IConnectionService extends IInterface {
    boolean isConnected() throws RemoteException;
}
