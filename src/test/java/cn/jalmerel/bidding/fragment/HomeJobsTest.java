package cn.jalmerel.bidding.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.PopupManager;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.home.BiddingDynamicActivity;
import cn.jalmerel.bidding.home.HomeWire;
import cn.jalmerel.bidding.home.UserServicesActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.RegisterActivity;
import cn.jalmerel.bidding.views.bottomdialog.NationalDayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


/** The home tab (MainActivity tab 0) and the search tab (tab 1), as StartActivity opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        Backend.point();
        HomeWire.tap();
    }

    private static MainActivity main(int tab) {
        return Ui.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.class.getSimpleName(), tab).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static ListView list(Activity a) {
        return Ui.listOf(a, R.id.list);
    }

    /** Banner, function grid, hot words, message badge and the notice list, all from the stand-in. */
    @Test
    public void homeTabShowsNoticesHotWordsBadgeAndBanner() {
        Session.loginBySms("13950000001");
        MainActivity a = main(0);
        ListView list = list(a);
        assertTrue(Ui.rows(list).contains("江苏省人民医院医用耗材集中采购项目招标公告"));
        // the newcomer's welcome message is unread
        assertTrue(Ui.waitFor(() -> a.findViewById(R.id.tv_msg_label).getVisibility() == View.VISIBLE, 3000));
        RecyclerView hot = a.findViewById(R.id.rc_hot_word);
        assertTrue(Ui.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 5, 3000));
        assertTrue(Ui.texts(a.findViewById(R.id.grid_find)).contains("招标公告"));
        BGABanner banner = a.findViewById(R.id.banner);
        assertTrue(Ui.waitFor(() -> banner.getViews().size() == 1, 3000));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // a hot word opens the search with it as keyword
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 100);
        RecyclerView.ViewHolder first = hot.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.tvName).performClick();
        Intent started = Ui.nextStarted(a);
        assertEquals(QueryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("医用耗材", started.getStringExtra("keyword"));
    }

    /** The banner's popup routes through its trigger event; taps are tracked and uploaded. */
    @Test
    public void bannerRoutesItsPopupAndTracksAreUploaded() {
        MainActivity a = main(0);
        BGABanner banner = a.findViewById(R.id.banner);
        assertTrue(Ui.waitFor(() -> banner.getViews().size() == 1, 5000));
        banner.getViews().get(0).performClick();
        Intent started = Ui.nextStarted(a);
        assertEquals(BiddingDynamicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("BidArticleId"));
        // the tap was written as a track and sent to the stand-in, which clears it from the table
        String upload = "/otherdata/jrzb-buriedpoint/api/buriedPoint/addBuriedPointRecord";
        assertTrue(Ui.waitFor(() -> HomeWire.last(upload) != null && HomeWire.last(upload).get("listBuriedPointRecord").contains("轮播图"), 3000));
        assertTrue(Ui.waitFor(() -> GyApplication.instance.getDaoSession().queryBuilder(TrackBean.class).count() == 0, 3000));
    }

    /** MainActivity asks for the popups of every position and stores them; the home popup is the stand-in's. */
    @Test
    public void mainActivityStoresThePopupsAndShowsTheHomePopup() {
        MainActivity a = main(0);
        NationalDayDialog[] shown = new NationalDayDialog[1];
        assertTrue(Ui.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof NationalDayDialog && ((NationalDayDialog) f).getDialog() != null) shown[0] = (NationalDayDialog) f;
            }
            return shown[0] != null;
        }, 5000));
        assertTrue(HomeWire.sentWith("/jrzb-pub/api/pubInfo/getPopupList", "showPosition", "0"));
        assertEquals(3, GyApplication.instance.getDaoSession().queryBuilder(PopupBean.class).count());
        assertEquals("订阅商机，第一时间获取招标信息", PopupManager.getValidPopups().get(0).getTitle());
        assertEquals("开通VIP会员，全国招标信息不限量查看", PopupManager.getIconPopup(12).getTitle());
        // the popup's image routes by its trigger event (1: register)
        shown[0].getDialog().findViewById(R.id.iv_national).performClick();
        assertEquals(RegisterActivity.class.getName(), Ui.nextStarted(a).getComponent().getClassName());
    }

    /** The city on the home tab opens the city picker; the picked city narrows the list. */
    @Test
    public void choosingACityNarrowsTheHomeList() {
        MainActivity a = main(0);
        // the list is held: its load view takes its place in the layout while it reloads
        ListView list = list(a);
        a.findViewById(R.id.mainhome_position).performClick();
        Intent pick = Ui.nextStarted(a);
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());

        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        // the located city comes from getPositionByIP, the picker's cities from getAllCityList
        assertTrue(Ui.waitFor(() -> "南京市".equals(city.locationText.getText().toString())
                && city.parentCities != null && city.parentCities.size() > 0, 3000));
        city.locationText.performClick();
        assertTrue(city.isFinishing());
        Intent result = Shadows.shadowOf(city).getResultIntent();
        assertEquals(3201, result.getIntExtra("cityId", -1));

        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("南京市", ((android.widget.TextView) a.findViewById(R.id.mainhome_position)).getText().toString());
        String search = "/jrzb-search/api/dataSearch/searchAllDataInfoList";
        assertTrue(Ui.waitFor(() -> HomeWire.sentWith(search, "cityIds", "3201"), 3000));
        assertTrue(Ui.waitFor(() -> Ui.rows(list).contains("南京地铁"), 3000));
        assertFalse(Ui.rows(list).contains("杭州市"));
    }

    /** The search tab searches by keyword and its button opens the service grid. */
    @Test
    public void searchTabQueriesAndOpensServices() {
        MainActivity a = main(1);
        android.widget.EditText input = a.findViewById(R.id.autoEditText);
        input.setText("地铁");
        a.findViewById(R.id.btn_query_search).performClick();
        String search = "/jrzb-search/api/dataSearch/searchAllDataInfoList";
        assertTrue(Ui.waitFor(() -> HomeWire.last(search) != null && "地铁".equals(HomeWire.last(search).get("keyWord")), 5000));
        Ui.settle(500);
        Ui.waitFor(() -> Ui.texts(a).contains("南京地铁"), 5000);
        String shown = Ui.texts(a);
        assertTrue(shown, shown.contains("南京地铁"));
        assertFalse(shown.contains("杭州市污水处理厂"));
        a.findViewById(R.id.back_button).performClick();
        assertEquals(UserServicesActivity.class.getName(), Ui.nextStarted(a).getComponent().getClassName());
    }

    /** Leaving MainActivity destroys the home tab's view and then the tab without a crash. */
    @Test
    public void closingMainDestroysTheHomeTab() {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 0)).setup();
        c.pause().stop().destroy();
        assertTrue(c.get().isDestroyed());
    }
}
