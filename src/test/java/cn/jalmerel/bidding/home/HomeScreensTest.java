package cn.jalmerel.bidding.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.datasource.TenderLibrarySource;
import app.util.SharedPrefsUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.Industry;
import cn.jalmerel.bidding.home.information.InformationActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.home.sort.ContactsActivity;
import cn.jalmerel.bidding.home.sort.ContactsDetailsActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import com.shizhefei.mvc.MVCHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/** The home area's other screens: recommendations, industries, services, news, documents, contacts. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() {
        Backend.point();
        // HomeWire.tap is called here because later assertions read the requests a screen sent
        // through HomeWire.last and HomeWire.sentWith.
        HomeWire.tap();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent means a plain explicit Intent for cls on the application context. Tests
        // that need extras, such as oldStyleListOpens, pass their own Intent.
        return Ui.launch(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent);
    }

    /** Waits until the list has rows; answers their texts. */
    private static String rows(ListView list) {
        // The test fails here if no data row appears within 5 seconds, instead of going on with an
        // empty string.
        assertTrue(Ui.waitFor(() -> Ui.dataRows(list) > 0, 5000));
        return Ui.rows(list);
    }

    private static void tapRow(ListView list, int position) {
        // The texts Ui.rows returns are not used; this call runs before the list's children are
        // read.
        Ui.rows(list);
        // Header rows come first in both the child index and the click position. With one header,
        // row 0 is child 1 and is clicked at position 1. getChildAt counts visible children, so
        // this matches the adapter position only while the list sits at its top.
        list.performItemClick(list.getChildAt(position + list.getHeaderViewsCount()), position + list.getHeaderViewsCount(), 0);
    }

    /** Recommended notices follow the user's search history. */
    @Test
    public void recommendationsFollowTheSearchHistory() {
        // The history is stored as a serialized list under "search_history". The assertion below
        // expects it sent joined with commas, as "污水,核磁共振".
        SharedPrefsUtils.putSerializable(RuntimeEnvironment.getApplication(), "search_history", new ArrayList<>(Arrays.asList("污水", "核磁共振")));
        RecommendActivity a = open(RecommendActivity.class, null);
        String shown = rows(Ui.listOf(a, R.id.list));
        assertEquals("污水,核磁共振", HomeWire.last("/jrzb-search/api/dataSearch/searchAllDataInfoList").get("historySearchKeyWord"));
        assertTrue(shown.contains("杭州市污水处理厂提标改造工程招标公告"));
        assertTrue(shown.contains("江苏省人民医院核磁共振设备采购招标公告"));
        // The history holds no subway keyword, so a subway notice showing up would mean the
        // history filter was not applied.
        assertFalse(shown.contains("南京地铁"));
    }

    /** Recommendation settings suggest keywords and save the user's main business. */
    @Test
    public void recommendationSettingsSuggestAndSaveKeywords() {
        // Each test that logs in by SMS uses its own number (…21, …31, …41).
        Session.loginBySms("13950000021");
        RecommendSettingActivity a = open(RecommendSettingActivity.class, null);
        a.keywordInput.setText("医用");
        a.findViewById(R.id.btn_recommend_setting_add).performClick();
        assertTrue(Ui.waitFor(() -> a.recommendAdapter.getItemCount() > 0, 3000));
        assertTrue(a.recommendKeywords.contains("医用耗材"));
        a.findViewById(R.id.tv_recommend_setting_submit).performClick();
        // The saved main business is the typed text "医用", not the suggestion "医用耗材". It is read
        // back through the user API rather than from the screen.
        assertTrue(Ui.waitFor(() -> Session.api("/jrzb-user/api/userEntInfo/queryUserEntInfo", "")
                .contains("\"mainBusiness\":\"医用\""), 3000));
    }

    /** An industry tile opens the search for that industry; its results keep to it. */
    @Test
    public void industryTileOpensItsSearch() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndustryFragment f = new IndustryFragment();
        // commitNow attaches the fragment at once, so its view fields such as medicalView exist
        // before they are clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.medicalView.performClick();
        Intent started = Ui.nextStarted(host);
        assertEquals(QueryActivity.class.getName(), started.getComponent().getClassName());
        Industry industry = (Industry) started.getSerializableExtra("industry");
        // The tile passes a serialized Industry. Its BidIndustryClassId is the value the search
        // request must carry below.
        assertEquals("医疗卫生", industry.IndustryClassName);

        // The Intent the tile produced is launched unchanged, so QueryActivity sees exactly the
        // extras the tile set.
        QueryActivity q = Ui.launch(QueryActivity.class, started);
        String shown = rows(q.biddingFragment.listView);
        assertTrue(HomeWire.sentWith("/jrzb-search/api/dataSearch/searchAllDataInfoList", "bidIndustryClassId", String.valueOf(industry.BidIndustryClassId)));
        assertTrue(shown.contains("江苏省人民医院医用耗材集中采购项目招标公告"));
        assertFalse(shown.contains("南京地铁"));
    }

    /** The service grid opens the screens of its entries. */
    @Test
    public void serviceGridOpensItsScreens() {
        UserServicesActivity a = open(UserServicesActivity.class, null);
        assertEquals(ContactsActivity.class.getName(), tapEntry(a, a.gridFirst, "项目联系人").getComponent().getClassName());
        Intent all = tapEntry(a, a.gridFirst, "中标结果");
        assertEquals(QueryActivity.class.getName(), all.getComponent().getClassName());
        // The default of -9 makes a missing extra fail the check instead of matching by chance.
        assertEquals(QueryActivity.BIDDING_WIN_CODE, all.getIntExtra(QueryActivity.class.getSimpleName(), -9));
    }

    private static Intent tapEntry(Activity a, GridView grid, String name) {
        Adapter ad = grid.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            // Each cell is built fresh from the adapter with a null convertView, not taken from
            // the laid-out grid. The click goes to whatever listener getView set on that cell.
            View cell = ad.getView(i, null, grid);
            if (name.equals(((TextView) cell.findViewById(R.id.item_name_text)).getText().toString())) {
                cell.performClick();
                return Ui.nextStarted(a);
            }
        }
        // This returns null when no cell has the given name, so the caller's getComponent call
        // throws instead of asserting.
        return null;
    }

    /** The old-style list opens, as far as its code goes (the screen has no content of its own). */
    @Test
    public void oldStyleListOpens() {
        SearchBidInfoActivity a = open(SearchBidInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchBidInfoActivity.class)
                .putExtra("intent", 2).putExtra("DirectProcurement", true));
        assertFalse(a.isFinishing());
    }

    /** The news list, an article's page, and its share link from the stand-in. */
    @Test
    public void newsListOpensAnArticleAndShares() {
        InformationActivity a = open(InformationActivity.class, null);
        ListView list = Ui.listOf(a, R.id.lv_information);
        assertTrue(rows(list).contains("政府采购评审专家管理办法解读"));
        tapRow(list, 0);
        Intent started = Ui.nextStarted(a);
        assertEquals("1", started.getStringExtra("BidArticleId"));

        BiddingDynamicActivity d = Ui.launch(BiddingDynamicActivity.class, started);
        assertTrue(Ui.waitFor(() -> Ui.texts(d).contains("政府采购评审专家管理办法解读"), 3000));
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) d.findViewById(R.id.webView));
        // The article body goes into the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data is checked rather than a URL.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("评审专家"));
        d.findViewById(R.id.share).performClick();
        Ui.dialogView(d).findViewById(R.id.ll_share_wechat).performClick();
        assertTrue(Ui.waitFor(() -> HomeWire.last("/jrzb-pub/api/pubInfo/getSharePage") != null, 3000));
        assertEquals("1", HomeWire.last("/jrzb-pub/api/pubInfo/getSharePage").get("newBidArticleId"));
    }

    /** The tender document library, a document's page and following it. */
    @Test
    public void documentLibraryDetailAndFollow() {
        Session.loginBySms("13950000031");
        BiddingLibraryActivity a = open(BiddingLibraryActivity.class, null);
        ListView list = Ui.listOf(a, R.id.list_view);
        assertTrue(rows(list).contains("医用耗材集中采购招标文件范本"));
        tapRow(list, 0);
        Intent started = Ui.nextStarted(a);
        assertEquals(LibraryDetailActivity.class.getName(), started.getComponent().getClassName());

        LibraryDetailActivity d = Ui.launch(LibraryDetailActivity.class, started);
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) d.findViewById(R.id.id_detail_web_view));
        // The document page loads a URL instead of inline data, so the test waits for
        // getLastLoadedUrl.
        assertTrue(Ui.waitFor(() -> web.getLastLoadedUrl() != null && web.getLastLoadedUrl().contains("/library/1.html"), 3000));
        TextView follow = d.findViewById(R.id.id_attention);
        follow.performClick();
        assertTrue(Ui.waitFor(() -> "已关注".equals(follow.getText().toString()), 3000));
        // type=20 limits the follow list to documents, and the followed title must appear in it.
        assertTrue(Session.api("/jrzb-behavior/api/attention/getMyAttentionList", "type=20")
                .contains("医用耗材集中采购招标文件范本"));
    }

    /** Contacts search, a company's contacts (phones masked for a free user) and collecting one. */
    @Test
    public void contactsSearchDetailAndCollect() {
        Session.loginBySms("13950000041");
        ContactsActivity a = open(ContactsActivity.class, null);
        ((TextView) a.findViewById(R.id.search_input)).setText("地铁");
        a.findViewById(R.id.btn_search).performClick();
        ListView list = a.resultFragment.listView;
        String shown = rows(list);
        assertTrue(shown, shown.contains("地铁"));
        tapRow(list, 0);
        Intent started = Ui.nextStarted(a);
        assertEquals(ContactsDetailsActivity.class.getName(), started.getComponent().getClassName());

        ContactsDetailsActivity d = Ui.launch(ContactsDetailsActivity.class, started);
        assertTrue(Ui.waitFor(() -> ((TextView) d.findViewById(R.id.tv_company_name)).getText().toString().contains("地铁"), 3000));
        ListView contacts = d.listView;
        String people = rows(contacts);
        // A free user sees phones masked with "****".
        assertTrue(people, people.contains("****"));
        // the full number is for members only
        contacts.getChildAt(0).findViewById(R.id.tv_contact_phone).performClick();
        // Tapping a masked phone shows a membership toast; the next check confirms it starts no
        // activity.
        assertTrue(Ui.waitFor(() -> Ui.toast().contains("会员"), 3000));
        assertTrue(Shadows.shadowOf(d).peekNextStartedActivity() == null);
        contacts.getChildAt(0).findViewById(R.id.iv_contact_add).performClick();
        assertTrue(Ui.waitFor(() -> Session.api("/jrzb-user/api/contactCollect/getContactCollectList", "")
                .contains("\"companyName\""), 3000));
        assertNotNull(d);
    }

    /** Each trigger code the pages, banners and messages send opens its screen with its extras. */
    @Test
    public void routerOpensTheScreenOfEachTriggerCode() {
        // All routes are tried signed out.
        Session.signOut();
        UserServicesActivity a = open(UserServicesActivity.class, null);
        // Each row holds the event JSON, the expected activity class, the extra's key and its
        // expected value. A String value is checked with getStringExtra and an Integer value with
        // getIntExtra; a null key skips the extra check. The last three rows have no triggerEvent
        // and are routed by alertType, or by enterpriseId with unitType.
        Object[][] routes = {
                {"{\"triggerEvent\":1}", "cn.jalmerel.bidding.user.RegisterActivity", null, null},
                {"{\"triggerEvent\":3}", "cn.jalmerel.bidding.user.LoginActivity", null, null},
                {"{\"triggerEvent\":7,\"relateId\":\"2\"}", BiddingDynamicActivity.class.getName(), "BidArticleId", "2"},
                {"{\"triggerEvent\":8}", QueryActivity.class.getName(), "QueryActivity", 5},
                {"{\"triggerEvent\":22,\"relateId\":\"100005\"}", BidInfoDetailActivity.class.getName(), "Bid_InfomationId", "100005"},
                {"{\"triggerEvent\":23}", "cn.jalmerel.bidding.MainActivity", "MainActivity", 0},
                {"{\"triggerEvent\":26,\"relateId\":\"地铁\"}", QueryActivity.class.getName(), "keyword", "地铁"},
                {"{\"triggerEvent\":29,\"relateId\":\"E101\"}", "cn.jalmerel.bidding.home.query.CompanyDetailsActivity", "CompanyDetailsActivity", "E101"},
                {"{\"triggerEvent\":30,\"relateId\":\"E301\"}", "cn.jalmerel.bidding.home.bro.AgencyDetailsActivity", "AgencyDetailsActivity", "E301"},
                {"{\"triggerEvent\":63,\"relateId\":\"400001\"}", "cn.jalmerel.bidding.proposed.NiJianDetailActivity", "NiJianDetailActivity", "400001"},
                {"{\"triggerEvent\":100,\"jumpUrl\":\"http://127.0.0.1/x\"}", "cn.jalmerel.bidding.base.WebViwActivity", "WEB_URL", "http://127.0.0.1/x"},
                {"{\"alertType\":22,\"id\":\"100006\"}", BidInfoDetailActivity.class.getName(), "Bid_InfomationId", "100006"},
                {"{\"enterpriseId\":\"E301\",\"unitType\":103}", "cn.jalmerel.bidding.home.bro.AgencyDetailsActivity", "AgencyDetailsActivity", "E301"},
                {"{\"enterpriseId\":\"E101\",\"unitType\":101}", "cn.jalmerel.bidding.home.query.CompanyDetailsActivity", "CompanyDetailsActivity", "E101"},
        };
        for (Object[] route : routes) {
            app.util.WebEventHandler.handleEventJson(a, (String) route[0]);
            // Ui.nextStarted is called once per route, so each check sees only the activity that
            // route started.
            Intent started = Ui.nextStarted(a);
            assertNotNull((String) route[0], started);
            assertEquals((String) route[0], route[1], started.getComponent().getClassName());
            if (route[2] instanceof String && route[3] instanceof String) assertEquals(route[3], started.getStringExtra((String) route[2]));
            if (route[3] instanceof Integer) assertEquals(route[3], started.getIntExtra((String) route[2], -9));
        }
        // a code the router does not know opens nothing
        cn.jalmerel.bidding.bean.company.WebEventInfo unknown = new com.google.gson.Gson().fromJson("{\"triggerEvent\":99}", cn.jalmerel.bidding.bean.company.WebEventInfo.class);
        // handleWebEvent reports false for code 99, and the next line confirms nothing was
        // started.
        assertFalse(app.util.WebEventHandler.handleWebEvent(a, unknown));
        assertEquals(null, Ui.nextStarted(a));
        // a company known by name only is looked up at the stand-in first
        app.util.WebEventHandler.handleEventJson(a, "{\"triggerEvent\":29,\"otherParam\":\"{\\\"name\\\":\\\"南京地铁集团有限公司\\\"}\"}");
        // The name lookup is asynchronous. peekNextStartedActivity polls without taking the
        // intent, and Ui.nextStarted then reads it below.
        assertTrue(Ui.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null, 3000));
        assertEquals("南京地铁集团有限公司", HomeWire.last("/jrzb-enterprise/api/newEnterprise/getDetails").get("name"));
        assertEquals("cn.jalmerel.bidding.home.query.CompanyDetailsActivity", Ui.nextStarted(a).getComponent().getClassName());
    }

    /** The document library loads its next page when the list asks for more. */
    @Test
    public void documentLibraryLoadsItsNextPage() {
        Session.loginByRequest("13800000001", "Test1234");
        BiddingLibraryActivity a = open(BiddingLibraryActivity.class, null);
        // The source and the refresh helper are private fields, reached by reflection under the
        // names given here.
        TenderLibrarySource source = ReflectionHelpers.getField(a, "dataSource");
        MVCHelper<?> helper = ReflectionHelpers.getField(a, "refreshHelper");
        // The page size is set to 2 before refresh, so the first page gives 2 rows and loadMore
        // adds 2 more, for 4. Exact counts are awaited, so a page size that was ignored would fail
        // here.
        source.pageSize = 2;
        helper.refresh();
        ListView list = Ui.listOf(a, R.id.list_view);
        assertTrue(Ui.waitFor(() -> Ui.dataRows(list) == 2, 3000));
        helper.loadMore();
        assertTrue(Ui.waitFor(() -> Ui.dataRows(list) == 4, 3000));
    }
}
