/*
 * Robolectric tests of the user centre jobs reached from the mine tab, settings, the message
 * centre and the loan pages. Backend.point runs before each test and Session.signOut after. Tests
 * create server state through asUser or Backend.post and open screens through mineTab, the grid
 * labels or a direct launch. They then compare shown text with records read back through
 * Backend.record or Backend.page. unfollowFrom, loaded and text are shared helpers;
 * GalleryProvider gives the feedback test a content URI whose display name carries a folder. Some
 * tests swap the OkHttpUtils client, drive an ActivityController or post an EventBus event to
 * reach failure and lifecycle paths.
 */
package cn.jalmerel.bidding.user;

import static cn.jalmerel.bidding.support.Ui.click;
import static cn.jalmerel.bidding.support.Ui.next;
import static cn.jalmerel.bidding.support.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.attention.AttentionAuctionFragment;
import cn.jalmerel.bidding.user.attention.AttentionCompanyFragment;
import cn.jalmerel.bidding.user.attention.AttentionProposedFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The user centre jobs from the mine tab (or the place the program opens them from), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each Backend and Session call in the test goes through it.
        Backend.point();
    }

    @After
    public void tearDown() {
        // Clears the session after every test, including tests that already sign out partway
        // through, so no login carries into the next test.
        Session.signOut();
    }

    static MainActivity mineTab() {
        // Delegates to AccountJobsTest so both test classes reach the mine tab the same way.
        return AccountJobsTest.mineTab();
    }

    /** A stand-in request with the app's current token. */
    static JSONObject asUser(String path, String... kv) {
        // kv is passed on as alternating names and values to Backend.form, for example
        // isAttention=1, id=100001, type=1; Session.api sends it with the current session, and
        // AccountJobsTest.json parses the reply.
        return AccountJobsTest.json(Session.api(path, Backend.form(kv)));
    }

    /** The mine tab: profile, membership badge and expiry, counters from the stand-in, the grid, customer service. */
    @Test
    public void mineTab76() {
        Session.registerOnScreen("13990000076", "Mine1234");
        // One follow and two viewed notices set up the counters asserted below: 1 follow and 2
        // footprints.
        asUser("/jrzb-behavior/api/attention/doAttention", "isAttention", "1", "id", "100001", "type", "1");
        asUser("/jrzb-search/api/searchnew/searchBidInfo", "id", "100002");
        asUser("/jrzb-search/api/searchnew/searchBidInfo", "id", "100003");
        MainActivity main = mineTab();
        // Waiting for the footprint count to read 2 makes sure the counters have loaded before the
        // rest of the screen is read in one snapshot.
        assertTrue(Ui.waitFor(() -> "2".equals(text(main, R.id.footprint_count_text)), 5000));
        String shown = Ui.texts(main);
        // The ID shown is the stored user's id, formatted as [ID:<userId>].
        assertTrue(shown, shown.contains("[ID:" + GyApplication.instance.getUserInfo().getUserId() + "]"));
        assertEquals("未开通", text(main, R.id.vip_status_text));
        assertEquals("开通会员享受特权", text(main, R.id.vip_desc_text));
        assertEquals("1", text(main, R.id.attention_count_text));
        assertTrue(shown, shown.contains("[项目联系人]") && shown.contains("[完善信息]") && shown.contains("[意见反馈]") && shown.contains("[邀请领会员]"));
        assertTrue(shown, shown.contains("[客服电话]") && shown.contains("[400-000-0000]"));
        // Tapping the service number starts ACTION_DIAL, which opens the dialler rather than
        // placing a call.
        Ui.click(main, "400-000-0000");
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Signs out so the same tab can be checked again for a member.
        Session.signOut();

        Session.loginOnScreen("13800000002", "Vip12345");
        MainActivity vip = mineTab();
        assertEquals("已开通", text(vip, R.id.vip_status_text));
        // The expiry text joins the fixed prefix with the ValidityTime field of that member's
        // users record.
        assertEquals("VIP会员有效期：" + Backend.record("users", "UserPhone", "13800000002").get("ValidityTime"), text(vip, R.id.vip_desc_text));
    }

    /** My follows from the mine tab's counter: the followed notice is listed under its kind. */
    @Test
    public void myFollows() {
        Session.registerOnScreen("13990000077", "Follow12");
        // A type-1 follow of notice 100003, whose title and the 拟建项目 label then appear in my
        // follows.
        asUser("/jrzb-behavior/api/attention/doAttention", "isAttention", "1", "id", "100003", "type", "1");
        MainActivity main = mineTab();
        click(main, R.id.attention_layout);
        MyAttentionActivity follows = next(main, MyAttentionActivity.class);
        assertTrue(Ui.texts(follows), Ui.waitFor(() -> Ui.texts(follows).contains("江苏省人民医院核磁共振设备采购招标公告"), 5000));
        assertTrue(Ui.texts(follows).contains("[拟建项目]"));
    }

    /** A follow dropped on the detail screen a row of my follows opened leaves that tab (or the company follows list);
     *  the other row stays. */
    @Test
    public void unfollowOnDetailLeavesMyFollows() {
        Session.registerOnScreen("13990000177", "Follow12");
        // Four type-1 follows and two type-10 follows by guid give each checked list two rows, so
        // one row can be dropped and the other shown to remain.
        for (String id : new String[] {"400001", "400002", "440001", "440002"}) {
            asUser("/jrzb-behavior/api/attention/doAttention", "isAttention", "1", "id", id, "type", "1");
        }
        for (String guid : new String[] {"E101", "E102"}) {
            asUser("/jrzb-behavior/api/attention/doAttention", "isAttention", "1", "id", guid, "type", "10");
        }
        MainActivity main = mineTab();
        click(main, R.id.attention_layout);
        MyAttentionActivity follows = next(main, MyAttentionActivity.class);
        // Tab 1 is checked as proposed projects and tab 3 as auctions; each detail screen uses
        // different ids for its list, follow button and back button, so these are passed in.
        String proposed = unfollowFrom(follows, 1, AttentionProposedFragment.class, R.id.listView, "杭州市第二水厂扩建工程", R.id.btn_follow, R.id.btn_back);
        assertTrue(proposed, !proposed.contains("杭州市第二水厂扩建工程") && proposed.contains("南京市江北新区综合医院新建项目"));
        String auctions = unfollowFrom(follows, 3, AttentionAuctionFragment.class, R.id.list_view_follow, "杭州市西湖区商铺拍卖", R.id.tvAttention, R.id.ivBack);
        assertTrue(auctions, !auctions.contains("杭州市西湖区商铺拍卖") && auctions.contains("南京市鼓楼区住宅房产司法拍卖"));
        // The company follows list is not reached through the pager here; the fragment is added
        // over android.R.id.content with commitNow, so it is attached before unfollowFrom looks
        // for it.
        follows.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AttentionCompanyFragment()).commitNow();
        String companies = unfollowFrom(follows, 0, AttentionCompanyFragment.class, R.id.list_view_follow, "江苏省人民医院", R.id.attentionButton, R.id.backButton);
        assertTrue(companies, !companies.contains("江苏省人民医院") && companies.contains("南京地铁集团有限公司"));
    }

    /** Opens the row from a tab of my follows, unfollows on the detail screen and goes back; the tab's rows then. */
    static String unfollowFrom(MyAttentionActivity follows, int tab, Class<?> kind, int listId, String title, int followId, int backId) {
        // After switching pages, the condition finds the attached fragment of the given kind whose
        // list shows the title.
        follows.viewPager.setCurrentItem(tab);
        // A one-element array lets the lambda hand back the ListView it found, since a lambda can
        // only capture effectively final locals.
        ListView[] list = new ListView[1];
        assertTrue(Ui.waitFor(() -> follows.getSupportFragmentManager().getFragments().stream().anyMatch(f -> kind.isInstance(f) && f.getView() != null
                && (list[0] = f.getView().findViewById(listId)) != null && Ui.rows(list[0]).contains(title)), 5000));
        Ui.clickRow(list[0], title);
        Activity detail = Ui.next(follows);
        TextView follow = detail.findViewById(followId);
        // Taps follow only once the detail shows 已关注; the next wait for 关注 confirms the unfollow
        // went through.
        assertTrue(Ui.waitFor(() -> "已关注".equals(follow.getText().toString()), 5000));
        follow.performClick();
        assertTrue(Ui.waitFor(() -> "关注".equals(follow.getText().toString()), 5000));
        detail.findViewById(backId).performClick();
        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // detail's result code and intent are handed to the follows screen here; the list then
        // reloads without the row.
        Shadows.shadowOf(follows).receiveResult(new Intent(follows, detail.getClass()), Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        Ui.settle(300);
        // Returns the rows after the 300 ms settle that follows the returned result.
        return Ui.rows(list[0]);
    }

    /** Footprints from the mine tab's counter: the notice seen last is listed. */
    @Test
    public void footprints() {
        Session.registerOnScreen("13990000078", "Foot1234");
        // A single view of notice 100002, whose title the footprints list must then show.
        asUser("/jrzb-search/api/searchnew/searchBidInfo", "id", "100002");
        MainActivity main = mineTab();
        click(main, R.id.footprint_layout);
        MyFootprintActivity seen = next(main, MyFootprintActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(seen).contains("江苏省人民医院医用耗材集中采购项目中标公告"), 5000));
    }

    /** Export records from the mine tab's grid: the member's export, sent by e-mail, is listed. */
    @Test
    public void exportRecords() {
        Session.loginOnScreen("13800000002", "Vip12345");
        // msg 200 means the export was accepted; it creates the record the export screen lists.
        assertEquals(200, asUser("/jrzb-export/api/newExportRecord/newExportBidding", "id", "100003", "exportEmail", "vip@example.com").optInt("msg"));
        MainActivity main = mineTab();
        Ui.click(main, "导出记录");
        ExportRecordActivity records = next(main, ExportRecordActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(records).contains("江苏省人民医院核磁共振设备采购招标公告"), 5000));
    }

    /** The export e-mail address: verifying sends a link; once followed, the address shows as verified. */
    @Test
    public void exportEmailAddress() {
        Session.registerOnScreen("13990000080", "Mail1234");
        EmailSettingActivity mail = Ui.launch(EmailSettingActivity.class);
        Ui.settle(300);
        type(mail, R.id.email_input, "me80@example.com");
        click(mail, R.id.verify_email_btn);
        // The confirmation dialog names the address typed in.
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("验证邮件已发送至me80@example.com"), 5000));
        Ui.clickInDialog("确定");
        // Confirming the dialog finishes the settings screen.
        assertTrue(mail.isFinishing());
        // Following the link is simulated by reading the activation code from the activations
        // record and opening the verify page with it.
        String code = (String) Backend.record("activations", "email", "me80@example.com").get("code");
        assertTrue(Backend.page("/jrzb-user/api/email/verify?code=" + code).contains("已验证"));
        EmailSettingActivity again = Ui.launch(EmailSettingActivity.class);
        // On a fresh launch a verified address is shown locked: the input is disabled and the
        // change button is VISIBLE.
        assertTrue(Ui.waitFor(() -> !again.findViewById(R.id.email_input).isEnabled(), 5000));
        assertEquals("me80@example.com", text(again, R.id.email_input));
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.change_email_btn).getVisibility());
    }

    /** Saved project contacts from the mine tab's grid: listed, then deleted after the confirmation. */
    @Test
    public void savedProjectContacts() {
        Session.registerOnScreen("13990000081", "Cont1234");
        // One saved contact for the list to show and for the delete to remove.
        asUser("/jrzb-user/api/contactCollect/collectContact", "fromRelateId", "100001", "contactName", "李工", "contactTel", "025-83718836",
                "fromType", "1", "companyType", "1", "companyName", "江苏省人民医院");
        MainActivity main = mineTab();
        Ui.click(main, "项目联系人");
        ProjectContactActivity contacts = next(main, ProjectContactActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(contacts).contains("李工"), 5000));
        click(contacts, R.id.iv_contact_delete);
        Ui.clickInDialog("确定");
        // The record is gone from the server first, then the row disappears from the screen; these
        // are waited for separately because they change at different times.
        assertTrue(Ui.waitFor(() -> Backend.record("contacts", "contactName", "李工") == null, 5000));
        assertTrue(Ui.waitFor(() -> !Ui.texts(contacts).contains("李工"), 3000));
    }

    /** The message centre (the home tab's bell opens it): kinds, the welcome message, its detail marks it read. */
    @Test
    public void messageCentre() {
        Session.registerOnScreen("13990000082", "Msg12345");
        cn.jalmerel.bidding.home.MessageActivity centre = Ui.launch(cn.jalmerel.bidding.home.MessageActivity.class);
        // The centre lists the system notice kind and the welcome message that registration
        // leaves.
        assertTrue(Ui.waitFor(() -> Ui.texts(centre).contains("[系统通知]") && Ui.texts(centre).contains("[欢迎注册]"), 5000));
        Ui.click(centre, "系统通知");
        // nextForResult is used here and at 450 because these screens are opened for a result.
        cn.jalmerel.bidding.home.MessageListActivity list = Ui.nextForResult(centre, cn.jalmerel.bidding.home.MessageListActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(list).contains("欢迎注册"), 5000));
        Ui.click(list, "欢迎注册");
        cn.jalmerel.bidding.home.MessageWebViwActivity detail = Ui.nextForResult(list, cn.jalmerel.bidding.home.MessageWebViwActivity.class);
        assertTrue(Ui.waitFor(() -> "欢迎注册".equals(text(detail, R.id.message_title)), 5000));
        assertEquals(true, Backend.record("messages", "title", "欢迎注册") != null);
        // After the detail is opened, getIndexMessageCount reports 0 unread.
        assertEquals(0, asUser("/jrzb-user/api/message/getIndexMessageCount").optJSONObject("JsonContent").optInt("count"));
    }

    /** Feedback with screenshots from the mine tab's grid: the pictures come from the picker (one from a gallery that names it
     *  with its folder), all goes to the stand-in. */
    @Test
    public void feedbackWithScreenshot() throws Exception {
        Session.registerOnScreen("13990000083", "Feed1234");
        MainActivity main = mineTab();
        Ui.click(main, "意见反馈");
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        type(feedback, R.id.feed_back_edt, "导出的文件打不开，请帮忙看看");
        type(feedback, R.id.feed_back_phone, "13990000083");
        androidx.recyclerview.widget.RecyclerView pics = feedback.findViewById(R.id.feed_back_pic_list);
        Ui.settle(100);
        // The first child of the picture list is the add tile; tapping it opens a dialog before
        // the picker.
        click(pics.getChildAt(0));
        // the picker ignores a second open within 600 ms of the device's uptime, which starts near 0 here
        Ui.later(700);
        Ui.clickInDialog("确定");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertNotNull(picker);
        // An 8x8 PNG written to the cache directory serves as the first picked picture, referenced
        // by its file path.
        java.io.File shot = new java.io.File(feedback.getCacheDir(), "shot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> chosen = new java.util.ArrayList<>();
        chosen.add(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(shot.getAbsolutePath(), "image/png"));
        // the second comes from the gallery's provider, named with its album folder
        android.net.Uri gallery = android.net.Uri.parse("content://media.test/images/2");
        // GalleryProvider answers queries for the media.test authority with a display name, while
        // the content resolver's shadow serves the PNG bytes for the same URI; the picture needs
        // both.
        org.robolectric.Robolectric.setupContentProvider(GalleryProvider.class, "media.test");
        Shadows.shadowOf(feedback.getContentResolver()).registerInputStreamSupplier(gallery, () -> {
            try { return new java.io.FileInputStream(shot); } catch (java.io.IOException e) { throw new AssertionError(e); }
        });
        chosen.add(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(gallery.toString(), "image/png"));
        // PictureSelector.putIntentResult packs the chosen list into the picker's result intent.
        Shadows.shadowOf(feedback).receiveResult(picker.intent, android.app.Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(chosen));
        // Both pictures are kept, including the gallery one whose display name contains a folder.
        assertEquals(2, feedback.mediaList.size());
        click(feedback, R.id.tv_title_extend);
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("意见反馈提交成功"), 5000));
        java.util.Map<String, Object> sent = Backend.record("feedback", "content", "导出的文件打不开，请帮忙看看");
        assertEquals("13990000083", sent.get("title"));
        // The feedback record holds the typed phone in title and counts 2 uploaded files.
        assertEquals(2, ((Number) sent.get("files")).intValue());
    }

    /** A gallery that names its pictures with their album folder. */
    public static class GalleryProvider extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and sort order and returns one row whose DISPLAY_NAME,
         * Screenshots/shot2.png, contains a slash, for any URI.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{"Screenshots/shot2.png"});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
        /**
         * insert, delete and update do nothing; only query and getType are used.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Contacting customer service (the WeChat binding page links to it): phone and QQ; the phone dials. */
    @Test
    public void contactCustomerService() {
        Session.registerOnScreen("13990000084", "Call1234");
        BindWeChatActivity bind = Ui.launch(BindWeChatActivity.class);
        // The WeChat binding page's contact link opens ContactUsActivity.
        click(bind, R.id.contact_us);
        ContactUsActivity us = next(bind, ContactUsActivity.class);
        assertTrue(Ui.texts(us), Ui.texts(us).contains("[客服电话] [400-000-0000]") && Ui.texts(us).contains("[客服QQ]"));
        Ui.click(us, "400-000-0000");
        Intent dial = Shadows.shadowOf(us).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** Settings pages: help and privacy from the stand-in's pages, about, privacy management, permissions. */
    @Test
    public void settingsAboutPrivacyPermissionsHelp() {
        // No sign-in happens in this test, and the logout row is GONE.
        SettingActivity setting = Ui.launch(SettingActivity.class);
        assertEquals(android.view.View.GONE, setting.findViewById(R.id.logout_lay_id).getVisibility());
        click(setting, R.id.help_lay_id);
        // Each settings row opens its own WebViwActivity, checked through loaded.
        cn.jalmerel.bidding.base.WebViwActivity help = next(setting, cn.jalmerel.bidding.base.WebViwActivity.class);
        assertTrue(Ui.waitFor(() -> loaded(help).contains("帮助"), 5000));
        click(setting, R.id.privacy_lay_id);
        cn.jalmerel.bidding.base.WebViwActivity privacy = next(setting, cn.jalmerel.bidding.base.WebViwActivity.class);
        assertTrue(Ui.waitFor(() -> loaded(privacy).contains("隐私"), 5000));
        click(setting, R.id.personalInfoId);
        cn.jalmerel.bidding.base.WebViwActivity collected = next(setting, cn.jalmerel.bidding.base.WebViwActivity.class);
        assertTrue(Ui.waitFor(() -> loaded(collected).contains("个人信息收集清单"), 5000));
        click(setting, R.id.ReportThirdPartyId);
        cn.jalmerel.bidding.base.WebViwActivity shared = next(setting, cn.jalmerel.bidding.base.WebViwActivity.class);
        assertTrue(Ui.waitFor(() -> loaded(shared).contains("第三方信息共享清单"), 5000));
        click(setting, R.id.about_lay_id);
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title_content));
        click(setting, R.id.privacy_setting_lay_id);
        PrivacySettingActivity manage = next(setting, PrivacySettingActivity.class);
        click(manage, R.id.privacy_permissions);
        PermissionsActivity permissions = next(manage, PermissionsActivity.class);
        click(permissions, R.id.btn_manage_permissions);
        // Manage permissions opens the system's application details settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Shadows.shadowOf(permissions).getNextStartedActivity().getAction());
    }

    /** Revoking the privacy consent on the privacy page has the system wipe the app's data. */
    @Test
    public void privacyRevocationWipesAppData() {
        PrivacySettingActivity manage = Ui.launch(PrivacySettingActivity.class);
        click(manage, R.id.privacy_revocation);
        // The tv_cancel view in the revocation dialog is the one tapped; the ActivityManager
        // shadow then reports that app user data was cleared.
        Ui.click(Ui.dialogView(manage).findViewById(R.id.tv_cancel));
        assertTrue(Shadows.shadowOf((android.app.ActivityManager) manage.getSystemService(android.content.Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    /** What a WebViwActivity's web view shows: the page data it was given, else the URL it loaded. */
    static String loaded(cn.jalmerel.bidding.base.WebViwActivity page) {
        org.robolectric.shadows.ShadowWebView web = Shadows.shadowOf(page.webView);
        // Page data passed to loadDataWithBaseURL wins; otherwise the last URL loaded is returned,
        // with String.valueOf turning null into "null" so contains checks don't throw.
        return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : String.valueOf(web.getLastLoadedUrl());
    }

    /** Inviting friends from the mine tab's grid: the invite page of the user, with the friends who accepted. */
    @Test
    public void invitingFriends() throws Exception {
        Session.registerOnScreen("13990000086", "Invi1234");
        MainActivity main = mineTab();
        Ui.click(main, "邀请领会员");
        InvitingFriendsActivity invite = next(main, InvitingFriendsActivity.class);
        long uid = GyApplication.instance.getUserInfo().getUserId();
        android.webkit.WebView web = invite.findViewById(R.id.wv_view);
        // The invite page URL is the backend base URL plus /invite/<userId>.html.
        assertTrue(Ui.waitFor(() -> (Backend.get().baseUrl() + "/invite/" + uid + ".html").equals(Shadows.shadowOf(web).getLastLoadedUrl()), 5000));
        // A friend accepts the invitation directly on the server; msg 200 means it was recorded.
        assertEquals(200, AccountJobsTest.json(Backend.post("/jrzb-activity/api/newInvite/acceptInvite", Backend.form("inviter", "" + uid, "phone", "13990000186"))).optInt("msg"));
        String page = Backend.page(Shadows.shadowOf(web).getLastLoadedUrl());
        // Fetching the same URL again shows one invited friend, with the middle of their phone
        // masked.
        assertTrue(page, page.contains("已邀请1位好友") && page.contains("139****0186 待注册"));
        // the page's share button hands the link to the app, whose share stand-in answers "not available"
        ((InvitingFriendsActivity.JsBridge) Shadows.shadowOf(web).getJavascriptInterface("jsBridge"))
                .getData("{\"triggerEvent\":54,\"relateId\":\"" + Shadows.shadowOf(web).getLastLoadedUrl() + "\"}", 0);
        Ui.settle(200);
        // The share request is answered without closing the invite screen.
        assertTrue(!invite.isFinishing());
    }

    /** Redeeming an exchange code from the mine tab's grid: only codes in the stand-in's data, once, not expired;
     *  membership is not granted by it. */
    @Test
    public void redeemExchangeCode() {
        Session.registerOnScreen("13990000087", "Code1234");
        MainActivity main = mineTab();
        Ui.click(main, "会员兑换");
        MemberExchangeActivity exchange = next(main, MemberExchangeActivity.class);
        type(exchange, R.id.et_exchange_code, "NOPE-0000");
        click(exchange, R.id.iv_exchange);
        // An unknown code is refused with a toast.
        assertTrue(Ui.waitFor(() -> "兑换码不存在".equals(Ui.toast()), 5000));
        Ui.settle(600);
        type(exchange, R.id.et_exchange_code, "JRZB-2023-OLD1");
        click(exchange, R.id.iv_exchange);
        assertTrue(Ui.waitFor(() -> "兑换码已过期".equals(Ui.toast()), 5000));
        Ui.settle(600);
        // The code is typed in lower case but its redeem record is looked up in upper case, so the
        // code is stored upper-cased.
        type(exchange, R.id.et_exchange_code, "jrzb-2024-c3d4");
        click(exchange, R.id.iv_exchange);
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("兑换申请已提交"), 5000));
        // The redeem record holds the current user's id; 608 then shows the redemption granted no
        // membership.
        assertEquals(GyApplication.instance.getUserInfo().getUserId(), ((Number) Backend.record("redeem", "code", "JRZB-2024-C3D4").get("uid")).intValue());
        assertTrue(!GyApplication.instance.isUserMember());
    }

    /** The enterprise edition's members, for its main account from the mine tab's grid: the account heads the
     *  list, a member is added. A free user's enterprise page offers only the purchase, and the stand-in refuses the list. */
    @Test
    public void enterpriseMembers() {
        Session.loginOnScreen("13800000003", "Svip1234");
        MainActivity main = mineTab();
        Ui.click(main, "成员管理");
        MemberOfBusinessEditionActivity members = next(main, MemberOfBusinessEditionActivity.class);
        // The list shows the main account's phone, and the tip allows 4 more members.
        assertTrue(Ui.waitFor(() -> Ui.texts(members).contains("13800000003"), 5000));
        assertTrue(Ui.texts(members), text(members, R.id.tv_tip).contains("您可以添加4名成员"));
        click(members, R.id.tv_more);
        AddMemberActivity add = next(members, AddMemberActivity.class);
        type(add, R.id.et_username, "王五");
        type(add, R.id.et_userphone, "13990000188");
        click(add, R.id.btn_save);
        // The added phone appears on the members screen, and the add screen then finishes.
        assertTrue(Ui.waitFor(() -> Ui.texts(members).contains("13990000188"), 5000));
        Ui.later(300);
        assertTrue(add.isFinishing());
        Session.signOut();

        Session.registerOnScreen("13990000088", "Free1234");
        MainActivity free = mineTab();
        // A free user has no 成员管理 entry; the enterprise brief hides the member button and shows
        // only the pay button.
        assertTrue(!Ui.texts(free).contains("[成员管理]"));
        Ui.click(free, "企业版");
        BusinessEditionBrifeActivity brief = next(free, BusinessEditionBrifeActivity.class);
        assertEquals(android.view.View.GONE, brief.findViewById(R.id.member_button).getVisibility());
        assertEquals(android.view.View.VISIBLE, brief.findViewById(R.id.pay_button).getVisibility());
        // The member list API answers msg 100 for this free account.
        assertEquals(100, asUser("/jrzb-user/api/companyMember/getCompanyMemberList").optInt("msg"));
    }

    /** Browsing an uploaded photo: the transfer payment page opens its bank image full screen. */
    @Test
    public void browsePhotos() {
        Session.registerOnScreen("13990000090", "Phot1234");
        cn.jalmerel.bidding.user.paycenter.TransferPayActivity pay = Ui.launch(cn.jalmerel.bidding.user.paycenter.TransferPayActivity.class);
        // Tapping the bank image opens the photo browser with a single page, indicator 1/1.
        click(pay, R.id.iv_bg_img_single);
        cn.jalmerel.bidding.home.PhotoBrowseActivity photo = next(pay, cn.jalmerel.bidding.home.PhotoBrowseActivity.class);
        assertEquals("1/1", text(photo, R.id.pageIndicatorText));
        androidx.viewpager.widget.ViewPager pager = photo.findViewById(R.id.pager);
        assertEquals(1, pager.getChildCount());
        // The right title closes the browser.
        click(photo, R.id.rightTitleText);
        assertTrue(photo.isFinishing());
    }

    /** The business loan as far as its code goes (nothing in the program opens its landing page): the page from the
     *  configured host, the borrower's application, company data with the code looked up, the ID card step whose OCR
     *  recognises nothing, the status and the records, all on the old .aspx API. */
    @Test
    public void businessLoan() {
        Session.registerOnScreen("13990000089", "Loan1234");
        cn.jalmerel.bidding.home.LoanActivity1 landing = Ui.launch(cn.jalmerel.bidding.home.LoanActivity1.class);
        // The landing web view loads the base URL plus /Loan.aspx.
        assertEquals(Backend.get().baseUrl() + "/Loan.aspx", Shadows.shadowOf((android.webkit.WebView) landing.findViewById(R.id.webview)).getLastLoadedUrl());
        click(landing, R.id.btn_apply);
        cn.jalmerel.bidding.home.CommitLoanInfoActivity apply = next(landing, cn.jalmerel.bidding.home.CommitLoanInfoActivity.class);
        type(apply, R.id.et_company_name, "江苏省人民医院");
        type(apply, R.id.et_name, "张三");
        type(apply, R.id.et_phone, "13990000089");
        click(apply, R.id.btn_next);
        // Waits until the apply screen has started ApplyInfoCommiSuccess.
        assertTrue(Ui.waitFor(() -> cn.jalmerel.bidding.home.ApplyInfoCommiSuccess.class.getSimpleName().equals(Ui.startedName(apply)), 5000));
        // The loan record is looked up by ContactTel and holds the contact name typed in.
        assertEquals("张三", Backend.record("loans", "ContactTel", "13990000089").get("ContactName"));

        cn.jalmerel.bidding.home.LoanInfoEditActivity edit = Ui.launch(cn.jalmerel.bidding.home.LoanInfoEditActivity.class);
        // The edit screen starts at 0% and reaches 50% once the company step returns.
        assertTrue(Ui.waitFor(() -> text(edit, R.id.tv_percent).contains("0%"), 5000));
        click(edit, R.id.item1);
        cn.jalmerel.bidding.home.EditCompanyActivity company = Ui.nextForResult(edit, cn.jalmerel.bidding.home.EditCompanyActivity.class);
        type(company, R.id.et_company_name, "江苏省人民医院");
        click(company, R.id.btn_get_company_code);
        // the company's credit code in the stand-in's companies.json
        assertTrue(Ui.waitFor(() -> "913210000829348951".equals(text(company, R.id.company_code)), 5000));
        click(company, R.id.btn_next);
        // The company screen must finish and leave RESULT_OK before its result is handed back.
        assertTrue(Ui.waitFor(() -> {
            Ui.later(100);
            return company.isFinishing();
        }, 5000));
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(company).getResultCode());
        // The result is delivered by hand with no data intent, after which the edit screen shows
        // 50% and the company name.
        Shadows.shadowOf(edit).receiveResult(new Intent(edit, cn.jalmerel.bidding.home.EditCompanyActivity.class), android.app.Activity.RESULT_OK, null);
        assertTrue(Ui.waitFor(() -> text(edit, R.id.tv_percent).contains("50%") && "江苏省人民医院".equals(text(edit, R.id.tv_company_name)), 5000));

        // the user allows the phone state the OCR licence asks for
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        click(edit, R.id.item2);
        cn.jalmerel.bidding.home.IdcardIdentificationActivity card = Ui.nextForResult(edit, cn.jalmerel.bidding.home.IdcardIdentificationActivity.class);
        // On opening, the ID card step shows the OCR-unavailable toast.
        assertTrue(Ui.waitFor(() -> Ui.toast().contains("OCR service not available"), 5000));
        click(card, R.id.front_idcard_layout);
        // Without an OCR token, tapping the front card only shows a toast, and both the commit
        // button and the apply-money button stay disabled.
        assertEquals("token还未成功获取", Ui.toast());
        assertTrue(!card.findViewById(R.id.btn_commit).isEnabled());
        assertTrue(!edit.findViewById(R.id.btn_apply_money).isEnabled());

        // Keeps a reference so the wait can tell that the stored user object was replaced, not
        // just changed in place.
        Object before = GyApplication.instance.getUserInfo();
        cn.jalmerel.bidding.home.LoanStatusActivity status = Ui.launch(cn.jalmerel.bidding.home.LoanStatusActivity.class);
        // the old API's user info replaces the stored user, keeping the token; the data is not complete yet
        assertTrue(Ui.waitFor(() -> GyApplication.instance.getUserInfo() != before, 5000));
        // The replacement user keeps the app's current token and reports information state 0.
        assertEquals(ApiRequest.ApiConfig.token, GyApplication.instance.getUserInfo().getTokenKey());
        assertEquals(0, GyApplication.instance.getUserInfo().getInformationState());
        click(status, R.id.tv_second_title);
        cn.jalmerel.bidding.home.LoanRecordActivity records = next(status, cn.jalmerel.bidding.home.LoanRecordActivity.class);
        // The loan records list shows the application as 审核中.
        assertTrue(Ui.waitFor(() -> Ui.texts(records).contains("[审核中]"), 5000));
    }

    /** The loan status screen, stopped under the loan form, reloads on the form's event 55 (its data complete now). */
    @Test
    public void loanStatusReloadsWhileStopped() throws Exception {
        // loginBySms returns the token that the .aspx endpoints take as CredentialsContent.
        String token = Session.loginBySms("13990000091");
        Backend.post("/LoanApply.aspx?action=saveLoanCompany", Backend.form("CredentialsContent", token, "CompanyName", "江苏省人民医院", "CompanyCode", "913210000829348951"));
        okhttp3.RequestBody card = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        // The borrower step is sent as multipart with two small images for the card's front and
        // back; execute().close() releases the response.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(Backend.get().baseUrl() + "/LoanApply.aspx?action=saveLoanBorrower")
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("CredentialsContent", token)
                        .addFormDataPart("Name", "张三").addFormDataPart("IDCardNum", "320102198001010011")
                        .addFormDataPart("front", "front.jpg", card).addFormDataPart("back", "back.jpg", card).build()).build()).execute().close();
        // An ActivityController lets the test stop and restart the status screen around the event.
        org.robolectric.android.controller.ActivityController<cn.jalmerel.bidding.home.LoanStatusActivity> c =
                org.robolectric.Robolectric.buildActivity(cn.jalmerel.bidding.home.LoanStatusActivity.class).setup();
        androidx.fragment.app.FragmentManager fm = c.get().getSupportFragmentManager();
        assertTrue(Ui.waitFor(() -> fm.findFragmentById(R.id.contentPanel) instanceof cn.jalmerel.bidding.home.LoanCheckFragment, 5000));
        Object first = fm.findFragmentById(R.id.contentPanel);
        // Stops the screen before the event is posted, so the reload has to happen while it is
        // stopped.
        c.pause().stop();
        org.greenrobot.eventbus.EventBus.getDefault().post(cn.jalmerel.bidding.bean.JalmeRelContants.Event.UPADTE_LOAN_STATUS);
        // A different fragment instance in contentPanel shows the event made the screen reload
        // while it was stopped.
        assertTrue(Ui.waitFor(() -> fm.findFragmentById(R.id.contentPanel) != first, 5000));
        c.start().resume();
        // After resuming, the panel still shows a LoanCheckFragment.
        assertTrue(fm.findFragmentById(R.id.contentPanel) instanceof cn.jalmerel.bidding.home.LoanCheckFragment);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Two contacts deleted in a row, the second before the first is answered: the list drops those two. */
    @Test
    public void deleteTwoContactsInARow() {
        Session.loginBySms("13990000181");
        for (int k = 1; k <= 3; k++) {
            asUser("/jrzb-user/api/contactCollect/collectContact", "fromRelateId", "100001", "contactName", "李工" + k, "contactTel", "025-8371883" + k,
                    "fromType", "1", "companyType", "1", "companyName", "江苏省人民医院");
        }
        ProjectContactActivity contacts = Ui.launch(ProjectContactActivity.class);
        // Three contacts, with at least two rows laid out so their views can be tapped.
        assertTrue(Ui.waitFor(() -> Ui.dataRows(contacts.listView) == 3 && contacts.listView.getChildCount() >= 2, 5000));
        // Keeps the texts of the first two rows, which are the ones about to be deleted.
        String deleted = Ui.texts(contacts.listView.getChildAt(0)) + Ui.texts(contacts.listView.getChildAt(1));
        // Each pass taps delete and confirms at once, so the second delete is sent before the
        // first has been answered.
        for (int row = 0; row < 2; row++) {
            contacts.listView.getChildAt(row).findViewById(R.id.iv_contact_delete).performClick();
            Ui.find(Ui.dialogView(), "确定").performClick();
        }
        assertTrue(Ui.waitFor(() -> Ui.dataRows(contacts.listView) == 1, 5000));
        Ui.settle(300);
        String left = Ui.texts(contacts.listView.getChildAt(0));
        // The remaining row is the third contact, whose text is in neither deleted row.
        assertTrue(left, !deleted.contains(left));
    }

    /** The loan amount takes a decimal point as it is typed; the tip warns only past the credit line. */
    @Test
    public void loanAmountTyping() {
        cn.jalmerel.bidding.home.DoLoanActivity loan = Ui.open(cn.jalmerel.bidding.home.DoLoanActivity.class, "amount", "50000", "rate", "0.5");
        // A lone "." typed first must be accepted.
        type(loan, R.id.et_amount, ".");
        type(loan, R.id.et_amount, "60000.5");
        // With a credit line of 50000, 60000.5 is over it and the tip is VISIBLE; 4000 is under it
        // and the tip is GONE.
        assertEquals(android.view.View.VISIBLE, loan.findViewById(R.id.amount_to_big_tip).getVisibility());
        type(loan, R.id.et_amount, "4000");
        assertEquals(android.view.View.GONE, loan.findViewById(R.id.amount_to_big_tip).getVisibility());
    }

    /** The back key on a filled-in ID card step asks first and keeps the page and its text. */
    @Test
    public void idCardBackKeyAsksBeforeDiscarding() {
        cn.jalmerel.bidding.home.IdcardIdentificationActivity card = Ui.launch(cn.jalmerel.bidding.home.IdcardIdentificationActivity.class);
        type(card, R.id.et_realname, "张三");
        // A down and an up event together make one full back press.
        card.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        card.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        Ui.settle(100);
        // The activity stays open and keeps the typed name.
        assertTrue(!card.isFinishing());
        assertEquals("张三", text(card, R.id.et_realname));
    }

    /** A page of loan records that fails to load comes on the retry; none is skipped. */
    @Test
    public void loanRecordsRetryTheFailedPage() {
        String token = Session.loginBySms("13990000093");
        // Two applications, so with a page size of 1 there are exactly two pages.
        for (String name : new String[]{"张三", "李四"}) {
            Backend.post("/LoanApply.aspx?action=saveSimpleLoanApply", Backend.form("CredentialsContent", token, "CompanyName", "江苏省人民医院", "BorrowerName", name, "Tel", "13990000093"));
        }
        // A one-element array lets the interceptor lambda record that it has failed once.
        boolean[] failed = {false};
        // Replaces the OkHttpUtils client with one whose interceptor reads each request body and
        // throws an IOException on the first request asking for CurPage=2; later requests pass
        // through.
        com.zhy.http.okhttp.OkHttpUtils.initClient(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okio.Buffer body = new okio.Buffer();
            chain.request().body().writeTo(body);
            if (!failed[0] && body.readUtf8().contains("CurPage=2")) {
                failed[0] = true;
                throw new java.io.IOException("connection reset");
            }
            return chain.proceed(chain.request());
        }).build());
        cn.jalmerel.bidding.home.LoanRecordActivity records = Ui.launch(cn.jalmerel.bidding.home.LoanRecordActivity.class);
        // helper is read by reflection, and its data source's pageSize is set to 1 so each record
        // is its own page.
        com.shizhefei.mvc.MVCHelper<?> helper = org.robolectric.util.ReflectionHelpers.getField(records, "helper");
        org.robolectric.util.ReflectionHelpers.setField(helper.getDataSource(), "pageSize", 1);
        android.widget.ListView list = Ui.listOf(records, R.id.listview);
        helper.refresh();
        assertTrue(Ui.waitFor(() -> Ui.dataRows(list) == 1 && !helper.isLoading(), 5000));
        // The first loadMore hits the injected failure on page 2.
        helper.loadMore();
        assertTrue(Ui.waitFor(() -> failed[0] && !helper.isLoading(), 5000));
        // The second loadMore must request page 2 again; if it skipped to page 3 the list would
        // stay at 1 row.
        helper.loadMore();
        assertTrue(Ui.waitFor(() -> Ui.dataRows(list) == 2, 5000));
    }
}
