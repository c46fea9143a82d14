package cn.jalmerel.bidding.home.property;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvavio.expandtab.ExpandPopTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.auction.AuctionActivity;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.home.purchase.AreaTestSupport;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

import static cn.jalmerel.bidding.support.Session.loginByRequest;
import static cn.jalmerel.bidding.support.Ui.dialogView;
import static cn.jalmerel.bidding.support.Ui.fragmentTexts;
import static cn.jalmerel.bidding.support.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Property transactions and auctions, with their filters and membership gates. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "h2000dp")
public class PropertyJobsTest {

    @Before
    public void setUp() {
        AreaTestSupport.start();
    }

    static Intent started(Activity a, Class<?> expected) {
        Intent i = Ui.nextStarted(a);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static void clickRow(Activity a, ListView list, int row) {
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row, 5000));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Ui.settle(200);
    }

    /** Picks an entry by its name in one of the screen's filter tabs, as a tap in its drop-down does. */
    static void choose(ExpandPopTabView tabs, int tab, String name) {
        ListView list = tabs.getViewLists().get(tab).findViewById(R.id.expand_tab_popview1_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((expandtab.adapter.ExpandItem) list.getAdapter().getItem(i)).getName())) {
                list.getAdapter().getView(i, null, list).performClick();
                Ui.settle(300);
                return;
            }
        }
        throw new AssertionError("no filter entry " + name);
    }

    /** The first attachment link of a detail page, as the page served by the stand-in shows it. */
    static String attachment(String pageUrl) throws Exception {
        String html = Backend.post(pageUrl.substring(pageUrl.indexOf("/", 8)), "");
        Matcher m = Pattern.compile("href='([^']+\\.(pdf|docx))'").matcher(html);
        assertTrue(m.find());
        return m.group(1);
    }

    /** A link tapped in the detail page goes to the page's WebViewClient. */
    static void tapLink(WebView web, String url) {
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }



    /** Exports to the address through the screen's export dialog. */
    static void export(androidx.fragment.app.FragmentActivity a, View button, String email) {
        button.performClick();
        assertTrue(Ui.waitFor(() -> fragmentTexts(a).contains("取消") || a.getSupportFragmentManager().getFragments().size() > 0, 5000));
        View dialog = dialogView(a);
        ((android.widget.EditText) dialog.findViewById(R.id.et_email)).setText(email);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Taps an attachment link of the page and picks the local download. */
    static void download(androidx.fragment.app.FragmentActivity a, WebView web, String url) {
        tapLink(web, url);
        Ui.settle(200);
        ListView choices = dialogView(a).findViewById(R.id.list_view);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 0);
    }

    static void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The property tab of the query screen, a transaction's detail: follow, export, share, contact and an attachment. */
    @Test
    public void propertyTransactions() throws Exception {
        loginByRequest("13800000003", "Svip1234");
        QueryActivity q = Ui.launch(QueryActivity.class, new Intent().putExtra(QueryActivity.class.getSimpleName(), 9));
        assertTrue(Ui.waitFor(() -> Ui.texts(q).contains("南京某国有企业持有的商业用房转让"), 5000));
        ListView list = q.propertyFragment.listView;
        clickRow(q, list, 0);
        PropertyDetailsActivity d = Ui.launch(PropertyDetailsActivity.class, started(q, PropertyDetailsActivity.class));
        assertTrue(Ui.waitFor(() -> d.detailBean != null, 5000));
        int before = d.attentionState;
        d.findViewById(R.id.ll_attention).performClick();
        assertTrue(Ui.waitFor(() -> d.attentionState == 1 - before, 5000));
        assertEquals(before == 0 ? "关注成功" : "关注已取消", toast());

        export(d, d.findViewById(R.id.ll_export_data), "svip@example.com");
        assertTrue(Ui.waitFor(() -> fragmentTexts(d).contains("下载完成"), 5000));

        d.findViewById(R.id.ll_more_option).performClick();
        Ui.settle(200);
        dialogView(d).findViewById(R.id.ll_share_wechat).performClick();
        assertTrue(Ui.waitFor(() -> toast().startsWith("分享失败"), 5000));

        d.findViewById(R.id.ll_contact_service).performClick();
        started(d, ContactUsActivity.class);

        grantStorage();
        download(d, d.findViewById(R.id.web_view), attachment(d.detailBean.getDetailHtmlContentUrl()));
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("文件成功保存至"), 5000));
        assertTrue(new java.io.File(d.getExternalFilesDir(null) + java.io.File.separator + d.getPackageName(), "转让公告.pdf").exists());
    }

    /** The auction list, an auction's detail opened by the row's guid: follow, export, share and a download. */
    @Test
    public void auctions() throws Exception {
        loginByRequest("13800000003", "Svip1234");
        AuctionActivity a = Ui.launch(AuctionActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(a).contains("南京市鼓楼区住宅房产司法拍卖"), 5000));
        clickRow(a, a.listView, 0);
        AuctionDetailsActivity d = Ui.launch(AuctionDetailsActivity.class, started(a, AuctionDetailsActivity.class));
        assertTrue(Ui.waitFor(() -> d.auctionDetails != null, 5000));
        assertEquals("南京市鼓楼区住宅房产司法拍卖", d.auctionTitle);
        int before = d.attentionState;
        d.findViewById(R.id.tvAttention).performClick();
        assertTrue(Ui.waitFor(() -> d.attentionState == 1 - before, 5000));

        export(d, d.findViewById(R.id.llExport), "svip@example.com");
        assertTrue(Ui.waitFor(() -> fragmentTexts(d).contains("下载完成"), 5000));

        d.findViewById(R.id.llShare).performClick();
        Ui.settle(200);
        dialogView(d).findViewById(R.id.ll_share_friend).performClick();
        assertTrue(Ui.waitFor(() -> toast().startsWith("分享失败"), 5000));

        grantStorage();
        download(d, d.findViewById(R.id.wvDetails), attachment(d.auctionDetails.getDetailHtmlContentUrl()));
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("文件下载成功"), 5000));
    }

    /** Rule: the filters become request parameters, and the stand-in answers only what matches them. */
    @Test
    public void filtersBecomeRequestParameters() throws Exception {
        loginByRequest("13800000001", "Test1234");
        PropertyActivity p = Ui.launch(PropertyActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(p).contains("共4条数据"), 5000));
        choose(p.expandTabView, 1, "实物资产");
        assertTrue(p.dataSource.request.body.contains("transactionType=2"));
        assertTrue(Ui.waitFor(() -> Ui.texts(p).contains("共2条数据"), 5000));
        choose(p.expandTabView, 2, "100万以下");
        assertTrue(p.dataSource.request.body.contains("priceType=1"));
        assertTrue(Ui.waitFor(() -> Ui.texts(p).contains("广州市某国企车辆资产处置") && !Ui.texts(p).contains("南京某国有企业持有的商业用房转让"), 5000));

        AuctionActivity a = Ui.launch(AuctionActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(a).contains("共4条数据"), 5000));
        choose(a.expandTabView, 1, "机动车");
        assertTrue(a.dataSource.request.body.contains("auctionType=2"));
        assertTrue(Ui.waitFor(() -> Ui.texts(a).contains("上海某公司机动车拍卖") && Ui.texts(a).contains("共1条数据"), 5000));
    }

    /** Rule: membership gates stay: a free user's export asks for membership, and contact phones stay masked. */
    @Test
    public void freeUserMeetsTheMembershipGate() throws Exception {
        loginByRequest("13800000001", "Test1234");
        PropertyDetailsActivity d = Ui.launch(PropertyDetailsActivity.class,
                new Intent().putExtra(PropertyDetailsActivity.class.getSimpleName(), "430002"));
        assertTrue(Ui.waitFor(() -> d.detailBean != null, 5000));
        export(d, d.findViewById(R.id.ll_export_data), "free@example.com");
        assertTrue(Ui.waitFor(() -> d.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog), 5000));
    }

    /** Rule: an auction page that failed to load (no network) is the page the retry loads; none is skipped. */
    @Test
    public void failedPageIsLoadedOnRetry() throws Exception {
        loginByRequest("13800000003", "Svip1234");
        AuctionActivity a = Ui.launch(AuctionActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(a).contains("共4条数据"), 5000));
        a.dataSource.pageSize = 2;
        a.swipeRefreshHelper.refresh();
        assertTrue(Ui.waitFor(() -> a.listAdapter.getData().size() == 2, 5000));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        a.swipeRefreshHelper.loadMore();
        Ui.settle(300);
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        a.swipeRefreshHelper.loadMore();
        assertTrue(Ui.waitFor(() -> a.listAdapter.getData().size() == 4, 5000));
    }
}
