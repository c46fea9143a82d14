/*
 * Binder interface with one call that sends a DataBuffer and a callback and may throw
 * RemoteException.
 */
package push.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface PushInvoke extends IInterface {
    void invoke(DataBuffer dataBuffer, PushCallback pushCallback) throws RemoteException;
}
