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
        IBinder asBinder;
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            // The leading 1 or 0 tells the receiver whether a DataBuffer follows in the parcel.
            if (dataBuffer != null) {
                obtain.writeInt(1);
                dataBuffer.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            if (pushCallback != null) {
                asBinder = pushCallback.asBinder();
            } else {
                asBinder = null;
            }
            // A null callback is written as a null binder.
            obtain.writeStrongBinder(asBinder);
            // Flag 1 is one-way, so there is no reply parcel; false means the remote had no
            // handler, and only then DEFAULT_IMPL is tried.
            if (!this.remote.transact(2, obtain, null, 1)) {
                if (PushInvokeStub.getDefaultImpl() != null) {
                    PushInvokeStub.getDefaultImpl().invoke(dataBuffer, pushCallback);
                }
            }
        } finally {
            // Recycling in finally returns the parcel to the pool even when a write or transact
            // throws.
            obtain.recycle();
        }
    }
}
