/*
 * Shows and hides a loading animation together with its container. It checks the animation's
 * playing state and the container's visibility, so repeated start or stop calls do nothing extra.
 */
package cn.jalmerel.bidding.views.helper;

import android.view.View;
import android.widget.RelativeLayout;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.views.FlashLoadingView;

import com.shizhefei.utils.NetworkUtils;

public class FlashLoadingViewHelper {

    /**
     * 开启加载动画
     */
    public static void starFlashLoading(RelativeLayout flashLoadingContainer, FlashLoadingView flashLoadingView) {

        // With no network, the container is hidden and the animation is not started.
        if(!NetworkUtils.hasNetwork(GyApplication.instance)){
            flashLoadingContainer.setVisibility(View.GONE);
            return;
        }

        // If the animation is already playing, the container's visibility is left as it is.
        if (!flashLoadingView.isPlaying()) {
            if (flashLoadingContainer.getVisibility() == View.GONE)
                flashLoadingContainer.setVisibility(View.VISIBLE);
            flashLoadingView.start();
        }

    }

    /**
     * 停止加载动画
     */
    public static void stopFlashLoding(RelativeLayout flashLoadingContainer, FlashLoadingView flashLoadingView) {
        if (flashLoadingView.isPlaying()) {
            flashLoadingView.stop();
        }
        // The animation is stopped before its container is hidden.
        if (flashLoadingContainer.getVisibility() == View.VISIBLE)
            flashLoadingContainer.setVisibility(View.GONE);
    }

}
