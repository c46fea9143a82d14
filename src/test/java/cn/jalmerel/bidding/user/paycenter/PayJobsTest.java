/*
 * Robolectric tests of the membership payment flows: the pay centre's three tabs, WeChat Pay,
 * Alipay and bank-transfer orders, the member pay sheet on a notice detail page, and the page
 * shown after a payment. Most tests register a fresh phone number, so the order list they read
 * back holds only their own orders. They then open a screen, drive it by clicking views and poll
 * with Ui.waitFor for the asynchronous answers. Last, they check screen texts, the toast and the
 * orders the backend recorded, read through PaySupport.orders. setUp must point the backend before
 * any pay screen opens.
 */
package cn.jalmerel.bidding.user.paycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.jalmerel.bidding.user.paycenter.PaySupport.find;
import static cn.jalmerel.bidding.user.paycenter.PaySupport.orders;
import static cn.jalmerel.bidding.support.Ui.toast;

import android.content.Intent;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.user.BillApplyActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.MemberPrivilegesActivity;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import cn.jalmerel.bidding.user.UserOrderListActivity;
import cn.jalmerel.bidding.user.pay.PayBusinessDialogFragment;
import cn.jalmerel.bidding.user.pay.PaySVipDialogFragment;
import cn.jalmerel.bidding.user.pay.PayUserDialogFragment;
import cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The membership centre, WeChat Pay, Alipay, the pay sheets, the transfer and the page after payment. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Before
    public void setUp() {
        // PaySupport.point() throws when ApiUrls.PayUrls already points at another host, so a test
        // that opened a pay screen too early fails here instead of sending its orders elsewhere.
        PaySupport.point();
    }

    /**
     * Every test here passes PayType 1, which opens the centre on the personal tab.
     */
    static PayMainActivity openCentre(int payType) {
        return Ui.launch(PayMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayMainActivity.class).putExtra("PayType", payType));
    }

    /** The centre opens on the personal tab with the recommended package less the new user's coupon; SVIP and enterprise tabs load theirs. */
    @Test
    public void centreShowsThreeTabsWithPackagesAndCoupon() {
        // A number no other test uses keeps this user's order list empty until this test pays.
        Session.registerByRequest("13980000001", "Pay12345");
        PayMainActivity a = openCentre(1);
        // The packages load asynchronously, so the adapter is polled for instead of read at once.
        assertTrue(Ui.waitFor(() -> a.userVipFragment.getAdapter() != null, 10000));
        assertEquals(3, a.userVipFragment.getAdapter().getItemCount());
        assertEquals(3, (int) a.userVipFragment.selectedContent.getMonth());
        // 448 is the recommended 3-month price less the new user's coupon of 50, the same 498 less
        // 50 that the after-payment test shows.
        assertEquals("确认协议并支付 ¥448", a.payButtonText.getText().toString());
        // Ui.texts(a) is the failure message, so a mismatch prints every text on screen.
        assertTrue(Ui.texts(a), Ui.texts(a).contains("[已节省50元]"));

        a.findViewById(R.id.tab_svip).performClick();
        // The SVIP fragment may not exist until its tab is clicked, so the wait checks for null
        // before reading its package.
        assertTrue(Ui.waitFor(() -> a.sVipFragment != null && a.sVipFragment.selectedContent != null, 10000));
        assertEquals(1, (int) a.sVipFragment.selectedContent.getVipType());
        assertEquals("确认协议并支付 ¥2948", a.payButtonText.getText().toString());

        a.findViewById(R.id.tab_business).performClick();
        assertTrue(Ui.waitFor(() -> a.businessVipFragment != null && PayBusinessVipFragment.getSelectedPackage(a.businessVipFragment) != null, 10000));
        assertTrue(Ui.texts(a), Ui.texts(a).contains("[¥5998]"));
        // The business price ¥5998 less the coupon of 50 gives the ¥5948 on the button.
        assertEquals("确认协议并支付 ¥5948", a.payButtonText.getText().toString());
    }

    /** Paying by WeChat records the order, the stand-in answers unpaid and the user stays a non-member. */
    @Test
    public void weChatPayLeavesOrderUnpaidAndUserNonMember() {
        Session.registerByRequest("13980000002", "Pay12345");
        PayMainActivity a = openCentre(1);
        assertTrue(Ui.waitFor(() -> a.userVipFragment.selectedContent != null, 10000));
        // rb_weichat picks WeChat Pay; the click on llayout then submits the order.
        a.userVipFragment.rootView.findViewById(R.id.rb_weichat).performClick();
        a.userVipFragment.rootView.findViewById(R.id.llayout).performClick();
        assertTrue(Ui.waitFor(() -> toast().contains("未支付"), 10000));
        // State "0" lists the unpaid orders; exactly one is expected because this user is new.
        List<Map<String, Object>> unpaid = orders("0");
        assertEquals(1, unpaid.size());
        assertEquals("微信支付", unpaid.get(0).get("rechargeTypeName"));
        // 44800 is the ¥448 on the button times 100.
        assertEquals(44800.0, ((Number) unpaid.get(0).get("rechargemoney")).doubleValue(), 0);

        // Clearing the cached user first makes the wait below see only the reloaded user, whose
        // unpaid count includes the new order.
        GyApplication.instance.setUserInfo(null);
        GyApplication.instance.loadUserInfoFromHttp(null);
        assertTrue(Ui.waitFor(() -> GyApplication.instance.getUserInfo() != null && GyApplication.instance.getUserInfo().getNoPayCount() == 1, 10000));
        assertFalse(GyApplication.instance.isUserMember());
        // An unpaid answer leaves the centre open instead of finishing it.
        assertFalse(a.isFinishing());
    }

    /** Alipay on the SVIP tab records an unpaid Alipay order. */
    @Test
    public void alipayOnSvipTabLeavesOrderUnpaid() {
        Session.registerByRequest("13980000003", "Pay12345");
        PayMainActivity a = openCentre(1);
        a.findViewById(R.id.tab_svip).performClick();
        assertTrue(Ui.waitFor(() -> a.sVipFragment != null && a.sVipFragment.selectedContent != null, 10000));
        // No pay method was tapped, yet the order below is an Alipay one: the SVIP tab starts on
        // Alipay, and btn_back submits it.
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(Ui.waitFor(() -> toast().contains("未支付"), 10000));
        List<Map<String, Object>> unpaid = orders("0");
        assertEquals("支付宝", unpaid.get(0).get("rechargeTypeName"));
        assertEquals("超级VIP 12个月", unpaid.get(0).get("orderTitle"));
        // State "200" lists paid orders; none may exist after an unpaid answer.
        assertTrue(orders("200").isEmpty());
    }

    /**
     * A free user past the day's 20 notice details gets the member pay sheet on the detail page
     * (server answer 100); its SVIP sheet pays by WeChat and the order is left unpaid.
     */
    @Test
    public void detailPagePaySheetRecordsUnpaidOrder() {
        Session.registerByRequest("13980000004", "Pay12345");
        // Ids 100001 to 100020 use up the user's 20 free detail views, so opening 100021 below is
        // the 21st and brings the pay sheet.
        for (int i = 1; i <= 20; i++) {
            PaySupport.api("/jrzb-search/api/searchnew/searchBidInfo", "id=" + (100000 + i));
        }
        BidInfoDetailActivity a = Ui.launch(BidInfoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BidInfoDetailActivity.class).putExtra("Bid_InfomationId", "100021"));
        // The sheet is a fragment of the detail activity; find gives the first fragment of the
        // class, or null while it is not yet added.
        assertTrue(Ui.waitFor(() -> find(a.getSupportFragmentManager().getFragments(), MemberPayDialog.class) != null, 10000));
        MemberPayDialog sheet = find(a.getSupportFragmentManager().getFragments(), MemberPayDialog.class);
        // The sheet's pages are its child fragments and their packages load late, so the adapter
        // is awaited too.
        assertTrue(Ui.waitFor(() -> {
            PayUserDialogFragment f = find(sheet.getChildFragmentManager().getFragments(), PayUserDialogFragment.class);
            return f != null && f.adapter != null;
        }, 10000));
        assertEquals(3, find(sheet.getChildFragmentManager().getFragments(), PayUserDialogFragment.class).adapter.getItemCount());

        // layout_s_vip is in the sheet's dialog window, not the activity, so it is looked up
        // through getDialog().
        sheet.getDialog().findViewById(R.id.layout_s_vip).performClick();
        assertTrue(Ui.waitFor(() -> {
            PaySVipDialogFragment f = find(sheet.getChildFragmentManager().getFragments(), PaySVipDialogFragment.class);
            return f != null && f.selectedContent != null;
        }, 10000));
        PaySVipDialogFragment svip = find(sheet.getChildFragmentManager().getFragments(), PaySVipDialogFragment.class);
        svip.rootView.findViewById(R.id.payMode_wx).performClick();
        svip.rootView.findViewById(R.id.submitPayBtn).performClick();
        assertTrue(Ui.waitFor(() -> toast().contains("未支付"), 10000));
        List<Map<String, Object>> unpaid = orders("0");
        // The sheet's SVIP page preselects 3 months, whereas the centre's SVIP tab preselects 12.
        assertEquals("超级VIP 3个月", unpaid.get(0).get("orderTitle"));
        assertEquals("微信支付", unpaid.get(0).get("rechargeTypeName"));

        sheet.getDialog().findViewById(R.id.layout_business).performClick();
        assertTrue(Ui.waitFor(() -> {
            PayBusinessDialogFragment f = find(sheet.getChildFragmentManager().getFragments(), PayBusinessDialogFragment.class);
            return f != null && f.pageContent != null;
        }, 10000));
        PayBusinessDialogFragment business = find(sheet.getChildFragmentManager().getFragments(), PayBusinessDialogFragment.class);
        // One tap on the increase button moves the business package to type 4, priced 7997.
        business.increaseButton.performClick();
        assertTrue(Ui.waitFor(() -> business.pageContent.getPricingPackageType() != null && business.pageContent.getPricingPackageType() == 4, 10000));
        assertEquals(7997, (int) business.pageContent.getPrice());
    }

    /** The SVIP tab hides its own label beside its cursor and keeps the recommended 12-month package when the pay method changes. */
    @Test
    public void svipTabKeepsRecommendedPackageAfterPayMethodSwitch() {
        Session.registerByRequest("13980000021", "Pay12345");
        PayMainActivity a = openCentre(1);
        a.findViewById(R.id.tab_svip).performClick();
        // Checked right after the click with no wait: the label of the chosen tab is hidden and
        // the other tab's label stays visible.
        assertEquals(android.view.View.GONE, a.sVipTabLabel.getVisibility());
        assertEquals(android.view.View.VISIBLE, a.businessTabLabel.getVisibility());
        assertTrue(Ui.waitFor(() -> a.sVipFragment != null && a.sVipFragment.selectedContent != null, 10000));
        a.sVipFragment.rootView.findViewById(R.id.pay_option_wxpay).performClick();
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(Ui.waitFor(() -> toast().contains("未支付"), 10000));
        // The title still reads 12 months after the pay method changed, so that change did not
        // reselect the package.
        assertEquals("超级VIP 12个月", orders("0").get(0).get("orderTitle"));
    }

    /** The centre recreated with its saved pages shows one personal page, not a new one over the restored one. */
    @Test
    public void recreatedCentreKeepsOnePage() {
        Session.registerByRequest("13980000022", "Pay12345");
        // setup() runs the activity up to resumed, so the personal page has been added before the
        // recreate.
        org.robolectric.android.controller.ActivityController<PayMainActivity> c = org.robolectric.Robolectric.buildActivity(PayMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayMainActivity.class).putExtra("PayType", 1)).setup();
        // recreate() destroys the activity and builds a new one from its saved state, which
        // restores the fragments it had added.
        PayMainActivity a = c.recreate().get();
        List<androidx.fragment.app.Fragment> pages = a.getSupportFragmentManager().getFragments();
        // A count of 2 here would mean onCreate added a new personal page on top of the restored
        // one.
        assertEquals(1, pages.stream().filter(f -> f instanceof PayUserVipFragment).count());
        assertTrue(a.userVipFragment.isAdded() && !a.userVipFragment.isHidden());
    }

    /** Choosing the bank transfer opens its page with the package's account details; an uploaded voucher is kept for the package. */
    @Test
    public void transferShowsAccountAndKeepsUploadedVoucher() throws Exception {
        Session.registerByRequest("13980000005", "Pay12345");
        PayMainActivity a = openCentre(1);
        assertTrue(Ui.waitFor(() -> a.userVipFragment.selectedContent != null, 10000));
        // Choosing the transfer starts TransferPayActivity instead of paying in place;
        // Ui.nextStarted reads that intent.
        a.userVipFragment.rootView.findViewById(R.id.rb_transfer_pay).performClick();
        Intent next = Ui.nextStarted(a);
        assertEquals(TransferPayActivity.class.getName(), next.getComponent().getClassName());

        // Launching from the captured intent carries the chosen package, whose title and account
        // the page then shows.
        TransferPayActivity t = Ui.launch(TransferPayActivity.class, next);
        assertTrue(Ui.waitFor(() -> t.payInfo != null, 10000));
        assertTrue(Ui.texts(t), Ui.texts(t).contains("[VIP会员 3个月]"));
        assertEquals("示例信息科技有限公司", t.accountNameView.getText().toString());

        // the picker ignores taps within 600 ms of the device's start (its double-tap guard)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The upload button asks first; confirming in the dialog starts the picker, whose intent
        // is captured to answer it.
        t.findViewById(R.id.btn_upload).performClick();
        Ui.clickInDialog("确定");
        Intent picker = org.robolectric.Shadows.shadowOf(t).getNextStartedActivity();
        java.io.File jpg = java.io.File.createTempFile("voucher", ".jpg");
        // Only the JPEG start and end markers around three bytes, enough for a readable file with
        // a .jpg name.
        java.nio.file.Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(jpg.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        // The picker's result is delivered under extra_result_media, as a list holding the one
        // picked file.
        org.robolectric.Shadows.shadowOf(t).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        assertTrue(Ui.waitFor(() -> toast().contains("待审核"), 10000));

        // A second launch from the same intent reloads the package from the backend, so the
        // voucher URL comes from the upload that was kept.
        TransferPayActivity again = Ui.launch(TransferPayActivity.class, next);
        assertTrue(Ui.waitFor(() -> again.payInfo != null, 10000));
        assertTrue(again.credentialsFileUrl, again.credentialsFileUrl.contains("/files/"));
        assertEquals("对公转账", orders("0").get(0).get("rechargeTypeName"));
    }

    /** A picked voucher whose file is gone is not left shown as attached; the user is told to pick again. */
    @Test
    public void transferVoucherThatCannotBeReadIsNotShown() {
        Session.registerByRequest("13980000015", "Pay12345");
        // Opened without an intent, so no package is loaded and only the voucher handling is
        // exercised.
        TransferPayActivity t = Ui.launch(TransferPayActivity.class);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(new java.io.File(System.getProperty("java.io.tmpdir"), "gone-voucher.jpg").getPath());
        // as the pick shows it before the upload
        t.photoImage.setVisibility(android.view.View.VISIBLE);
        // The file at this path is never created, so reading it fails and the preview set visible
        // above must be hidden again.
        t.handleSelectedMedia(media);
        assertTrue(Ui.waitFor(() -> toast().contains("请重新选择"), 5000));
        assertEquals(android.view.View.GONE, t.photoImage.getVisibility());
    }

    /** The page after a payment, as verifyPayResult opens it, shows the amount paid and leads to orders, invoices and a first subscription. */
    @Test
    public void afterPaymentPageLeadsToOrdersInvoiceAndSubscription() {
        Session.loginByRequest("13800000002", "Vip12345");
        // payChannel 1 gives the WeChat caption; the paid amount shown is 498 less 50, which is
        // ¥448.0.
        PaySuccessActivity p = Ui.launch(PaySuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("flag", PayUserVipFragment.class.getSimpleName()).putExtra("payChannel", 1).putExtra("amount", 498.0).putExtra("amountInduce", 50.0));
        assertTrue(Ui.texts(p), Ui.texts(p).contains("[微信支付成功] [¥448.0] [优惠金额：¥50.0]"));
        // The subscription hint is shown only after a later check, so it is awaited.
        assertTrue(Ui.waitFor(() -> p.findViewById(R.id.divider_subscribe_hint).getVisibility() == android.view.View.VISIBLE, 10000));
        p.findViewById(R.id.btn_ok).performClick();
        // Each button starts one activity, read with Ui.nextStarted after each click: orders, then
        // invoice, then subscription.
        assertEquals(UserOrderListActivity.class.getName(), Ui.nextStarted(p).getComponent().getClassName());
        p.findViewById(R.id.btn_apply_invoice).performClick();
        assertEquals(BillApplyActivity.class.getName(), Ui.nextStarted(p).getComponent().getClassName());
        p.findViewById(R.id.tv_subscribe).performClick();
        assertEquals(SubscribeAddInfoActivity.class.getName(), Ui.nextStarted(p).getComponent().getClassName());
    }

    /** A fractional price less a discount is shown as the amount paid, not with the rounding noise of a double subtraction. */
    @Test
    public void afterPaymentPageShowsFractionalAmountExactly() {
        // No user is logged in; payChannel 2 gives the Alipay caption.
        PaySuccessActivity p = Ui.launch(PaySuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("payChannel", 2).putExtra("amount", 99.9).putExtra("amountInduce", 0.8));
        // 99.9 − 0.8 as a plain double subtraction is not exactly 99.1, so the page must round to
        // show ¥99.1.
        assertTrue(Ui.texts(p), Ui.texts(p).contains("[支付宝支付成功] [¥99.1] [优惠金额：¥0.8]"));
    }

    /** The member privileges page (Me grid) shows the privileges page and its button leads through BuyVipActivity to the centre with PayType 1. */
    @Test
    public void privilegesPageLeadsThroughBuyVipToCentre() {
        Session.registerByRequest("13980000006", "Pay12345");
        MemberPrivilegesActivity m = Ui.launch(MemberPrivilegesActivity.class);
        // The privileges HTML loads asynchronously through loadDataWithBaseURL, so the test waits
        // for the shadow to record it.
        assertTrue(Ui.waitFor(() -> org.robolectric.Shadows.shadowOf(m.webView).getLastLoadDataWithBaseURL() != null, 10000));
        assertTrue(org.robolectric.Shadows.shadowOf(m.webView).getLastLoadDataWithBaseURL().data.contains("会员"));
        m.findViewById(R.id.tv_more).performClick();
        Intent buy = Ui.nextStarted(m);
        assertEquals(BuyVipActivity.class.getName(), buy.getComponent().getClassName());
        BuyVipActivity b = Ui.launch(BuyVipActivity.class, buy);
        // BuyVipActivity starts the centre by itself as it opens, without a tap, so the next
        // started intent is read straight away.
        Intent centre = Ui.nextStarted(b);
        assertEquals(PayMainActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals(1, centre.getIntExtra("PayType", 0));
    }
}
