/*
 * Handles JPush broadcasts by branching on the Intent action. Every action first has its extras
 * copied into the pushExtras map, which the branches then read. Custom messages are re-posted on
 * the default EventBus. A tapped notification goes to handleNotificationOpened, which stores a
 * push type on the GyApplication singleton, opens MainActivity with a tab extra chosen from that
 * type, clears all notifications and posts the "subscribe_new_bidid" event. The other actions are
 * only logged. Any exception in onReceive is caught and printed, so one bad payload never crashes
 * the receiver.
 */
package cn.jalmerel.bidding.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.bean.home.NewPushIdRoot;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
    public Gson gson = new Gson();
    /**
     * Replaced with a fresh map on every parseExtras call. It therefore holds only the extras of
     * the broadcast currently being handled.
     */
    public Map<String, Object> pushExtras;

    /**
     * Copies each key and value of the bundle into a new map. A null bundle makes keySet throw,
     * and the catch in onReceive then swallows that broadcast.
     */
    public final Map<String, Object> parseExtras(Bundle bundle){
        pushExtras = new HashMap<>();
        for (String key : bundle.keySet()){
            pushExtras.put(key, bundle.get(key));
        }
        return pushExtras;
    }

    /**
     * Opens MainActivity for a tapped notification and chooses the starting screen from the push
     * type.
     */
    public final void handleNotificationOpened(Context context,Bundle bundle){
        Log.i("MessageReceiver", "the app process is dead");
        if (bundle == null) {
            return;
        }
        // pushType is read from the extra JSON payload; when it is missing or unreadable the value
        // stays 0, which falls through to the default branch.
        int pushType = bundle.getInt("pushType");
        String extraJsonStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extraJsonStr != null) {
            try {
                pushType = new JSONObject(extraJsonStr).optInt("pushType", pushType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The type is stored on the application singleton and then read back from there for the
        // routing below, so other code that reads getSubscribeType sees the same value.
        GyApplication.instance.setSubscribeType(pushType);
        Intent intent = new Intent(context, MainActivity.class);//自定义打开的界面
        // Push type 1 maps to extra value 2, type 10 maps to 3, and every other type, including 0,
        // maps to 0. The extra is keyed by MainActivity's simple class name.
        // FLAG_ACTIVITY_NEW_TASK is needed because the Context comes from a receiver, not an
        // Activity.
        if (1 == GyApplication.instance.getSubscribeType()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivity.class.getSimpleName(), 2);
            context.startActivity(intent);
        } else if (10 == GyApplication.instance.getSubscribeType()){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivity.class.getSimpleName(), 3);
            context.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivity.class.getSimpleName(), 0);
            context.startActivity(intent);
        }
        // Runs after the activity has been started, so every notification in the shade is removed
        // once any one of them is opened.
        JPushInterface.clearAllNotifications(context);
        EventBus.getDefault().post("subscribe_new_bidid");

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            Bundle bundle = intent.getExtras();
            LogUtil.logError("[MessageReceiver] onReceive - " + intent.getAction());
            // Must run before the branches below, because they test and read pushExtras rather
            // than the bundle.
            parseExtras(bundle);

            if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtil.logError("[MessageReceiver] 接收Registration Id : " + regId);


            } else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtil.logError("[MessageReceiver] 接收到推送下来的自定义消息: ");
                if(pushExtras.containsKey(JPushInterface.EXTRA_MESSAGE)){
                    LogUtil.logError("receive custome message----->"+pushExtras.get(JPushInterface.EXTRA_MESSAGE));

                    // The posted event is the message object itself. EventBus subscribers receive
                    // it by its runtime type.
                    EventBus.getDefault().post(pushExtras.get(JPushInterface.EXTRA_MESSAGE));//发送指定事件推送消息
                }

            } else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtil.logError("[MessageReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                if(pushExtras.containsKey(JPushInterface.EXTRA_EXTRA)){
                    LogUtil.logError("extra_alert----->"+pushExtras.get(JPushInterface.EXTRA_EXTRA));
                    String extraJsonStr=(String) pushExtras.get(JPushInterface.EXTRA_EXTRA);
                    // A malformed extra JSON string throws JSONException here. It is caught by the
                    // outer catch, which also skips the alert and title logging that follow.
                    JSONObject extraJson=new JSONObject(extraJsonStr);
                    if(extraJson.has("extra_message")){
                        String extraMessageStr=extraJson.getString("extra_message");
                        Gson gson=new Gson();
                        NewPushIdRoot newPushIdRoot=gson.fromJson(extraMessageStr, NewPushIdRoot.class);
                    }
                }
                if(pushExtras.containsKey(JPushInterface.EXTRA_ALERT)){
                    LogUtil.logError("extra_alert----->"+pushExtras.get(JPushInterface.EXTRA_ALERT));

                }
                if(pushExtras.containsKey(JPushInterface.EXTRA_NOTIFICATION_TITLE)){
                    LogUtil.logError("extra_notification_title----->"+pushExtras.get(JPushInterface.EXTRA_NOTIFICATION_TITLE));
                }
            } else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtil.logError("[MessageReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                handleNotificationOpened(context,bundle);
            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtil.logError("[MessageReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                LogUtil.logError("[MessageReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


}
