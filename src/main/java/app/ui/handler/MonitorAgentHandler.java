/*
 * Forwards message code 4001 to MonitorAgentFragment.updateLoadingState through a weak reference,
 * so a delayed message never keeps the fragment alive.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Message;

import cn.jalmerel.bidding.monitor.MonitorAgentFragment;

import java.lang.ref.WeakReference;

public class MonitorAgentHandler extends Handler {
    public final WeakReference<MonitorAgentFragment> fragmentRef;

    public MonitorAgentHandler(MonitorAgentFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        MonitorAgentFragment fragment = fragmentRef.get();
        // Any other message, or a collected fragment, results in no action.
        if (fragment != null) {
            if (msg.what == 4001) {
                fragment.updateLoadingState();
            }
        }
    }
}
