/*
 * Base for binder-side implementations. asInterface returns null for a null binder, the local
 * object when the binder lives in this process and implements PushInvoke, and a new
 * PushInvokeProxy in any other case.
 */
package push.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class PushInvokeStub extends Binder implements PushInvoke {
    public static PushInvoke asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iface = iBinder.queryLocalInterface("cn.asus.push.IAIDLInvoke");
        return (iface == null || !(iface instanceof PushInvoke)) ? new PushInvokeProxy(iBinder) : (PushInvoke) iface;
    }

    public static PushInvoke getDefaultImpl() {
        return PushInvokeProxy.DEFAULT_IMPL;
    }
}
