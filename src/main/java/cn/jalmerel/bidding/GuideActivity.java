/*
 * Shows a guide screen with two banners: a top banner of three copies of one drawable, and a guide
 * banner of three inflated pages, one per guide image. onCreate styles the window, binds both
 * banners from activity_guide, attaches the enter and skip handler, then fills the banners. That
 * order matters because the later steps use the fields that initViews sets.
 */
package cn.jalmerel.bidding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StatusBarUtils;
import app.util.TrackManager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    public BGABanner topBanner;
    public BGABanner guideBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusColor(this, 0, 0);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_content_bottom);
        initViews();
        initBannerListener();
        fillBanners();
    }

    public final void fillBanners() {
        topBanner.setData(R.drawable.bg_content_bottom, R.drawable.bg_content_bottom, R.drawable.bg_content_bottom);

        guideBanner.setData(createGuidePages());
    }

    public final void initBannerListener() {
        // The enter and skip view ids are registered with an empty callback, so a tap on either
        // reaches the banner but runs no code in this class.
        guideBanner.setEnterSkipViewIdAndDelegate(R.id.btn_install, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
            }
        });
    }

    public final void initViews() {
        setContentView(R.layout.activity_guide);
        topBanner = (BGABanner) findViewById(R.id.banner_content_top);
        guideBanner = (BGABanner) findViewById(R.id.banner_content_guide);
    }

    public final List<View> createGuidePages() {
        List<View> views = new ArrayList<>();
        Integer[] guideImages = {R.drawable.guide_image_1, R.drawable.guide_image_2, R.drawable.guide_image_3};

        for (int index = 0; index < guideImages.length; index++) {
            // With a null parent the root's layout parameters from the page layout are not
            // applied. Only the image is set on each page.
            View vPage = getLayoutInflater().inflate(R.layout.layout_guide_info, null);
            ImageView topImage = (ImageView) vPage.findViewById(R.id.iv_guide_image);
            TextView topTitle = (TextView) vPage.findViewById(R.id.tv_top_title);
            TextView guideTitle = (TextView) vPage.findViewById(R.id.tv_guide_title);

            topImage.setImageResource(guideImages[index]);
            views.add(vPage);
        }
        return views;
    }

    @Override
    public void onResume() {
        super.onResume();
        topBanner.setBackgroundResource(android.R.color.white);
        TrackManager.getInstance().recordFirstEntry(3);
    }
}
