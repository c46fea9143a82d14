/*
 * Fills each banner ImageView with its PopupBean image through Glide. The request is bound to the
 * callback's fragment, so Glide ties its lifecycle to that fragment. Both branches apply the same
 * options: a loading placeholder, no fade animation, a centre crop, and then 12-pixel rounded
 * corners.
 */
package app.home.banner;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.fragment.HomeBroFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class BroBannerImageLoader implements BGABanner.Adapter<ImageView, PopupBean> {

    public final HomeBroFragment.BannerCallback callback;

    public BroBannerImageLoader(HomeBroFragment.BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, PopupBean model, int position) {

        // iconPath wins whenever it is neither null nor empty, and iconUrl is used otherwise. For
        // example, iconPath "" with an iconUrl set loads iconUrl, while a non-empty iconPath is
        // loaded even if iconUrl is also set.
        if (!TextUtils.isEmpty(model.getIconPath())) {
            // The transforms run in order, so the image is first cropped to fill the view and only
            // then has its corners rounded. The rounded corners therefore match the visible
            // bounds.
            Glide.with(callback.fragment).load(model.getIconPath())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading)
                            .dontAnimate()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(12)))
                    .into(itemView);
        } else {
            Glide.with(callback.fragment).load(model.getIconUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading)
                            .dontAnimate()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(12)))
                    .into(itemView);
        }
    }
}
