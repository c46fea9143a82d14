/*
 * Routes the REFRESH_HOME_BIDDING message to HomeBroFragment.showLoadState, holding the fragment
 * only weakly so a pending message cannot keep it alive.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Message;

import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.fragment.HomeBroFragment;

import java.lang.ref.WeakReference;

public class HomeBroHandler extends Handler {
    public final WeakReference<HomeBroFragment> fragmentRef;

    public HomeBroHandler(HomeBroFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        HomeBroFragment fragment = fragmentRef.get();
        // A collected fragment means the message is simply dropped.
        if (fragment == null) return;
        // Any other message code is ignored.
        if (msg.what == JalmeRelContants.MESSAGE.REFRESH_HOME_BIDDING) {
            fragment.showLoadState();
        }
    }
}
