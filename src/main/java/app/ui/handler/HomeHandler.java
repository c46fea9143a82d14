/*
 * Turns a REFRESH_HOME_BIDDING message into a HomeFragment.handleLoadTimeout call, reaching the
 * fragment through a weak reference so queued messages do not pin it in memory.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Message;

import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.fragment.HomeFragment;

import java.lang.ref.WeakReference;

public class HomeHandler extends Handler {
    public final WeakReference<HomeFragment> fragmentRef;

    public HomeHandler(HomeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        HomeFragment fragment = fragmentRef.get();
        // Dropped silently once the fragment is gone.
        if (fragment == null) return;

        if (msg.what == JalmeRelContants.MESSAGE.REFRESH_HOME_BIDDING) {
            fragment.handleLoadTimeout();
        }
    }
}
