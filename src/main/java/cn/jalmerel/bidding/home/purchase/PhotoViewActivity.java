/*
 * Shows a swipeable, zoomable gallery of images passed in through the launching Intent, with a
 * "current/total" counter in the title bar. onCreate reads the ImgListDTO list and the start
 * index, builds the title bar, then attaches PhotoPagerAdapter. The adapter creates one PhotoView
 * per page and has Glide fill it with the full image, showing a thumbnail first. A page-change
 * listener rewrites the counter from the shared imageList, and both the back icon and the
 * right-hand text close the screen.
 */
package cn.jalmerel.bidding.home.purchase;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ImgListDTO;

import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced in onCreate by the list from the Intent; the pager's page count and the counter's
     * total are both read from it.
     */
    public ArrayList<ImgListDTO> imageList = new ArrayList<>();
    public TextView pageIndicator;

    /**
     * Returns false for a null context, for an Activity that is finishing or destroyed, or when
     * Util.isOnMainThread() is false. Activity.isDestroyed needs API 17.
     */
    @TargetApi(17)
    public boolean isValidContextForGlide(final Context context) {
        // Checked before each Glide.with call in instantiateItem, so no request is started from a
        // background thread or for a dead Activity.
        if (!Util.isOnMainThread() || context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must run after imageList is assigned, because the counter starts at "1/n" from its size;
     * onPageSelected corrects it when the pager opens on another page.
     */
    public final void initTitleBar() {
        pageIndicator = findViewById(R.id.text_title);
        findViewById(R.id.img_return).setOnClickListener(this);
        TextView tv = findViewById(R.id.text_right);
        tv.setVisibility(View.VISIBLE);
        tv.setText("关闭");
        tv.setOnClickListener(this);
        pageIndicator.setText("1/" + imageList.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.img_return) {
            finish();

        } else if (id == R.id.text_right) {
            finish();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_layout);
        // Both extras are keyed by this class's names, the simple name for the list and the
        // canonical name for the start index (default 0), so a caller must use the same keys.
        imageList = getIntent().getParcelableArrayListExtra(PhotoViewActivity.class.getSimpleName());
        int current = getIntent().getIntExtra(PhotoViewActivity.class.getCanonicalName(), 0);
        initTitleBar();
        ViewPager pager = findViewById(R.id.viewpger);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to a one-based count, e.g. position 2 of 5
                // images shows "3/5".
                pageIndicator.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the listener is attached so a non-zero start index fires onPageSelected and
        // updates the counter; with index 0 the page doesn't change and "1/n" stays.
        pager.setCurrentItem(current);
    }

    /**
     * The page object is the PhotoView itself, which is why isViewFromObject compares by identity
     * and destroyItem can cast it back to a View.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // When the check fails the page is still added, only without an image.
            if (isValidContextForGlide(PhotoViewActivity.this)){
                // The thumbnail URL loads alongside the full image and is shown until the full
                // image arrives, the placeholder covers the time before either is ready, and
                // DiskCacheStrategy.ALL caches both the source data and the decoded result on
                // disk.
                Glide.with(PhotoViewActivity.this)
                        .load(imageList.get(position).getImgUrl())
                        .thumbnail(Glide.with(PhotoViewActivity.this).load(imageList.get(position).getThumbnailUrl()))
                        .apply(new RequestOptions().placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(photoView);
            }


            // -1 is MATCH_PARENT for both width and height, so each image fills its page.
            container.addView(photoView, -1, -1);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
