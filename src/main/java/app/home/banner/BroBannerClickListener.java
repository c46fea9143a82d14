/*
 * Handles a click on a banner item in HomeBroFragment. It first writes a TrackBean user-action log
 * entry with the current time, type 3, and the labels "首页" (home page) and "轮播图" (carousel). It
 * then passes the clicked PopupBean and the domain list to PopupHelper.jumpFromPopup, using the
 * main activity reached through the callback's fragment.
 */
package app.home.banner;

import android.widget.ImageView;

import app.popup.PopupHelper;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.fragment.HomeBroFragment;

import java.util.List;

public class BroBannerClickListener implements BGABanner.Delegate<ImageView, PopupBean> {

    public final HomeBroFragment.BannerCallback callback;
    /**
     * Raw List handed to PopupHelper unchanged on each click. This class never reads or copies it.
     */
    public final List listDomain;

    public BroBannerClickListener(HomeBroFragment.BannerCallback callback, List listDomain) {
        this.callback = callback;
        this.listDomain = listDomain;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, PopupBean model, int position) {
        // The action is logged before the jump is attempted, so the click is recorded first.
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "轮播图", ""));
        PopupHelper.jumpFromPopup(HomeBroFragment.getMainActivity(callback.fragment), model, listDomain);
    }
}
