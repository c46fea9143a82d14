/*
 * Handles a click on a banner item in HomeFragment. It logs a TrackBean action with the current
 * time, type 3, and the labels "首页" (home page) and "轮播图" (carousel). It then forwards the clicked
 * PopupBean and the domain list to PopupHelper.jumpFromPopup, using the main activity reached
 * through the callback's fragment.
 */
package app.home.banner;

import android.widget.ImageView;

import app.popup.PopupHelper;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.fragment.HomeFragment;

import java.util.List;

public class HomeBannerClickListener implements BGABanner.Delegate<ImageView, PopupBean> {

    public final HomeFragment.BannerCallback callback;
    /**
     * Raw List that PopupHelper receives as it is on every click. This class never changes it.
     */
    public final List listDomain;

    public HomeBannerClickListener(HomeFragment.BannerCallback callback, List listDomain) {
        this.callback = callback;
        this.listDomain = listDomain;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, PopupBean model, int position) {
        // The log entry is written before navigation starts, so each click is counted first.
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "轮播图", ""));
        PopupHelper.jumpFromPopup(HomeFragment.getMainActivity(callback.fragment), model, listDomain);
    }
}
