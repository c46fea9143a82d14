/*
 * Drives the subscription features through their own screens under Robolectric and checks each
 * outcome in the UI and in the backend, reading it back with Session.api on the same endpoints the
 * app uses. Each test logs in a user, usually creates plans through SubscribeSupport.addPlan, and
 * opens the screen the way the app does, often MainActivity on tab 2 through openTab. Each screen
 * is launched on its own by Ui.launch, so a finished screen's result is handed to the screen that
 * started it with receiveResult. Loading is asynchronous, so outcomes are polled with Ui.waitFor.
 * Several tests share the member login and clear its plans with dropPlans first, so the plan
 * counts they check are exact.
 */
package cn.jalmerel.bidding.subscribe;

import static cn.jalmerel.bidding.support.Session.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.fragment.SubsribeFragment2;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.PerfectDataActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.BindOneFragment;
import cn.jalmerel.bidding.user.BindWeChatActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;
import cn.jalmerel.bidding.views.bottomdialog.EmailSettingDialog;
import cn.jalmerel.bidding.views.bottomdialog.ExportResultDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The subscription jobs, each from where the program reaches it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest {

    @Before
    public void setUp() {
        SubscribeSupport.start();
    }

    /** MainActivity opened on its subscription tab, as StartActivity and the subscribe screens open it. */
    static MainActivity openTab() {
        // The extra keyed by MainActivity's simple name selects the tab; 2 is the subscription
        // tab, which tab() reads from tabFragments[2].
        MainActivity main = Ui.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2));
        SubsribeFragment2 tab = tab(main);
        // Stops when the notice list has data, or when there is no plan adapter and the loader is
        // idle, as for a user without plans. The waitFor result is not asserted here; callers
        // check what they need, after a 300 ms settle.
        Ui.waitFor(() -> tab.subscribeAdapter != null && tab.subscribeAdapter.getData() != null && !tab.subscribeAdapter.getData().isEmpty()
                || tab.recycleAdapter == null && !tab.normalHelper.isLoading(), 10000);
        Ui.settle(300);
        return main;
    }

    static SubsribeFragment2 tab(MainActivity main) {
        // The cast holds only while index 2 of tabFragments is the subscription fragment.
        return (SubsribeFragment2) main.tabFragments[2];
    }

    /** The tab lists the notices of the user's subscription with unread marks; a notice read and followed in its detail. */
    @Test
    public void tabListsNoticesOfTheSubscriptionWithReadMarksAndFollow() {
        // A fresh number gives a user whose only plan is the one added next.
        Session.loginBySms("13960000042");
        // The plan's query fields go to the backend as given: keyWord 地铁, keyWordType 2,
        // isFuzzyMatching 0.
        SubscribeSupport.addPlan("planName=地铁方案&keyWord=地铁&isFuzzyMatching=0&keyWordType=2&bidProcessTypes=0");
        MainActivity main = openTab();
        SubsribeFragment2 tab = tab(main);
        String texts = Ui.texts(main);
        assertTrue(texts, texts.contains("[地铁方案]"));
        // The header count must equal the rows loaded, and every loaded title must contain the
        // keyword.
        int n = tab.subscribeAdapter.getData().size();
        assertTrue(texts, texts.contains("[共" + n + "条数据]"));
        for (Object o : tab.subscribeAdapter.getData()) {
            assertTrue(((BiddingBean) o).getTitle(), ((BiddingBean) o).getTitle().contains("地铁"));
        }
        // A notice not yet opened shows the unread mark on its row.
        View row = tab.listView.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_read_icon).getVisibility());

        BiddingBean first = (BiddingBean) tab.subscribeAdapter.getData().get(0);
        // The row click must start BidInfoDetailActivity with the notice id under
        // Bid_InfomationId.
        tab.listView.performItemClick(row, 0, 0);
        Intent open = Ui.nextStarted(main);
        assertEquals(BidInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.getId(), open.getStringExtra("Bid_InfomationId"));
        // The detail is launched from that intent and waited on until its title is loaded before
        // the follow button is pressed.
        BidInfoDetailActivity detail = Ui.launch(BidInfoDetailActivity.class, open);
        Ui.settle(1000);
        Ui.waitFor(() -> detail.title != null, 5000);
        detail.findViewById(R.id.bid_info_follow_up).performClick();
        Ui.settle(1000);
        // attentionState becomes 1 once the follow request is answered; back then finishes the
        // detail.
        Ui.waitFor(() -> detail.attentionState == 1, 5000);
        detail.findViewById(R.id.back_btn).performClick();
        assertTrue(detail.isFinishing());
        // Handing the detail's result to the main activity is what must mark the bean read and
        // followed and hide the first row's unread mark.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Ui.settle(300);
        assertTrue(first.isIsRead());
        assertEquals(1, first.getAttentionState());
        assertEquals(View.GONE, tab.listView.getChildAt(0).findViewById(R.id.view_read_icon).getVisibility());

        // the stand-in keeps both: the feed marks the notice read and followed
        String[] item = new String[1];
        // Each poll cuts the feed from this notice's id to its next DetailHtmlContentUrl key, so
        // the isRead and AttentionState read belong to this notice and not to a later one.
        boolean kept = Ui.waitFor(() -> {
            // The feed is the plan's first page of 10 with timeType=5; the first notice must be on
            // it.
            String feed = api("/jrzb-search/api/dataSearch/getSubscribeAllInfoList", "curPage=1&pageSize=10&subscribeId=" + tab.subscribeId + "&timeType=5");
            item[0] = feed.substring(feed.indexOf("\"id\":\"" + first.getId() + "\""));
            item[0] = item[0].substring(0, item[0].indexOf("DetailHtmlContentUrl"));
            return item[0].contains("\"isRead\":true") && item[0].contains("\"AttentionState\":1");
        }, 5000);
        // The last slice read is the failure message, showing what the feed held for the notice.
        assertTrue(item[0], kept);
    }

    /** The tab's filters: a search within the subscription's notices, then the notice-type filter (every type offered). */
    @Test
    public void tabSearchesWithinTheSubscriptionAndFiltersByType() {
        Session.loginBySms("13960000142");
        // keyWordType=1 on this 医院 plan; the search and the type filter below both work within its
        // notices.
        SubscribeSupport.addPlan("keyWord=医院&keyWordType=1&isFuzzyMatching=0");
        MainActivity main = openTab();
        SubsribeFragment2 tab = tab(main);
        // tv_search sits on the main activity and reveals the search bar; the search runs on the
        // IME search action, not on each text change.
        main.findViewById(R.id.tv_search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search_bar).getVisibility());
        tab.searchEditText.setText("设备");
        tab.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Only one of the plan's notices matches 设备, so the list must shrink to that single title.
        Ui.waitFor(() -> titles(tab).equals("[江苏省人民医院核磁共振设备采购招标公告]"), 5000);
        assertEquals("[江苏省人民医院核磁共振设备采购招标公告]", titles(tab));

        // The bar is closed and an empty search is sent, so the type filter below is not combined
        // with 设备.
        main.findViewById(R.id.iv_search).performClick();
        tab.searchEditText.setText("");
        tab.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        com.obvavio.expandtab.PopDoubleListView types = null;
        // The loop keeps the last PopDoubleListView among the tab's popup views, which is taken as
        // the notice-type filter.
        for (View v : tab.popTabView.getViewLists()) {
            if (v instanceof com.obvavio.expandtab.PopDoubleListView) {
                types = (com.obvavio.expandtab.PopDoubleListView) v;
            }
        }
        android.widget.ListView parents = types.findViewById(com.obvavio.expandtab.R.id.parent_listView);
        android.widget.ListView children = types.findViewById(com.obvavio.expandtab.R.id.child_listView);
        // All nine notice types must be offered as parents; position 4 must be 采购信息.
        assertEquals(9, parents.getAdapter().getCount());
        // 采购信息, then its 全部
        assertEquals("采购信息", ((expandtab.adapter.ExpandItem) parents.getAdapter().getItem(4)).getName());
        // A row view built for parent 4 is pressed, which must fill the child list; its first
        // child must be 全部, and pressing it selects the whole type.
        Ui.press((android.widget.CompoundButton) parents.getAdapter().getView(4, null, parents));
        android.widget.CompoundButton all = (android.widget.CompoundButton) children.getAdapter().getView(0, null, children);
        assertEquals("全部", all.getText().toString());
        Ui.press(all);
        // btn_sure applies the filter; of the hospital notices only the one titled with 采购意向 must
        // remain.
        types.findViewById(com.obvavio.expandtab.R.id.btn_sure).performClick();
        Ui.waitFor(() -> titles(tab).equals("[江苏省人民医院信息系统升级改造项目采购意向]"), 5000);
        assertEquals("[江苏省人民医院信息系统升级改造项目采购意向]", titles(tab));
    }

    /**
     * Joins the titles with List.toString, so one notice titled A compares equal to "[A]" and two
     * give "[A, B]".
     */
    static String titles(SubsribeFragment2 tab) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : tab.subscribeAdapter.getData()) {
            out.add(((BiddingBean) o).getTitle());
        }
        return out.toString();
    }

    /** A subscription added from the tab: keywords, excluded words, title search, the preview count; the tab shows it. */
    @Test
    public void addSubscriptionFromTheTab() {
        Session.loginBySms("13960000043");
        MainActivity main = openTab();
        // A new user has no plan, so the tab offers 添加订阅 and its add button.
        assertTrue(Ui.texts(main), Ui.texts(main).contains("[添加订阅]"));
        main.findViewById(R.id.tv_add_subscribe).performClick();
        Intent add = Ui.nextStarted(main);
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class, add);
        Ui.settle(500);
        // The add screen states the free allowance of 5 keywords.
        assertTrue(Ui.texts(a), Ui.texts(a).contains("[您可免费添加5个关键词]"));
        // Two keywords joined by a comma and one excluded word; the 800 ms settle comes before
        // title-only search is checked.
        a.keywordInput.setText("医院,设备");
        a.excludeWordsInput.setText("耗材");
        Ui.settle(800);
        // Pressed is set along with checked, so the change reads as a user's touch.
        a.titleKeywordCheck.setPressed(true);
        a.titleKeywordCheck.setChecked(true);
        // The expected count comes from the preview-number endpoint with the same conditions:
        // keyWordType=1 for title search, isFuzzyMatching=2, the excluded word, timeType=3. The
        // screen must show that totalStr in its 近30日 line, so no number is hard-coded.
        String count = Backend.field(api("/jrzb-search/api/dataSearch/getSubscribeAllInfoListPreviewNum",
                "keyWord=医院,设备&keyWordType=1&isFuzzyMatching=2&excludeWords=耗材&excludedWordType=0&timeType=3&bidProcessTypes=0"), "totalStr");
        assertTrue(Ui.texts(a), Ui.waitFor(() -> Ui.texts(a).contains("[近30日共" + count + "条数据]"), 5000));

        // Submitting saves the plan and finishes with RESULT_OK; the saved plan must carry both
        // keywords, the excluded word and keywordType 1.
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String plans = api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=10");
        assertTrue(plans, plans.contains("\"keyword\":\"医院,设备\"") && plans.contains("\"excludeWords\":\"耗材\"") && plans.contains("\"keywordType\":1"));

        // Returning RESULT_OK to the main activity must reload the plan list to exactly this one
        // plan.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
        SubsribeFragment2 tab = tab(main);
        assertTrue(Ui.waitFor(() -> tab.recycleAdapter != null && tab.recycleAdapter.getItemCount() == 1, 5000));
        assertEquals("医院,设备", tab.recycleAdapter.getItems().get(0).getKeyword());
    }

    /** A large custom budget typed in the plan's amount dialog is named in 万 and kept in yuan. */
    @Test
    public void largeCustomBudgetInTheAmountDialog() {
        Session.loginBySms("13960000143");
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class);
        Ui.settle(500);
        // Opens the amount dialog, whose max field takes the amount in 万.
        Ui.click(a, R.id.budget_value);
        ((android.widget.EditText) Ui.dialogView(a).findViewById(R.id.et_input_max)).setText("300000");
        Ui.click(Ui.dialogView(a).findViewById(R.id.close));
        Ui.settle(300);
        // 300000 in the max field gives the label 300000万以内 and a stored 300000 × 10000 =
        // 3000000000 yuan, above Integer.MAX_VALUE (2147483647), so all ten digits must survive in
        // the bean's string.
        assertEquals("300000万以内", a.budgetValueText.getText().toString());
        assertEquals("3000000000", a.bean.getEndBudgetAmount());
    }

    /** The subscription settings from the tab: the plans and the push status, one deleted, another opened in the tab. */
    @Test
    public void manageDeleteAndOpenSubscriptions() {
        Session.loginByRequest("13800000002", "Vip12345");
        // The member account is shared, so its earlier plans are dropped and exactly two exist
        // after the adds.
        SubscribeSupport.dropPlans();
        // The string addPlan returns is later searched for in the plan list and compared with
        // SUBSCRIBE_POSITION_ID, so it identifies the plan.
        String hospital = SubscribeSupport.addPlan("planName=医院方案&keyWord=医院&excludeWords=耗材");
        String metro = SubscribeSupport.addPlan("planName=地铁方案&keyWord=地铁");
        MainActivity main = openTab();
        main.findViewById(R.id.tv_subscribe_setting).performClick();
        Intent open = Ui.nextStarted(main);
        SubscribeSetDetailActivity set = Ui.launch(SubscribeSetDetailActivity.class, open);
        // The settings screen must list both plans; their names, the excluded word and 推送 are then
        // awaited in the texts.
        Ui.waitFor(() -> set.adapter.getCount() == 2, 5000);
        // the push status arrives with an answer of its own
        assertTrue(Ui.texts(set), Ui.waitFor(() -> {
            String texts = Ui.texts(set);
            return texts.contains("[医院方案]") && texts.contains("[地铁方案]") && texts.contains("[耗材]") && texts.contains("[APP推送]");
        }, 5000));

        // The backend's row order is not relied on; the hospital plan's row is found by its name.
        int row = "医院方案".equals(set.adapter.getItem(0).getPlanName()) ? 0 : 1;
        set.listView.getChildAt(row).findViewById(R.id.tv_subscribe_delete).performClick();
        // The confirm dialog must name the plan being deleted; 确定 confirms it.
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("是否确认删除医院方案?"));
        Ui.clickInDialog("确定");
        assertTrue(Ui.waitFor(() -> set.adapter.getCount() == 1, 5000));
        String plans = api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=10");
        // The deleted plan's id must no longer appear in the user's plan list.
        assertFalse(plans, plans.contains(hospital));

        // Tapping the remaining row finishes the screen with the metro plan's id under
        // SUBSCRIBE_POSITION_ID.
        set.listView.performItemClick(set.listView.getChildAt(0), 0, 0);
        assertTrue(set.isFinishing());
        assertEquals(metro, shadowOf(set).getResultIntent().getStringExtra("SUBSCRIBE_POSITION_ID"));
        // Passing that result to the main activity must select that plan on the tab and load its
        // 地铁 notices.
        shadowOf(main).receiveResult(open, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        SubsribeFragment2 tab = tab(main);
        assertTrue(Ui.waitFor(() -> tab.recycleAdapter.getItemCount() == 1 && metro.equals(tab.subscribeId), 5000));
        Ui.waitFor(() -> tab.subscribeAdapter.getData().size() > 0, 5000);
        assertTrue(((BiddingBean) tab.subscribeAdapter.getData().get(0)).getTitle().contains("地铁"));
    }

    /** The add screen's preview shows the chosen conditions and the notices the stand-in finds for them, before saving. */
    @Test
    public void previewResultsBeforeSaving() {
        Session.loginBySms("13960000047");
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class);
        a.keywordInput.setText("杭州");
        a.excludeWordsInput.setText("拍卖");
        a.planNameText.setText("杭州项目");
        a.findViewById(R.id.btn_preview).performClick();
        Intent preview = Ui.nextStarted(a);
        assertEquals(SubscribePreviewActivity.class.getName(), preview.getComponent().getClassName());
        SubscribePreviewActivity p = Ui.launch(SubscribePreviewActivity.class, preview);
        assertTrue(Ui.waitFor(() -> p.previewAdapter.getData() != null && !p.previewAdapter.getData().isEmpty(), 5000));
        String texts = Ui.texts(p);
        assertTrue(texts, texts.contains("[方案名称：杭州项目]") && texts.contains("[已订阅的关键词：杭州]") && texts.contains("[已排除的关键词：拍卖]"));
        String found = api("/jrzb-search/api/dataSearch/getSubscribeAllInfoListPreview", "curPage=1&pageSize=100&keyWord=杭州&keyWordType=2&isFuzzyMatching=2&excludeWords=拍卖");
        assertEquals(Integer.parseInt(Backend.field(found, "total")), p.previewAdapter.getData().size());
        for (Object o : p.previewAdapter.getData()) {
            String title = ((BiddingBean) o).getTitle();
            assertTrue(title, title.contains("杭州") && !title.contains("拍卖"));
        }
        String plans = api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=10");
        assertTrue("nothing saved: " + plans, plans.contains("\"total\":0"));
    }

    /** Push settings from the subscription settings: app push off, e-mail push with a verified address, a daily time. */
    @Test
    public void pushSettingsAppEmailWeChatAndTime() {
        Session.loginBySms("13960000048");
        // A plan is needed so that the push settings screen has something to show.
        SubscribeSupport.addPlan("keyWord=医院");
        MainActivity main = openTab();
        main.findViewById(R.id.tv_subscribe_setting).performClick();
        SubscribeSetDetailActivity set = Ui.launch(SubscribeSetDetailActivity.class, Ui.nextStarted(main));
        Ui.waitFor(() -> Ui.texts(set).contains("[APP推送]"), 5000);
        // btn_change_push opens the push settings screen, whose intent is also kept for the
        // cancelled result handed back at the end.
        set.findViewById(R.id.btn_change_push).performClick();
        Intent open = Ui.nextStarted(set);
        SubscribeEmailActivity e = Ui.launch(SubscribeEmailActivity.class, open);
        // With no saved address the e-mail line asks for one, and app push starts switched on.
        assertTrue(Ui.waitFor(() -> Ui.texts(e).contains("[请设置邮箱地址]"), 5000));
        assertTrue(e.notification_switch.isChecked());
        // the push settings answer (applyPushSettings) fills the time labels; a later one would set the switches back
        Ui.waitFor(() -> e.tvStartTime.length() > 0, 5000);

        // Turns app push off; the 1.5 s settle lets the save finish before the switch is read.
        Ui.press(e.notification_switch);
        Ui.settle(1500);
        assertFalse(e.notification_switch.isChecked());

        // e-mail push: no address yet, so the switch asks for one and its code
        Ui.press(e.sw_email_button);
        Ui.settle(300);
        // With no address, the e-mail switch opens EmailSettingDialog, taken as the last fragment
        // in the activity's list.
        EmailSettingDialog dialog = (EmailSettingDialog) e.getSupportFragmentManager().getFragments().get(e.getSupportFragmentManager().getFragments().size() - 1);
        View dv = dialog.getView();
        ((TextView) dv.findViewById(R.id.et_email)).setText("sub48@example.com");
        // mailCode returns the code sent to this address while the given action, the code button's
        // click, runs; the code is then typed and submitted.
        String code = SubscribeSupport.mailCode("sub48@example.com", () -> {
            dv.findViewById(R.id.btn_get_code).performClick();
            Ui.settle(800);
        });
        ((TextView) dv.findViewById(R.id.et_code)).setText(code);
        dv.findViewById(R.id.btn_submit).performClick();
        // After the submit the e-mail line must name the address and the e-mail switch must stay
        // on.
        assertTrue(Ui.waitFor(() -> Ui.texts(e).contains("[邮件推送至 sub48@example.com]"), 5000));
        assertTrue(e.sw_email_button.isChecked());

        // WeChat push needs the official account bound: the stand-in refuses and the switch goes back
        Ui.press(e.wechat_switch);
        Ui.settle(1500);
        // The switch must end unchecked, because the bind is refused for an account without the
        // official account.
        assertTrue(Ui.waitFor(() -> !e.wechat_switch.isChecked(), 5000));

        // second_select sets the daily time. The saved list must then show app push (type 1) off,
        // e-mail (2) on, WeChat (3) off, no pushTimeType 1, and hours 8 to 9.
        e.findViewById(R.id.second_select).performClick();
        Ui.settle(1000);
        String[] push = new String[1];
        // Polled for up to 5 s; the last response read is kept as the failure message.
        boolean saved = Ui.waitFor(() -> {
            push[0] = api("/jrzb-behavior/api/pushnew/getUserPushSetList", "pushType=0");
            return push[0].contains("\"pushType\":1,\"isUse\":false") && push[0].contains("\"pushType\":2,\"isUse\":true")
                    && push[0].contains("\"pushType\":3,\"isUse\":false") && !push[0].contains("\"pushTimeType\":1") && push[0].contains("\"startHour\":8,\"endHour\":9");
        }, 5000);
        assertTrue(push[0], saved);

        // Back closes the e-mail screen; the cancelled result handed to the settings screen must
        // still leave it showing 邮箱推送.
        e.findViewById(R.id.ivBack).performClick();
        shadowOf(set).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertTrue(Ui.waitFor(() -> Ui.texts(set).contains("[邮箱推送]"), 5000));
    }

    /**
     * Binding the official account for push, as far as the app goes without WeChat: the tab's follow prompt and the
     * bind page ask the stand-in for the bind code and QR code, copy the code and find no WeChat to open; the bind
     * page's next button moves on to the company profile a new account lacks.
     */
    @Test
    public void bindWeChatForPushAsFarAsTheAppGoes() {
        Session.loginBySms("13960000049");
        SubscribeSupport.addPlan("keyWord=医院");
        MainActivity main = openTab();
        SubsribeFragment2 tab = tab(main);
        // A user with a plan gets the follow dialog on the tab once it loads.
        Ui.waitFor(() -> tab.weChatDialog != null && tab.weChatDialog.isAdded(), 5000);
        assertTrue(Ui.texts(tab.weChatDialog.getView()).contains("[立即关注]"));
        tab.weChatDialog.getView().findViewById(R.id.btn_ok).performClick();
        // With no WeChat app on the device the OK button only shows this toast.
        assertTrue(Ui.waitFor(() -> "无法使用此功能，请安装微信！".equals(Ui.toast()), 5000));

        BindWeChatActivity host = Ui.launch(BindWeChatActivity.class);
        BindOneFragment bind = new BindOneFragment();
        // commitNow attaches the bind fragment at once on a BindWeChatActivity host, so its view
        // and requests start before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bind).commitNow();
        assertTrue(Ui.waitFor(() -> bind.bindQrCode != null, 5000));
        String code = Backend.field(api("/jrzb-weixin/api/weixin/getBindCode", ""), "bindCode");
        // The QR link must end with /jrzb-weixin/qrcode/ followed by the bind code the backend
        // hands out.
        assertTrue(bind.bindQrCode, bind.bindQrCode.endsWith("/jrzb-weixin/qrcode/" + code));
        // Earlier toasts are cleared, so the wait below sees only the one from btn_bind_now.
        ShadowToast.reset();
        bind.getView().findViewById(R.id.btn_bind_now).performClick();
        assertTrue(Ui.waitFor(() -> "无法使用此功能，请安装微信！".equals(Ui.toast()), 5000));
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The bind button copies the bind code to the clipboard before reporting that WeChat is
        // missing.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The next button must open PerfectDataActivity, since a new account has no company
        // profile, and finish the bind host.
        bind.getView().findViewById(R.id.btn_next).performClick();
        assertEquals(PerfectDataActivity.class.getSimpleName(), Ui.startedName(host));
        assertTrue(host.isFinishing());
    }

    /** The subscribe-by fragments live in the add screen (they take it as their activity). */
    static <F extends androidx.fragment.app.Fragment> F host(SubscribeAddInfoActivity a, F fragment) {
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Subscribe by keyword: the custom keyword page fills the words, the submit saves the plan and opens the tab. */
    @Test
    public void subscribeByKeyword() {
        Session.loginBySms("13960000044");
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class);
        SubcribeByKeywordFragment f = host(a, new SubcribeByKeywordFragment());
        f.getView().findViewById(R.id.btn_keyword_set).performClick();
        Intent custom = Ui.nextStarted(a);
        SubscribeCustomKeyWordActivity c = Ui.launch(SubscribeCustomKeyWordActivity.class, custom);
        ((TextView) c.findViewById(R.id.edit_keyword1)).setText("地铁，");
        // With the fuzzy box checked the keyword fragment must record keywordType 2.
        c.keywordFuzzyCheckBox.setChecked(true);
        // txt_operator finishes the custom page with its result, which is then handed to the add
        // screen.
        c.findViewById(R.id.txt_operator).performClick();
        assertTrue(c.isFinishing());
        shadowOf(a).receiveResult(custom, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("地铁", f.keywordText.getText().toString());
        assertEquals(2, f.keywordType);

        // Submitting saves the plan, finishes the add screen and starts MainActivity with tab
        // extra 2.
        f.getView().findViewById(R.id.tv_subscribe_submit).performClick();
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
        Intent tabIntent = Ui.nextStarted(a);
        assertEquals(2, tabIntent.getIntExtra(MainActivity.class.getSimpleName(), -1));
        String plans = api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=10");
        assertTrue(plans, plans.contains("\"keyword\":\"地铁\"") && plans.contains("\"keywordType\":2"));

        // Launching that intent must show only notices containing 地铁.
        MainActivity main = Ui.launch(MainActivity.class, tabIntent);
        SubsribeFragment2 tab = tab(main);
        assertTrue(Ui.waitFor(() -> tab.subscribeAdapter != null && !tab.subscribeAdapter.getData().isEmpty(), 5000));
        for (Object o : tab.subscribeAdapter.getData()) {
            String title = ((BiddingBean) o).getTitle();
            assertTrue(title, title.contains("地铁"));
        }
    }

    /** Subscribe by industry: an industry picked on the industry page, the plan saved, the tab shows their notices. */
    @Test
    public void subscribeByIndustry() {
        Session.loginBySms("13960000045");
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class);
        SubcribeByIndustryFragment f = host(a, new SubcribeByIndustryFragment());
        f.getView().findViewById(R.id.btn_industry_select).performClick();
        Intent pick = Ui.nextStarted(a);
        SelectIndustryActivity s = Ui.launch(SelectIndustryActivity.class, pick);
        // More than two children must be laid out, so the row at position 2 exists.
        assertTrue(Ui.waitFor(() -> s.rvAdapter != null && s.mRecyclerView.getChildCount() > 2, 5000));
        // 信息建设: 软件与系统集成, ...
        android.view.ViewGroup tags = s.mRecyclerView.getChildAt(2).findViewById(R.id.flowlayout);
        // The first tag of that row is picked, the only checked tag; tv_right returns it.
        tags.getChildAt(0).performClick();
        assertEquals(1, s.hasCheckedTag.size());
        s.findViewById(R.id.tv_right).performClick();
        assertTrue(s.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // The tag's name fills the fragment's text and its id, 201, becomes industryIds.
        assertEquals("软件与系统集成", f.industryText.getText().toString());
        assertEquals("201", f.industryIds);

        // Submitting saves the plan with industryIds 201 and starts the tab, whose row count must
        // equal the preview total for industry 201 with timeType=4.
        f.getView().findViewById(R.id.tv_subscribe_submit).performClick();
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
        MainActivity main = Ui.launch(MainActivity.class, Ui.nextStarted(a));
        SubsribeFragment2 tab = tab(main);
        assertTrue(Ui.waitFor(() -> tab.subscribeAdapter != null && !tab.subscribeAdapter.getData().isEmpty(), 5000));
        assertEquals("201", tab.recycleAdapter.getItems().get(0).getIndustryIds());
        String found = api("/jrzb-search/api/dataSearch/getSubscribeAllInfoListPreview", "curPage=1&pageSize=100&bidIndustryClassIds=201&timeType=4");
        assertEquals(Integer.parseInt(Backend.field(found, "total")), tab.subscribeAdapter.getData().size());
    }

    /**
     * The tab's export of a subscription's notices to e-mail: a member's standard export within the free quota is
     * sent and recorded with its count; the senior export is priced and stays unpaid.
     */
    @Test
    public void exportSubscriptionResultsToEmail() {
        Session.loginByRequest("13800000002", "Vip12345");
        // The member's earlier plans are dropped, so the tab opens on this one plan.
        SubscribeSupport.dropPlans();
        SubscribeSupport.addPlan("planName=医院导出&keyWord=医院");
        MainActivity main = openTab();
        SubsribeFragment2 tab = tab(main);
        // n is the number of notices loaded in the tab; the export dialog must offer all n as a
        // free export.
        int n = tab.subscribeAdapter.getData().size();
        main.findViewById(R.id.tv_export).performClick();
        Ui.settle(300);
        // BottomExportDialog is a child fragment of the tab and is found by type.
        BottomExportDialog dialog = (BottomExportDialog) tab.getChildFragmentManager().getFragments().stream()
                .filter(x -> x instanceof BottomExportDialog).findFirst().get();
        assertTrue(Ui.waitFor(() -> Ui.texts(dialog.getView()).contains("[本次查询共" + n + "条招投标]")
                && Ui.texts(dialog.getView()).contains("[免费导出]"), 5000));
        String texts = Ui.texts(dialog.getView());
        // The stated prices are 0.5 now and 2.0 before per notice; a standard export of n within
        // the free quota shows ¥0.0 and defaults to n.
        assertTrue(texts, texts.contains("[现价:0.5元/条]") && texts.contains("[原价:2.0元/条]"));
        View standard = dialog.getView().findViewById(R.id.export_content);
        assertEquals(String.valueOf(n), ((TextView) standard.findViewById(R.id.input_count)).getText().toString());
        assertTrue(texts, texts.contains("[¥0.0]"));
        ((TextView) standard.findViewById(R.id.input_email)).setText("vip@example.com");
        // Paying must close the export dialog and open ExportResultDialog on the main activity;
        // the export list then records n with a sent note.
        standard.findViewById(R.id.export_pay).performClick();
        assertTrue(Ui.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x instanceof ExportResultDialog), 5000));
        assertFalse(dialog.isAdded());
        String jobs = api("/jrzb-export/api/exportRecord/getMyExportList", "curPage=1&pageSize=10");
        assertTrue(jobs, jobs.contains("订阅信息导出（" + n + "条）") && jobs.contains("\"planExportNum\":" + n) && jobs.contains("已发送至vip@example.com"));

        main.findViewById(R.id.tv_export).performClick();
        Ui.settle(300);
        // Each click adds a new BottomExportDialog, so the first instance is filtered out.
        BottomExportDialog again = (BottomExportDialog) tab.getChildFragmentManager().getFragments().stream()
                .filter(x -> x instanceof BottomExportDialog && x != dialog).findFirst().get();
        Ui.waitFor(() -> again.getExportInfo() != null, 5000);
        again.getView().findViewById(R.id.rl_senior).performClick();
        Ui.settle(300);
        SeniorExportFragment senior = (SeniorExportFragment) again.getChildFragmentManager().getFragments().stream()
                .filter(x -> x instanceof SeniorExportFragment).findFirst().get();
        // Two notices in the senior export are priced at ¥2.0 and need payment first.
        senior.countInput.setText("2");
        assertTrue(Ui.waitFor(() -> "¥2.0".equals(senior.priceText.getText().toString()), 5000));
        assertEquals("立即支付购买", senior.payButton.getText().toString());
        senior.emailInput.setText("vip@example.com");
        // The list is captured before paying, with responseTime removed because it changes on
        // every response; equality after the unpaid attempt shows nothing was recorded.
        jobs = api("/jrzb-export/api/exportRecord/getMyExportList", "curPage=1&pageSize=50").replaceAll("\"responseTime\":\\d+", "");
        senior.rootView.findViewById(R.id.export_pay).performClick();
        assertTrue(Ui.waitFor(() -> Ui.toast().contains("未支付"), 5000));
        assertEquals(jobs, api("/jrzb-export/api/exportRecord/getMyExportList", "curPage=1&pageSize=50").replaceAll("\"responseTime\":\\d+", ""));
    }

    /**
     * The data export page (nothing opens it; it takes the search as its DataInfo extra): the confirm page counts the
     * notices and a member's list export goes to the verified address; a non-member is sent to buy membership.
     */
    @Test
    public void exportSearchResultsFromTheDataExportPage() {
        Session.loginByRequest("13800000002", "Vip12345");
        // The member's address is verified straight through the e-mail endpoints, with no screen,
        // so the export has a verified target.
        String code = SubscribeSupport.mailCode("vip2@example.com", () -> api("/jrzb-user/api/email/subscribeNoticeSendEmailCode", "email=vip2@example.com"));
        api("/jrzb-user/api/email/subscribeNoticeSaveEmail", "email=vip2@example.com&emailCode=" + code);
        cn.jalmerel.bidding.bean.home.DataInfo info = new cn.jalmerel.bidding.bean.home.DataInfo();
        info.setKeyWord("地铁");
        info.setSearchType("2");
        info.setMatchingType("0");
        // DataExportActivity takes the search as its DataInfo extra: keyword 地铁, searchType 2,
        // matchingType 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), cn.jalmerel.bidding.home.query.DataExportActivity.class).putExtra("DataInfo", info);
        cn.jalmerel.bidding.home.query.DataExportActivity export = Ui.launch(cn.jalmerel.bidding.home.query.DataExportActivity.class, open);
        export.findViewById(R.id.btn_confirm).performClick();
        Intent confirm = Ui.nextStarted(export);
        cn.jalmerel.bidding.home.query.DataConfirmActivity c = Ui.launch(cn.jalmerel.bidding.home.query.DataConfirmActivity.class, confirm);
        // pageSize=1 suffices because only total is read; keyWordType=2, isFuzzyMatching=0 and
        // bidProcessId=0 are the expected counterparts of the DataInfo fields.
        String n = Backend.field(api("/jrzb-search/api/dataSearch/searchAllDataInfoList", "curPage=1&pageSize=1&keyWord=地铁&keyWordType=2&isFuzzyMatching=0&bidProcessId=0"), "total");
        assertTrue(Ui.waitFor(() -> Ui.texts(c).contains("[已为您筛选" + n + "条数据]"), 5000));
        // Confirming as a member must record a list export of n notices sent to the verified
        // address.
        c.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Ui.waitFor(() -> api("/jrzb-export/api/exportRecord/getMyExportList", "curPage=1&pageSize=50").contains("招标信息列表导出（" + n + "条）"), 5000));
        assertTrue(api("/jrzb-export/api/exportRecord/getMyExportList", "curPage=1&pageSize=50").contains("已发送至vip2@example.com"));

        // A non-member is logged in while the same confirm screen stays open.
        Session.loginBySms("13960000150");
        Ui.settle(600);
        c.findViewById(R.id.btn_confirm).performClick();
        // Polled until the next started activity is BuyVipActivity; this user's export list must
        // stay empty.
        assertTrue(Ui.waitFor(() -> {
            Intent next = Ui.nextStarted(c);
            return next != null && next.getComponent().getClassName().equals(cn.jalmerel.bidding.user.BuyVipActivity.class.getName());
        }, 5000));
        assertTrue(api("/jrzb-export/api/exportRecord/getMyExportList", "curPage=1&pageSize=50").contains("\"total\":0"));
    }

    /** Two plans deleted in a row: the list reloads after the first while the second's dialog is open, and the named plan goes. */
    @Test
    public void deleteTwoPlansInARow() {
        Session.loginByRequest("13800000002", "Vip12345");
        SubscribeSupport.dropPlans();
        // Three plans make the second delete land while the list is still shifting.
        for (String name : new String[]{"医院", "地铁", "学校"}) {
            SubscribeSupport.addPlan("planName=" + name + "方案&keyWord=" + name);
        }
        SubscribeSetDetailActivity set = Ui.launch(SubscribeSetDetailActivity.class);
        Ui.waitFor(() -> set.adapter.getCount() == 3, 5000);
        // The names at rows 1 and 2 are read before any delete, because rows move up after each
        // reload.
        String second = set.adapter.getItem(1).getPlanName();
        String third = set.adapter.getItem(2).getPlanName();
        // The first delete is confirmed, then row 1's delete is tapped at once: its dialog must
        // name the plan that was second when tapped.
        set.listView.getChildAt(0).findViewById(R.id.tv_subscribe_delete).performClick();
        Ui.find(Ui.dialogView(), "确定").performClick();
        set.listView.getChildAt(1).findViewById(R.id.tv_subscribe_delete).performClick();
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("是否确认删除" + second + "?"));
        // The list reloads to 2 while that dialog is open; confirming must still remove the named
        // plan, leaving only the third.
        assertTrue(Ui.waitFor(() -> set.adapter.getCount() == 2, 5000));
        Ui.clickInDialog("确定");
        assertTrue(Ui.waitFor(() -> set.adapter.getCount() == 1, 5000));
        assertEquals(third, set.adapter.getItem(0).getPlanName());
    }

    /** Picking only the start of a saved push time range keeps the saved end hour. */
    @Test
    public void pickingTheStartHourKeepsTheSavedEndHour() {
        Session.loginBySms("13960000148");
        // A saved range of 10 to 18 is set directly through setUserPush before the screen opens.
        api("/jrzb-behavior/api/pushnew/setUserPush", "pushType=0&pushTimeType=1&startHour=10&endHour=18&isUse=true");
        SubscribeEmailActivity e = Ui.launch(SubscribeEmailActivity.class);
        // The end label shows 18:00 once the saved settings load.
        assertTrue(Ui.waitFor(() -> "18:00".equals(e.tvEndTime.getText().toString()), 5000));
        // The start picker is opened and confirmed at its first value; the save must send
        // startHour 0 with the saved endHour 18.
        e.tvStartTime.performClick();
        Ui.clickInDialog("确定");
        assertTrue(Ui.waitFor(() -> api("/jrzb-behavior/api/pushnew/getUserPushSetList", "pushType=0").contains("\"startHour\":0,\"endHour\":18"), 5000));
    }
}
