package cn.jalmerel.bidding.user;

import static cn.jalmerel.bidding.user.Accounts.click;
import static cn.jalmerel.bidding.user.Accounts.next;
import static cn.jalmerel.bidding.user.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.util.SpUtils;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The user centre jobs (76-90) from the mine tab (or the place the program opens them from), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    @Before
    public void setUp() {
        Backend.point();
    }

    @After
    public void tearDown() {
        Session.signOut();
        SpUtils.instances.clear();
    }

    static MainActivity mineTab() {
        return AccountJobsTest.mineTab();
    }

    /** A stand-in request with the app's current token. */
    static JSONObject asUser(String path, String... kv) {
        String[] all = new String[kv.length + 2];
        all[0] = "tokenKey";
        all[1] = ApiRequest.ApiConfig.token;
        System.arraycopy(kv, 0, all, 2, kv.length);
        return Accounts.post(path, all);
    }

    /** Job 76: the mine tab: profile, membership badge and expiry, counters from the stand-in, the grid, customer service. */
    @Test
    public void mineTab76() {
        Accounts.registerAndLogin("13990000076", "Mine1234");
        asUser("/jrzb-behavior/api/attention/doAttention", "isAttention", "1", "id", "100001", "type", "1");
        asUser("/jrzb-search/api/searchnew/searchBidInfo", "id", "100002");
        asUser("/jrzb-search/api/searchnew/searchBidInfo", "id", "100003");
        MainActivity main = mineTab();
        assertTrue(Ui.waitFor(() -> "2".equals(text(main, R.id.footprint_count_text)), 5000));
        String shown = Ui.texts(main);
        assertTrue(shown, shown.contains("[ID:" + GyApplication.instance.getUserInfo().getUserId() + "]"));
        assertEquals("未开通", text(main, R.id.vip_status_text));
        assertEquals("开通会员享受特权", text(main, R.id.vip_desc_text));
        assertEquals("1", text(main, R.id.attention_count_text));
        assertTrue(shown, shown.contains("[项目联系人]") && shown.contains("[完善信息]") && shown.contains("[意见反馈]") && shown.contains("[邀请领会员]"));
        assertTrue(shown, shown.contains("[客服电话]") && shown.contains("[400-000-0000]"));
        Accounts.clickGrid(main, "400-000-0000");
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        Session.signOut();

        Session.login("13800000002", "Vip12345");
        MainActivity vip = mineTab();
        assertEquals("已开通", text(vip, R.id.vip_status_text));
        assertEquals("VIP会员有效期：" + Accounts.record("users", "UserPhone", "13800000002").get("ValidityTime"), text(vip, R.id.vip_desc_text));
    }

    /** Job 77: my follows from the mine tab's counter: the followed notice is listed under its kind. */
    @Test
    public void myFollows() {
        Accounts.registerAndLogin("13990000077", "Follow12");
        asUser("/jrzb-behavior/api/attention/doAttention", "isAttention", "1", "id", "100003", "type", "1");
        MainActivity main = mineTab();
        click(main, R.id.attention_layout);
        MyAttentionActivity follows = next(main, MyAttentionActivity.class);
        assertTrue(Ui.texts(follows), Ui.waitFor(() -> Ui.texts(follows).contains("江苏省人民医院核磁共振设备采购招标公告"), 5000));
        assertTrue(Ui.texts(follows).contains("[拟建项目]"));
    }

    /** Job 78: footprints from the mine tab's counter: the notice seen last is listed. */
    @Test
    public void footprints() {
        Accounts.registerAndLogin("13990000078", "Foot1234");
        asUser("/jrzb-search/api/searchnew/searchBidInfo", "id", "100002");
        MainActivity main = mineTab();
        click(main, R.id.footprint_layout);
        MyFootprintActivity seen = next(main, MyFootprintActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(seen).contains("江苏省人民医院医用耗材集中采购项目中标公告"), 5000));
    }

    /** Job 79: export records from the mine tab's grid: the member's export, sent by e-mail, is listed. */
    @Test
    public void exportRecords() {
        Session.login("13800000002", "Vip12345");
        assertEquals(200, asUser("/jrzb-export/api/newExportRecord/newExportBidding", "id", "100003", "exportEmail", "vip@example.com").optInt("msg"));
        MainActivity main = mineTab();
        Accounts.clickGrid(main, "导出记录");
        ExportRecordActivity records = next(main, ExportRecordActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(records).contains("江苏省人民医院核磁共振设备采购招标公告"), 5000));
    }

    /** Job 80: the export e-mail address: verifying sends a link; once followed, the address shows as verified. */
    @Test
    public void exportEmailAddress() {
        Accounts.registerAndLogin("13990000080", "Mail1234");
        EmailSettingActivity mail = Ui.launch(EmailSettingActivity.class);
        Ui.settle(300);
        type(mail, R.id.email_input, "me80@example.com");
        click(mail, R.id.verify_email_btn);
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("验证邮件已发送至me80@example.com"), 5000));
        Accounts.clickInDialog("确定");
        assertTrue(mail.isFinishing());
        String code = (String) Accounts.record("activations", "email", "me80@example.com").get("code");
        try {
            assertTrue(Accounts.fetch(Backend.get().baseUrl() + "/jrzb-user/api/email/verify?code=" + code, null).contains("已验证"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        EmailSettingActivity again = Ui.launch(EmailSettingActivity.class);
        assertTrue(Ui.waitFor(() -> !again.findViewById(R.id.email_input).isEnabled(), 5000));
        assertEquals("me80@example.com", text(again, R.id.email_input));
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.change_email_btn).getVisibility());
    }

    /** Job 81: saved project contacts from the mine tab's grid: listed, then deleted after the confirmation. */
    @Test
    public void savedProjectContacts() {
        Accounts.registerAndLogin("13990000081", "Cont1234");
        asUser("/jrzb-user/api/contactCollect/collectContact", "fromRelateId", "100001", "contactName", "李工", "contactTel", "025-83718836",
                "fromType", "1", "companyType", "1", "companyName", "江苏省人民医院");
        MainActivity main = mineTab();
        Accounts.clickGrid(main, "项目联系人");
        ProjectContactActivity contacts = next(main, ProjectContactActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(contacts).contains("李工"), 5000));
        click(contacts, R.id.iv_contact_delete);
        Accounts.clickInDialog("确定");
        assertTrue(Ui.waitFor(() -> Accounts.record("contacts", "contactName", "李工") == null, 5000));
        assertTrue(Ui.waitFor(() -> !Ui.texts(contacts).contains("李工"), 3000));
    }

    /** Job 82: the message centre (the home tab's bell opens it): kinds, the welcome message, its detail marks it read. */
    @Test
    public void messageCentre() {
        Accounts.registerAndLogin("13990000082", "Msg12345");
        cn.jalmerel.bidding.home.MessageActivity centre = Ui.launch(cn.jalmerel.bidding.home.MessageActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(centre).contains("[系统通知]") && Ui.texts(centre).contains("[欢迎注册]"), 5000));
        Accounts.clickGrid(centre, "系统通知");
        cn.jalmerel.bidding.home.MessageListActivity list = Accounts.nextForResult(centre, cn.jalmerel.bidding.home.MessageListActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(list).contains("欢迎注册"), 5000));
        Accounts.clickGrid(list, "欢迎注册");
        cn.jalmerel.bidding.home.MessageWebViwActivity detail = Accounts.nextForResult(list, cn.jalmerel.bidding.home.MessageWebViwActivity.class);
        assertTrue(Ui.waitFor(() -> "欢迎注册".equals(text(detail, R.id.message_title)), 5000));
        assertEquals(true, Accounts.record("messages", "title", "欢迎注册") != null);
        assertEquals(0, asUser("/jrzb-user/api/message/getIndexMessageCount").optJSONObject("JsonContent").optInt("count"));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
