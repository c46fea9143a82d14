/*
 * Robolectric tests drive the supplier shop with its sub-screens, and the product analysis list,
 * all on a 2000dp-tall screen. Each tap's started intent is taken by started(), checked for its
 * target class and then passed to Ui.launch, so the next screen runs with the extras the previous
 * one put in. The paused looper only advances inside Ui.settle and Ui.waitFor.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import cn.jalmerel.bidding.home.sort.ProductAnalysisActivity;
import cn.jalmerel.bidding.support.Ui;

import static cn.jalmerel.bidding.support.Session.loginByRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The supplier shop and product analysis. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "h2000dp")
public class ShopJobsTest {

    @Before
    public void setUp() {
        // City and filter lists are loaded only when still empty or null, as in the purchase
        // tests.
        AreaTestSupport.start();
    }

    static void clickRow(RecyclerView list, int position) {
        // Exact specs of 1000×2000 give the recycler a real layout, since
        // findViewHolderForAdapterPosition returns null for rows that have never been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Intent started(android.app.Activity a, Class<?> expected) {
        // The intent is consumed from the shadow's queue, so each call returns the start that
        // followed the previous one.
        Intent i = Ui.nextStarted(a);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * The shop (as a web event opens it) with its home, products and contacts; the company
     * introduction, its albums and photos, the featured goods and a goods detail; calling the supplier.
     */
    @Test
    public void supplierShop() throws Exception {
        loginByRequest("13800000002", "Vip12345");
        // The shop id travels under ShopActivity's simple name as a string extra.
        ShopActivity shop = Ui.launch(ShopActivity.class, new Intent().putExtra(ShopActivity.class.getSimpleName(), "E201"));
        assertTrue(Ui.waitFor(() -> Ui.texts(shop).contains("华信数码科技有限公司") && Ui.texts(shop).contains("服务器 交换机 系统集成"), 5000));
        assertTrue(Ui.waitFor(() -> Ui.texts(shop).contains("机架式服务器 2U双路"), 5000));

        shop.findViewById(R.id.more_bid_info).performClick();
        CompanyIntroductionActivity intro = Ui.launch(CompanyIntroductionActivity.class, started(shop, CompanyIntroductionActivity.class));
        assertTrue(Ui.waitFor(() -> Ui.texts(intro).contains("专注政企信息化二十年") && Ui.texts(intro).contains("公司环境"), 5000));
        intro.findViewById(R.id.view_more_photos_button).performClick();
        CompanyPhotoActivity albums = Ui.launch(CompanyPhotoActivity.class, started(intro, CompanyPhotoActivity.class));
        assertTrue(Ui.waitFor(() -> Ui.texts(albums).contains("资质证书"), 5000));
        clickRow(albums.findViewById(R.id.photo_list), 0);
        PhotoDetailsActivity photos = Ui.launch(PhotoDetailsActivity.class, started(albums, PhotoDetailsActivity.class));
        // The adapter is set asynchronously, so the cast and the item count of 2 are only checked
        // once the view is a RecyclerView with an adapter.
        assertTrue(Ui.waitFor(() -> photos.findViewById(R.id.rv_photo_detail_horizontal_container) instanceof RecyclerView
                && ((RecyclerView) photos.findViewById(R.id.rv_photo_detail_horizontal_container)).getAdapter() != null
                && ((RecyclerView) photos.findViewById(R.id.rv_photo_detail_horizontal_container)).getAdapter().getItemCount() == 2, 5000));

        shop.findViewById(R.id.main_text).performClick();
        FineGoodsActivity fine = Ui.launch(FineGoodsActivity.class, started(shop, FineGoodsActivity.class));
        assertTrue(Ui.waitFor(() -> Ui.texts(fine).contains("千兆核心交换机"), 5000));

        clickRow(shop.findViewById(R.id.product_recycler_view), 0);
        GoodDetailsActivity goods = Ui.launch(GoodDetailsActivity.class, started(shop, GoodDetailsActivity.class));
        assertTrue(Ui.waitFor(() -> Ui.texts(goods).contains("¥38000.0") && Ui.texts(goods).contains("千兆核心交换机"), 5000));

        ((com.google.android.material.tabs.TabLayout) shop.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Ui.settle(500);
        ((com.google.android.material.tabs.TabLayout) shop.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab 1 is selected and settled before tab 2, and the contacts tab then shows the shop's
        // landline.
        assertTrue(Ui.waitFor(() -> Ui.texts(shop).contains("025-66010002"), 5000));

        shop.findViewById(R.id.tel_btn).performClick();
        // The tel button either lists the number in a dialog or dials at once, and the wait
        // accepts both.
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("13913800041") || tel(shop, "13913800041"), 5000));
    }

    static boolean tel(android.app.Activity a, String phone) {
        // Peeking does not consume the intent, so the check can be repeated while waiting.
        Intent i = Shadows.shadowOf(a).peekNextStartedActivity();
        return i != null && ("tel:" + phone).equals(String.valueOf(i.getData()));
    }

    /** Products by category, computed from the notices; a free user gets the demo analysis, a member the product's own. */
    @Test
    public void productAnalysis() throws Exception {
        // Each entry is phone, password and whether the analysis opened should be the demo one.
        // The free account expects true and the member false.
        for (String[] user : new String[][]{{"13800000001", "Test1234", "true"}, {"13800000002", "Vip12345", "false"}}) {
            loginByRequest(user[0], user[1]);
            ProductAnalysisActivity a = Ui.launch(ProductAnalysisActivity.class);
            assertTrue(Ui.waitFor(() -> Ui.texts(a).contains("服务器"), 5000));
            ListView list = a.findViewById(R.id.swipe_target);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            boolean demo = Boolean.parseBoolean(user[2]);
            assertTrue(Ui.waitFor(() -> {
                Intent i = Shadows.shadowOf(a).peekNextStartedActivity();
                // Besides the target class, the isDemo extra, which defaults to false when absent,
                // must match the entry's expected flag.
                return i != null && AnalysisActivity.class.getName().equals(i.getComponent().getClassName()) && i.getBooleanExtra("isDemo", false) == demo;
            }, 5000));
        }
    }
}
