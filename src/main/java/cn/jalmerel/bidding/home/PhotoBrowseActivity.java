/*
 * Shows one image full screen in a zoomable PhotoView inside a ViewPager whose adapter always
 * reports a single page. onCreate reads an int resource id and a URL string from the intent before
 * building the pager. The adapter loads the resource id when it is non-zero, otherwise the URL
 * when it is non-empty. The back icon and the "关闭" title text both finish the activity, and Glide
 * loads are started only while isValidContextForGlide accepts the activity.
 */
package cn.jalmerel.bidding.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

public class PhotoBrowseActivity extends BaseActivity implements View.OnClickListener {

    private TextView pageIndicator;
    private int imageResId;
    private String imageUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_browse_activity);
        // The two extras use different keys, the simple and the canonical class name. When both
        // are set, the resource id wins in instantiateItem.
        imageResId = getIntent().getIntExtra(PhotoBrowseActivity.class.getSimpleName(), 0);
        imageUrl = getIntent().getStringExtra(PhotoBrowseActivity.class.getCanonicalName());
        initViews();
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int pixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The total is fixed at 1 to match getCount, so the text can only ever be "1/1".
                pageIndicator.setText(position + 1 + "/1");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private void initViews() {
        pageIndicator = findViewById(R.id.pageIndicatorText);
        findViewById(R.id.backImgView).setOnClickListener(this);
        TextView rightTextView = findViewById(R.id.rightTitleText);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("关闭");
        rightTextView.setOnClickListener(this);
        pageIndicator.setText("1/1");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImgView) {
            finish();
        } else if (id == R.id.rightTitleText) {
            finish();
        }
    }

    public class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The pages are the PhotoView objects themselves, returned from instantiateItem and
            // removed again in destroyItem.
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // If this check fails, or neither source is set, the PhotoView is still added but
            // stays blank.
            if (isValidContextForGlide(PhotoBrowseActivity.this)) {
                if (imageResId != 0) {
                    Glide.with(PhotoBrowseActivity.this)
                            .load(imageResId)
                            .apply(new RequestOptions().placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)).into(photoView);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(PhotoBrowseActivity.this)
                            .load(imageUrl)
                            .apply(new RequestOptions().placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)).into(photoView);
                }
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isValidContextForGlide(final Context glideContext) {
        // Accepts only main-thread calls with a non-null context. An Activity must also be neither
        // finishing nor destroyed, while any other Context passes. isDestroyed needs API 17, hence
        // the TargetApi annotation.
        if (Util.isOnMainThread() && glideContext != null) {
            if (glideContext instanceof Activity) {
                final Activity activity = (Activity) glideContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
