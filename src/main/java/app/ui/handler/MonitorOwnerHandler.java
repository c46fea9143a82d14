/*
 * Forwards message code 4000 to MonitorOwnerFragment.updateLoadState through a weak reference, so
 * a delayed message never keeps the fragment alive.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Message;

import cn.jalmerel.bidding.monitor.MonitorOwnerFragment;

import java.lang.ref.WeakReference;

public class MonitorOwnerHandler extends Handler {
    public final WeakReference<MonitorOwnerFragment> fragmentRef;

    public MonitorOwnerHandler(MonitorOwnerFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        MonitorOwnerFragment fragment = fragmentRef.get();
        // Any other message, or a collected fragment, results in no action.
        if (fragment != null) {
            if (msg.what == 4000) {
                fragment.updateLoadState();
            }
        }
    }
}
