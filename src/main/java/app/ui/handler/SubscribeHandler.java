/*
 * Maps two message codes to SubsribeFragment2 UI states: REFRESH_SUBSCRIBE shows the loading empty
 * view and REFRESH_SUBSCRIBE_BIDDING shows the load error.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Message;

import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.fragment.SubsribeFragment2;

import java.lang.ref.WeakReference;

/**
 * 静态Handler + WeakReference
 */
public class SubscribeHandler extends Handler {
    public final WeakReference<SubsribeFragment2> fragmentRef;

    public SubscribeHandler(SubsribeFragment2 fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        SubsribeFragment2 fragment = fragmentRef.get();
        // Messages arriving after the fragment is collected are discarded.
        if (fragment == null) return;

        // Codes other than these two fall through the switch with no effect.
        switch (msg.what) {
            case JalmeRelContants.MESSAGE.REFRESH_SUBSCRIBE:
                fragment.showEmptyOnLoading();
                break;
            case JalmeRelContants.MESSAGE.REFRESH_SUBSCRIBE_BIDDING:
                fragment.showLoadError();
                break;
        }
    }
}
