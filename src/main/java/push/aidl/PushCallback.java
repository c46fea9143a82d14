package push.aidl;

import android.os.IInterface;

/**
 * Callback binder handed to PushInvoke.invoke.
 */
public interface PushCallback extends IInterface {
}
