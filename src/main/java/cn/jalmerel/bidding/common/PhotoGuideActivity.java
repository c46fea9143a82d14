/*
 * Shows a full-screen, four-page guide in one of two modes chosen by the int extra read in
 * onCreate: subscribe (1) or query (2). Two banners are used: banner holds four identical
 * background images, and guideBanner holds the inflated guide pages. The buttons on those pages
 * either move guideBanner forward one page or finish the activity. onCreate must read pageType
 * before setupBanners and call initViews first, because initViews assigns both banner fields. The
 * activity is pushed onto ActivityStackManager on create and removed on destroy.
 */
package cn.jalmerel.bidding.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityStackManager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.TrackBean;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PhotoGuideActivity extends AppCompatActivity {

    public static int SUBSCRIBE_PAGE_TYPE = 1;
    public static int QUERY_PAGE_TYPE = 2;

    public BGABanner banner;
    public BGABanner guideBanner;

    public int pageType = SUBSCRIBE_PAGE_TYPE;


    /**
     * 获取埋点页面名
     */
    public final String getPageName() {
        // Only pageType 1 gives the subscribe name; every other value, such as 2 or an unexpected
        // extra, gives the query name.
        if (pageType == 1) {
            return "新人引导-订阅";
        }
        return "新人引导-查询";
    }

    private void  closeGuide(View v){

        finish();
    }

    private void scrollToNext(int position){
        if (guideBanner != null) {
            // Moves only when a next page exists. With 4 pages, position 2 passes (4 > 3) and
            // shows page 3, while position 3 fails (4 > 4) and nothing happens. A null page list
            // is also ignored.
            if (guideBanner.getViews() != null && guideBanner.getViews().size() > position + 1) {
                guideBanner.setCurrentItem(position + 1);
            }
        }
    }
    private void scrollToNextDelayed(final int position,View v){
        // Click handlers already run on the UI thread, where runOnUiThread executes the action
        // immediately rather than posting it.
        runOnUiThread(() -> scrollToNext(position));
    }

    private  void closeGuide2(View v){
        finish();
    }
    private  void closeGuide3(View v){
        finish();
    }

    private void scrollToPage(final int position){
        if (guideBanner != null) {
            if (guideBanner.getViews() != null && guideBanner.getViews().size() > position + 1) {
                guideBanner.setCurrentItem(position + 1);
            }
        }
    }
    private void onNextClicked(final int position,View v){
        // Positions 0 to 2 advance to the next page. Position 3 is the last query page, whose
        // button carries the final label, so it closes the guide instead.
        if (position < 3) {
            runOnUiThread(() -> scrollToPage(position));
        } else {
            finish();
        }
    }
    /**
     * 构造 4 个订阅引导图的页面集合
     */
    public final List<View> buildSubscribeGuideViews() {
        List<View> views = new ArrayList<>();

        String[] nextBtnTexts = new String[]{"下一步(1/4)", "下一步(2/4)", "下一步(3/4)"};
        Integer[] lineDrawableResIds = new Integer[]{
                R.drawable.subscribe_guide_line_1,
                R.drawable.subscribe_guide_line_2,
                R.drawable.subscribe_guide_line_3,
                R.drawable.subscribe_guide_line_4,
        };

        // for subscribe guide 图 1、2、3
        for (int i = 0; i < 3; ++i) {
            // Pages 0 to 2 share one item layout and take their label and line image by index; the
            // fourth page is built from a separate finish layout after the loop.
            View root = getLayoutInflater().inflate(R.layout.common_main_guide_fragment_item, null);
            ImageView lineImage = root.findViewById(R.id.line_image);
            TextView nextBtn = root.findViewById(R.id.title_text);
            TextView closeBtn = root.findViewById(R.id.close_btn);
            // A final copy of the loop index is captured so each lambda keeps its own page
            // position.
            final int position = i;

            closeBtn.setOnClickListener(view -> closeGuide(view));
            nextBtn.setOnClickListener((view -> scrollToNextDelayed(position,view)));
            nextBtn.setText(nextBtnTexts[i]);
            lineImage.setImageResource(lineDrawableResIds[i]);
            views.add(root);
        }

        // for subscribe last guide 图 4
        View root = getLayoutInflater().inflate(R.layout.common_main_guide_finish_fragment_item, null);
        root.findViewById(R.id.title_text).setOnClickListener(view -> closeGuide2(view));
        views.add(root);

        return views;
    }

    /**
     * 构造 4 个查询引导图的页面集合
     */
    public final List<View> buildQueryGuideViews() {
        List<View> views = new ArrayList<>();

        String[] nextBtnTexts = new String[]{"下一步(1/4)", "下一步(2/4)", "下一步(3/4)", "我知道了"};
        Integer[] lineDrawableResIds = new Integer[]{
                R.drawable.base_query_guide_line_1,
                R.drawable.base_query_guide_line_2,
                R.drawable.base_query_guide_line_3,
                R.drawable.base_query_guide_line_4,
        };

        // for query guide 图 1、2、3、4
        for (int i = 0; i <= 3; ++i) {
            View root = getLayoutInflater().inflate(R.layout.common_main_guide_fragment_item, null);
            ImageView lineImage = root.findViewById(R.id.line_image);
            TextView nextBtn = root.findViewById(R.id.title_text);
            TextView closeBtn = root.findViewById(R.id.close_btn);
            final int position = i;

            // All four query pages use the item layout. The last one hides its close button with
            // INVISIBLE, which keeps its layout space, and its next button finishes through
            // onNextClicked.
            if (!(3 == i)) {
                closeBtn.setOnClickListener(view ->
                        closeGuide3(view));
            } else {
                // 最后一个不显示跳过 text
                closeBtn.setVisibility(View.INVISIBLE);
            }
            nextBtn.setOnClickListener(view ->
                    onNextClicked(position,view));
            nextBtn.setText(nextBtnTexts[i]);
            lineImage.setImageResource(lineDrawableResIds[i]);
            views.add(root);
        }

        return views;
    }

    public final void initViews() {
        setContentView(R.layout.photo_guide_activity);
        banner = findViewById(R.id.banner_guide_content);
        guideBanner = findViewById(R.id.guideBanner);
        // Sets up an immersive full-screen window with a transparent status bar over v_head_bg,
        // light status bar text and dark navigation icons, then hides the status bar outright.
        ImmersionBar.with(this)
                .statusBarView(R.id.v_head_bg)
                .statusBarDarkFont(false)//状态栏深色字体
                .navigationBarDarkIcon(true)
                .transparentNavigationBar()
                .statusBarAlpha(0.0f).fullScreen(true)
                .init();
        ImmersionBar.hideStatusBar(getWindow());//隐藏状态栏
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取引导页面类型
        pageType = getIntent().getIntExtra(PhotoGuideActivity.class.getSimpleName(), SUBSCRIBE_PAGE_TYPE);
        ActivityStackManager.getInstance().push(this);
        initViews();
        setupBanners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so a tracking record is written each time the guide returns to the
        // foreground, not only when it is first shown.
        banner.setBackgroundResource(android.R.color.white);
        setTracking();
    }

    /**
     * 构造引导页初始 view
     */
    public final void setupBanners() {
        // The background banner gets four copies of one drawable, matching the four guide pages
        // that both builders produce.
        banner.setData(R.drawable.view_guide_background, R.drawable.view_guide_background, R.drawable.view_guide_background, R.drawable.view_guide_background);
        if (pageType == SUBSCRIBE_PAGE_TYPE) {
            guideBanner.setData(buildSubscribeGuideViews());
        } else {
            guideBanner.setData(buildQueryGuideViews());
        }
    }

    /**
     * 埋点
     */
    public void setTracking() {
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),1,getPageName(),"",""));
    }
}
