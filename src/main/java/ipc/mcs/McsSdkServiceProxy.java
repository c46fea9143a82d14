package ipc.mcs;

import android.os.IBinder;

/**
 * Client side of McsSdkService across processes; instance is the default implementation
 * returned by McsSdkServiceStub.getDefaultImpl.
 */
public class McsSdkServiceProxy implements McsSdkService {

    public static McsSdkService instance;

    public IBinder remote;

    public McsSdkServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
