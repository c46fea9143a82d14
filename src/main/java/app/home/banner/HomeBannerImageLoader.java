package app.home.banner;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.fragment.HomeFragment;

import d.c.a.c_2;
import d.c.a.b0.b0.e.i_2;
import d.c.a.b0.b0.e.r0;
import d.c.a.f0.g_2;

public class HomeBannerImageLoader implements BGABanner.c_2<ImageView, PopupBean> {

    public final HomeFragment.BannerCallback fragment;

    public HomeBannerImageLoader(HomeFragment.BannerCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(BGABanner banner, ImageView itemView, PopupBean model, int position) {

        if (!TextUtils.isEmpty(model.getIconPath())) {
            c_2.v(fragment.fragment).u(model.getIconPath())
                    .a(new g_2()
                            .W(R.drawable.loading)
                            .h()
                            .o0(new i_2(),
                                    new r0(12)))
                    .C0(itemView);
        } else {
            c_2.v(fragment.fragment).u(model.getIconUrl())
                    .a(new g_2()
                            .W(R.drawable.loading)
                            .h()
                            .o0(new i_2(),
                                    new r0(12)))
                    .C0(itemView);
        }
    }
}
