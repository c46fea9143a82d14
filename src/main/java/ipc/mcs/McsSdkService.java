package ipc.mcs;

import android.os.IInterface;

/**
 * Remote interface of the MCS push SDK service ("com.mcs.aidl.IMcsSdkService").
 */
public interface McsSdkService extends IInterface {
}
