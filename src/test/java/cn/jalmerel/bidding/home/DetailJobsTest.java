/*
 * Opens BidInfoDetailActivity and related screens under Robolectric with the intents the search
 * lists use. The tests check what the page offers: its HTML with company and attachment links,
 * following, sharing, e-mail export, follow-up notes with calendar reminders, predictions,
 * customer service and the daily page limit for free users. detail() builds the launch intent, and
 * web() and loaded() read the page through the WebView's shadow. shown() finds a displayed dialog
 * fragment. mine() calls the API as the logged-in session to check server state the screen does
 * not show. HomeWire records the requests sent, so tests can read their parameters afterwards.
 */
package cn.jalmerel.bidding.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.user.follow.ProjectFollowActivity;
import cn.jalmerel.bidding.views.bottomdialog.DataExportDialog;
import cn.jalmerel.bidding.views.bottomdialog.ExportResultDialog;
import cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;
import cn.jalmerel.bidding.views.bottomdialog.WeChatPromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A notice's detail page (as the search lists open it) and what it offers. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Before
    public void setUp() {
        // Each test starts with requests aimed at the backend and with HomeWire recording them, so
        // last(), count() and sentWith() can be used.
        Backend.point();
        HomeWire.tap();
    }

    /** BiddingFragment.openResultDetails: id, process and keyword. */
    private static BidInfoDetailActivity detail(String id) {
        // Notice id, process 1 and a keyword; the keyword comes back as keyWord in the
        // searchBidInfo request.
        return Ui.launch(BidInfoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BidInfoDetailActivity.class)
                .putExtra("Bid_InfomationId", id).putExtra("BidProcessId", "1").putExtra("KEYWORD_NAME", "医用耗材"));
    }

    /**
     * The shadow of the activity's webView, giving the last URL loaded and the installed
     * WebViewClient.
     */
    private static ShadowWebView web(BidInfoDetailActivity d) {
        return Shadows.shadowOf(d.webView);
    }

    private static boolean loaded(BidInfoDetailActivity d) {
        // The page counts as loaded once any URL was loaded; the member-dialog case relies on this
        // staying null.
        return web(d).getLastLoadedUrl() != null;
    }

    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        // Settles 50 ms so pending fragment transactions run, then returns the first attached
        // fragment of the class, or null if there is none.
        Ui.settle(50);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    private static String mine(String path, String... kv) {
        // Calls the API directly as the current session, with key/value pairs form-encoded by
        // Backend.form, e.g. mine(path, "type", "1").
        return Session.api(path, Backend.form(kv));
    }

    /** The rendered page of the notice, its companies and its attachments. */
    @Test
    public void detailRendersThePageWithCompaniesAndAttachments() {
        Session.loginBySms("13950000101");
        BidInfoDetailActivity d = detail("100003");
        assertTrue(Ui.waitFor(() -> loaded(d), 5000));
        assertEquals("医用耗材", HomeWire.last("/jrzb-search/api/searchnew/searchBidInfo").get("keyWord"));
        String url = web(d).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/detail/100003.html"));
        // The shadow WebView renders no HTML, so the page is fetched again from the backend using
        // the URL's path from /detail/ on.
        String page = Backend.page(url.substring(url.indexOf("/detail/")));
        assertTrue(page.contains("江苏省人民医院核磁共振设备采购招标公告"));
        assertTrue(page.contains("技术参数.docx"));

        // the owner's name in the page goes through the bridge to the company page
        Matcher owner = Pattern.compile("ev\\((\\{\"type\":2,[^)]*\\})\\)").matcher(page);
        assertTrue(owner.find());
        // The page escapes quotes as &quot;, so they are restored before the bridge parses the
        // JSON. JsBridge is an inner class, so it is created on this activity and called as the
        // page's script would call it.
        d.new JsBridge().getData(owner.group(1).replace("&quot;", "\""), 2);
        Intent company = Ui.nextStarted(d);
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());

        // an attachment link is downloaded once storage may be written
        Matcher file = Pattern.compile("href='([^']*/attachment/100003/0/[^']*)'").matcher(page);
        // The attachment link is a single-quoted href under /attachment/100003/0/.
        assertTrue(file.find());
        // Both storage permissions are granted before the link is handled, since the download
        // writes a file.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A true result means the app handles the link itself instead of loading it, here by
        // opening a dialog of choices.
        assertTrue(web(d).getWebViewClient().shouldOverrideUrlLoading(d.webView, file.group(1)));
        ListView choices = Ui.dialogView(d).findViewById(R.id.list_view);
        // performItemClick needs a row view, so row 1 is built from the adapter before it is
        // chosen.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("文件成功保存至"), 5000));
        // The success dialog names the saved file, which ends in .pdf.
        assertTrue(Ui.dialogTexts().contains(".pdf"));
    }

    /** Follow and unfollow; following offers the WeChat reminder, which asks the stand-in for its QR code. */
    @Test
    public void followUnfollowAndTheWeChatReminder() {
        Session.loginBySms("13950000102");
        BidInfoDetailActivity d = detail("100004");
        assertTrue(Ui.waitFor(() -> loaded(d), 5000));
        TextView follow = d.findViewById(R.id.bid_info_follow_up);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(Ui.waitFor(() -> "已关注".equals(follow.getText().toString()), 3000));
        // Type 1 marks a notice; mine() confirms the server's attention list now holds it.
        assertEquals("1", HomeWire.last("/jrzb-behavior/api/attention/doAttention").get("type"));
        assertTrue(mine("/jrzb-behavior/api/attention/getMyAttentionList", "type", "1").contains("南京地铁5号线信息化系统集成项目招标公告"));

        // Following opens the WeChat prompt dialog.
        WeChatPromptDialog prompt = shown(d, WeChatPromptDialog.class);
        assertNotNull(prompt);
        prompt.getDialog().findViewById(R.id.btn_ok).performClick();
        // Accepting asks once for the binding QR code, then sets push type 3 and ends with a toast
        // about installing WeChat.
        assertTrue(Ui.waitFor(() -> HomeWire.count("/jrzb-weixin/api/weixin/getBindQRCode") == 1, 3000));
        assertTrue(Ui.waitFor(() -> HomeWire.last("/jrzb-behavior/api/pushnew/setUserPush") != null, 3000));
        assertEquals("3", HomeWire.last("/jrzb-behavior/api/pushnew/setUserPush").get("pushType"));
        assertTrue(Ui.waitFor(() -> Ui.toast().contains("请安装微信"), 3000));

        // A second click unfollows, and the server list no longer holds the notice.
        follow.performClick();
        assertTrue(Ui.waitFor(() -> "关注".equals(follow.getText().toString()), 3000));
        assertFalse(mine("/jrzb-behavior/api/attention/getMyAttentionList", "type", "1").contains("南京地铁5号线信息化系统集成项目招标公告"));
    }

    /** The share button asks the stand-in for the share page and offers the platforms; the poster screen is filled from the share record. */
    @Test
    public void shareTheNoticeAndItsPoster() {
        BidInfoDetailActivity d = detail("100002");
        assertTrue(Ui.waitFor(() -> loaded(d), 5000));
        d.findViewById(R.id.share_btn).performClick();
        assertTrue(Ui.waitFor(() -> HomeWire.last("/jrzb-pub/api/pubInfo/getSharePage") != null, 3000));
        // The share request carries the notice id as newBidId.
        assertEquals("100002", HomeWire.last("/jrzb-pub/api/pubInfo/getSharePage").get("newBidId"));
        // The result of this wait is not asserted; the click on the share row below comes next
        // either way.
        Ui.waitFor(() -> shown(d, ShareBottomDialog.class) != null, 3000);
        Ui.dialogView(d).findViewById(R.id.ll_share_wechat).performClick();
        // the share library stand-in answers "not available"
        assertTrue(Ui.waitFor(() -> Ui.toast().contains("分享失败"), 3000));

        // The poster screen gets the notice id under BidInfoDetailActivity's simple name and fills
        // its fields from the share record.
        BiddingShareActivity poster = Ui.launch(BiddingShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), BiddingShareActivity.class)
                .putExtra(BidInfoDetailActivity.class.getSimpleName(), "100002"));
        assertTrue(Ui.waitFor(() -> ((TextView) poster.findViewById(R.id.et_winProject)).getText().toString()
                .equals("江苏省人民医院医用耗材集中采购项目中标公告"), 3000));
    }

    /** A member exports the notice to an e-mail address; the stand-in records the job for that address. */
    @Test
    public void memberExportsTheNoticeToEmail() {
        // Export is for members only, so this test logs in with the member account.
        Session.loginByRequest("13800000002", "Vip12345");
        BidInfoDetailActivity d = detail("100008");
        assertTrue(Ui.waitFor(() -> loaded(d), 5000));
        d.findViewById(R.id.btn_export_detail).performClick();
        // Export first asks for the last e-mail used, exactly once, before its dialog appears.
        assertTrue(Ui.waitFor(() -> HomeWire.count("/jrzb-export/api/newExportRecord/newQueryLastEmail") == 1, 3000));
        Ui.waitFor(() -> shown(d, DataExportDialog.class) != null, 3000);
        View dialog = Ui.dialogView(d);
        ((TextView) dialog.findViewById(R.id.et_email)).setText("home-export@example.com");
        dialog.findViewById(R.id.btn_ok).performClick();
        Ui.waitFor(() -> shown(d, ExportResultDialog.class) != null, 3000);
        assertTrue(Ui.waitFor(() -> Ui.texts(Ui.dialogView(d)).contains("下载完成"), 3000));
        // Confirming sends newExportBidding with the notice id; the export list then records the
        // address the notice was sent to.
        assertEquals("100008", HomeWire.last("/jrzb-export/api/newExportRecord/newExportBidding").get("id"));
        assertTrue(mine("/jrzb-export/api/exportRecord/getMyExportList").contains("已发送至home-export@example.com"));
    }

    /** A follow-up note with a stage label and reminder time; saved, written to the calendar and listed. */
    @Test
    public void followUpNoteWithLabelAndCalendarReminder() {
        Session.loginBySms("13950000103");
        BidInfoDetailActivity d = detail("100012");
        assertTrue(Ui.waitFor(() -> loaded(d), 5000));
        d.findViewById(R.id.btn_follow).performClick();
        Intent started = Ui.nextStarted(d);
        // The follow button only starts the follow-up screen; the test launches that screen itself
        // with the same intent.
        assertEquals(FollowUpContentActivity.class.getName(), started.getComponent().getClassName());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registered after the intent is captured and before the save writes to it; the returned
        // instance lets the test read its rows.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        // the stage labels come from the base data the app loads at start (again here: at start it asked the settings' port)
        app.filter.FilterOptions.getInstance().refreshData();
        // Waits for the follow-up stage options so that the label list has rows to choose from.
        assertTrue(Ui.waitFor(() -> app.filter.FilterOptions.loadFollowUpStageOptions().size() > 0, 5000));
        FollowUpContentActivity f = Ui.launch(FollowUpContentActivity.class, started);
        RecyclerView labels = f.recyclerView;
        assertTrue(Ui.rows(labels).contains("投标中"));
        View bidding = labels.getChildAt(2).findViewById(R.id.rbSelect);
        // Clicks the third label's radio while it is marked pressed, as a touch would be, then
        // clears the flag; this label is sent below as followUpStageType 3.
        bidding.setPressed(true);
        bidding.performClick();
        bidding.setPressed(false);
        f.contentEdit.setText("已购买招标文件");
        f.reminderTimeText.performClick();
        Ui.clickInDialog("确定");
        assertTrue(f.reminderTime > 0);
        f.saveButton.performClick();
        // After saving, a dialog offers to view the follow-ups.
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("查看跟进"), 3000));
        assertEquals("3", HomeWire.last("/jrzb-behavior/api/followUp/addFollowUp").get("followUpStageType"));

        // the reminder went into the calendar, with an alert 10 minutes before
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("项目跟进-投标中:杭州市污水处理厂提标改造工程招标公告", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(f.reminderTime, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(10, (int) calendar.rows("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        // "查看跟进" opens the list of followed projects with the new note
        Ui.clickInDialog("查看跟进");
        // The dialog button starts the list of followed projects, which shows the note's text and
        // its stage.
        Intent open = Ui.nextStarted(f);
        assertEquals(ProjectFollowActivity.class.getName(), open.getComponent().getClassName());
        ProjectFollowActivity list = Ui.launch(ProjectFollowActivity.class, open);
        ListView rows = list.listView;
        assertTrue(Ui.waitFor(() -> rows.getAdapter() != null && Ui.rows(rows).contains("已购买招标文件"), 3000));
        assertTrue(Ui.rows(rows).contains("投标中"));
    }

    /** The device's calendar provider: keeps the rows the app inserts, by table. */
    public static class Calendar extends ContentProvider {
        private final Map<String, List<ContentValues>> tables = new HashMap<>();

        List<ContentValues> rows(String table) {
            // Creates an empty list on first use, so a table that was never written queries as
            // having no rows.
            return tables.computeIfAbsent(table, k -> new ArrayList<>());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each query returns only _id and name for every stored row and ignores projection,
            // selection, arguments and order.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "name"});
            for (ContentValues v : rows(uri.getLastPathSegment())) c.addRow(new Object[]{v.getAsLong("_id"), v.getAsString("name")});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = rows(uri.getLastPathSegment());
            // Copies the values and numbers rows from 1: the first insert gets _id 1, the second
            // _id 2.
            ContentValues v = new ContentValues(values);
            v.put("_id", (long) rows.size() + 1);
            rows.add(v);
            // The returned URI ends in the new row's number, which equals the list's new size; any
            // query string is dropped because only the last segment is reused.
            return ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + uri.getLastPathSegment()), rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A prediction from the search's prediction tab, its page and following it. */
    @Test
    public void predictionDetailAndFollow() {
        Session.loginBySms("13950000104");
        cn.jalmerel.bidding.home.query.QueryActivity q = Ui.launch(cn.jalmerel.bidding.home.query.QueryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cn.jalmerel.bidding.home.query.QueryActivity.class)
                        .putExtra("QueryActivity", cn.jalmerel.bidding.home.query.QueryActivity.BIDDING_PREDICTION_CODE).putExtra("keyword", "医用耗材"));
        ListView list = q.biddingPredictionFragment.listView;
        assertTrue(Ui.waitFor(() -> Ui.rows(list).contains("江苏省人民医院"), 5000));
        assertEquals("41", HomeWire.last("/jrzb-search/api/dataSearch/searchAllDataInfoList").get("dataType"));
        // Clicking the first row starts PredictionDetailActivity with the prediction id under that
        // class's simple name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = Ui.nextStarted(q);
        assertEquals("410001", opened.getStringExtra(PredictionDetailActivity.class.getSimpleName()));
        PredictionDetailActivity p = Ui.launch(PredictionDetailActivity.class, opened);
        android.widget.FrameLayout container = p.findViewById(R.id.container);
        // the stand-in answers the web form of the page
        assertTrue(Ui.waitFor(() -> container.getChildCount() > 0 && container.getChildAt(container.getChildCount() - 1) instanceof WebView, 5000));
        String url = Shadows.shadowOf((WebView) container.getChildAt(container.getChildCount() - 1)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/detail/410001.html"));
        String page = Backend.page(url.substring(url.indexOf("/detail/")));
        assertTrue(page.contains("江苏省人民医院 医用耗材 采购预测"));
        assertTrue(page.contains("历史采购"));
        p.findViewById(R.id.tv_follow).performClick();
        // Following a prediction uses type 41, so the attention list of that type must come to
        // include its id.
        assertTrue(Ui.waitFor(() -> mine("/jrzb-behavior/api/attention/getMyAttentionList", "type", "41").contains("410001"), 3000));
    }

    /** Customer service from the detail page: the stand-in's numbers, a tap dials. */
    @Test
    public void contactCustomerService() {
        BidInfoDetailActivity d = detail("100001");
        d.findViewById(R.id.btn_contact_us).performClick();
        Intent started = Ui.nextStarted(d);
        assertEquals(ContactUsActivity.class.getName(), started.getComponent().getClassName());
        ContactUsActivity c = Ui.launch(ContactUsActivity.class, started);
        ListView list = c.findViewById(R.id.list_view);
        // The number is listed right after launch, before the refreshed list is stored.
        assertTrue(Ui.rows(list).contains("400-000-0000"));
        // the list is refreshed from the stand-in and kept for next time
        assertTrue(Ui.waitFor(() -> !app.util.SpUtils.getDefault().getString("ContactRootData").isEmpty(), 3000));
        list.getChildAt(0).performClick();
        Intent dial = Ui.nextStarted(c);
        // Tapping a number starts ACTION_DIAL with a tel: URI, which opens the dialer and places
        // no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** Rule: a free user's daily allowance of notice pages; past it the member dialog shows instead of the page, a member sees it. */
    @Test
    public void membershipGateOnDetailContent() {
        Session.loginBySms("13950000105");
        // Twenty direct page requests as this free user, ids 100001 to 100020, must each answer
        // msg 200; they use up the day's pages.
        for (int i = 1; i <= 20; i++) {
            String r = mine("/jrzb-search/api/searchnew/searchBidInfo", "id", String.valueOf(100000 + i));
            assertTrue(r, r.contains("\"msg\":200"));
        }
        // The 21st notice, 100021, is refused: the member dialog opens and the WebView never loads
        // a URL.
        BidInfoDetailActivity d = detail("100021");
        assertTrue(Ui.waitFor(() -> shown(d, MemberPayDialog.class) != null, 5000));
        assertFalse(loaded(d));
        // a page seen today stays open; export is for members only
        BidInfoDetailActivity again = detail("100001");
        // 100001 was among the twenty pages already seen, so it still loads.
        assertTrue(Ui.waitFor(() -> loaded(again), 5000));
        again.findViewById(R.id.btn_export_detail).performClick();
        Ui.waitFor(() -> shown(again, DataExportDialog.class) != null, 3000);
        View dialog = Ui.dialogView(again);
        ((TextView) dialog.findViewById(R.id.et_email)).setText("free@example.com");
        dialog.findViewById(R.id.btn_ok).performClick();
        // A free user's export ends at the member dialog, and the server records no job for that
        // address.
        assertTrue(Ui.waitFor(() -> shown(again, MemberPayDialog.class) != null, 3000));
        assertFalse(mine("/jrzb-export/api/exportRecord/getMyExportList").contains("free@example.com"));

        // After logging in as the member, the same 21st notice loads and no member dialog is
        // attached.
        Session.loginByRequest("13800000002", "Vip12345");
        BidInfoDetailActivity vip = detail("100021");
        assertTrue(Ui.waitFor(() -> loaded(vip), 5000));
        assertNull(shown(vip, MemberPayDialog.class));
    }
}
