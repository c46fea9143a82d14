package ipc.mcs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class McsSdkServiceStub extends Binder implements McsSdkService {

    /**
     * Cast an IBinder object into an IMcsSdkService interface.
     */
    public static McsSdkService asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null)
            return null;
        // Within the same process this returns the service object itself; otherwise calls go
        // through a proxy. The descriptor must match the one the service registers.
        IInterface iface = binder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
        if ((iface instanceof McsSdkService))
            return (McsSdkService) iface;
        else
            return new McsSdkServiceProxy(binder);
    }

    /**
     * Returns the default implementation held by the proxy.
     */
    public static McsSdkService getDefaultImpl() {
        return McsSdkServiceProxy.instance;
    }
}
