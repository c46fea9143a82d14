/*
 * Checks under Robolectric that each push channel's intent action resolves through the manifest to
 * one component of this package, and that starting that component does what the channel needs. The
 * keep-alive service schedules a repeating alarm and starts JPush's service. The HMS service
 * uploads its token and posts data messages on EventBus. The vivo receiver shows toasts, and the
 * keep-alive activities stay out of recents. setUp and tearDown register this instance on the
 * default EventBus around each test, so onEvent collects the String events posted while that test
 * runs.
 */
package cn.jalmerel.bidding.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import backend.BackendServer;
import cn.jalmerel.bidding.receiver.PushMessageReceiverImpl;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.huawei.hms.push.HmsMessageService;
import com.vivo.push.PushClient;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The services and receivers the push SDKs deliver to, found through the manifest by the
 * action their SDK sends, and the keep-alive activities.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {

    /**
     * The Robolectric application; its package manager answers the manifest queries below, and its
     * shadow records started services and sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every String event posted on the default EventBus while this instance is registered, in
     * arrival order; the HMS test counts it to show that an empty data message posts nothing.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.point();
        // EventBus needs at least one @Subscribe method on the registered object, which onEvent
        // provides; only String events reach it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives this test instance, so without this it would keep
        // delivering into an old instance's list.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // With the default posting thread mode this runs inside the post call, so events posted
        // during startCommand are already in the list when the test reads it.
        posted.add(event);
    }

    /** The one service of this package that the action reaches (the SDKs send to the package). */
    private String serviceFor(String action) {
        // setPackage limits the match to this app's own components, and the assertion demands
        // exactly one, so a second service on the same action fails the test.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(new Intent(action).setPackage(app.getPackageName()), 0);
        assertEquals(action, 1, found.size());
        return found.get(0).serviceInfo.name;
    }

    /** #102: JPush's service action; the keep-alive service re-arms itself every 5 s and restarts JPush's service. */
    @Test
    public void jpushServiceAndKeepAliveService() {
        assertEquals(PushService.class.getName(), serviceFor("cn.jiguang.user.service.action"));

        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, which is where the
        // alarm is set and JPush's service is started.
        ServiceController<BootService> boot = Robolectric.buildService(BootService.class).create().startCommand(0, 1);
        // The interval of 5000 ms shows a repeating alarm, and its PendingIntent's saved intent
        // must target BootService itself, so each firing starts it again.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(5000L, alarm.getIntervalMs());
        assertEquals(BootService.class.getName(),
                Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // resolveService proves the manifest declares the started class, so the start would
        // actually be delivered.
        Intent started = Shadows.shadowOf(boot.get()).getNextStartedService();
        assertEquals(cn.jpush.android.service.PushService.class.getName(), started.getComponent().getClassName());
        assertTrue(app.getPackageManager().resolveService(started, 0) != null);

        // Only the last broadcast sent is checked, so broadcasts sent earlier by the service do
        // not affect the outcome.
        boot.destroy();
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        assertEquals("com.example.service_destory", sent.get(sent.size() - 1).getAction());
    }

    /** #103: HMS delivers a new token (uploaded for the logged-in user as type 101) and data messages (posted on EventBus). */
    @Test
    public void huaweiTokenIsUploadedAndItsMessagesPosted() {
        String phone = "13990000104";
        // The token upload is stored under the logged-in phone, so an account is created and
        // logged in first.
        Session.createAccount(phone, "Push1234");
        Session.loginOnScreen(phone, "Push1234");
        assertEquals(MyHmsMessageService.class.getName(), serviceFor(HmsMessageService.ACTION_MESSAGING_EVENT));
        Robolectric.buildService(MyHmsMessageService.class, new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HmsMessageService.EXTRA_TOKEN, "hms-token-104")).create().startCommand(0, 1);
        BackendServer server = Backend.get();
        // The upload is asynchronous: the wait polls for up to 5 s until this phone's registration
        // holds this token, then the whole pair, token and type 101, is compared.
        assertTrue(Ui.waitFor(() -> server.lastPushRegistration(phone) != null
                && "hms-token-104".equals(server.lastPushRegistration(phone)[0]), 5000));
        assertArrayEquals(new String[]{"hms-token-104", "101"}, server.lastPushRegistration(phone));

        // A JSON body and then an empty one are delivered; exactly one event, the JSON text, must
        // be posted, so the empty message is dropped.
        Robolectric.buildService(MyHmsMessageService.class, new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HmsMessageService.EXTRA_DATA, "{\"pushType\":1}")).create().startCommand(0, 1);
        Robolectric.buildService(MyHmsMessageService.class, new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HmsMessageService.EXTRA_DATA, "")).create().startCommand(0, 1);
        assertEquals(1, posted.size());
        assertEquals("{\"pushType\":1}", posted.get(0));
    }

    /** #104: the vivo receiver gets its id when push is turned on, then pass-through messages and taps (toasts). */
    @Test
    public void vivoReceiverGetsWhatTheVivoServiceSends() {
        Intent message = new Intent(PushClient.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_MESSAGE, "payload-1");
        // The first receiver matching the package-limited broadcast must be
        // PushMessageReceiverImpl.
        assertTrue(Shadows.shadowOf(app).getReceiversForIntent(message).get(0) instanceof PushMessageReceiverImpl);
        app.sendBroadcast(message);
        // The toast text is read only after Ui.settle(20) has run.
        Ui.settle(20);
        assertEquals(" 收到透传通知： payload-1", ShadowToast.getTextOfLatestToast());

        // The notification extra gives the tap callback, checked by prefix and by containing the
        // extra, not by exact text.
        app.sendBroadcast(new Intent(PushClient.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_NOTIFICATION, "tapped"));
        Ui.settle(20);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(" 收到通知点击回调： "));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tapped"));
    }

    /** #105: the ColorOS action reaches the compatible service, the Heytap one the other; each takes its message. */
    @Test
    public void oppoMessagesReachTheServiceOfTheirAction() {
        // The two actions must land on two different services; each is then started with its
        // content extra, and the only check is that starting does not throw.
        assertEquals(PushMessageService.class.getName(), serviceFor(CompatibleDataMessageCallbackService.ACTION));
        assertEquals(AppPushMessageService.class.getName(), serviceFor(DataMessageCallbackService.ACTION));
        Robolectric.buildService(PushMessageService.class, new Intent(CompatibleDataMessageCallbackService.ACTION)
                .putExtra(CompatibleDataMessageCallbackService.EXTRA_CONTENT, "c1")).create().startCommand(0, 1);
        Robolectric.buildService(AppPushMessageService.class, new Intent(DataMessageCallbackService.ACTION)
                .putExtra(DataMessageCallbackService.EXTRA_CONTENT, "c2")).create().startCommand(0, 1);
    }

    /** #106: the keep-alive activities come up and stay out of the recent tasks. */
    @Test
    public void keepAliveActivitiesStartOutOfRecents() throws Exception {
        // The bitwise AND is nonzero only when FLAG_EXCLUDE_FROM_RECENTS is set in the activity's
        // manifest flags.
        for (Class<?> c : new Class<?>[]{SinglePixelActivity.class, SportsActivity.class}) {
            ActivityInfo info = app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, c), 0);
            assertNotEquals(0, info.flags & ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS);
        }
        // Each launch must leave the activity running rather than finishing while it is created.
        assertFalse(Ui.launch(SinglePixelActivity.class).isFinishing());
        assertFalse(Ui.launch(SportsActivity.class).isFinishing());
    }
}
