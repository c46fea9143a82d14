/*
 * Client-side proxy that writes the call into a Parcel and sends it one-way to a remote binder,
 * falling back to the shared DEFAULT_IMPL, which starts as null, when transact returns false.
 */
package push.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PushInvokeProxy implements PushInvoke {
    public static PushInvoke DEFAULT_IMPL = null;
    public IBinder remote;

    public PushInvokeProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // push.aidl.PushInvoke
    public final void invoke(cn.asus.push.DataBuffer dataBuffer, PushCallback pushCallback) throws RemoteException {
        IBinder callbackBinder;
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            // The 1 or 0 flag tells the receiver whether a DataBuffer follows; the order of writes
            // must match how the other side reads them.
            if (dataBuffer != null) {
                data.writeInt(1);
                dataBuffer.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (pushCallback != null) {
                callbackBinder = pushCallback.asBinder();
            } else {
                callbackBinder = null;
            }
            data.writeStrongBinder(callbackBinder);
            // FLAG_ONEWAY returns without waiting for the remote side, so no reply Parcel is
            // passed; code 2 selects the method on the receiving end.
            if (!this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY)) {
                if (PushInvokeStub.getDefaultImpl() != null) {
                    PushInvokeStub.getDefaultImpl().invoke(dataBuffer, pushCallback);
                }
            }
        } finally {
            // Recycling in finally returns the Parcel to the pool even when transact or the
            // fallback throws.
            data.recycle();
        }
    }
}
