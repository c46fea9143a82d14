/*
 * Keeps a background service and the push library's PushService running. onCreate registers a
 * repeating alarm that sends a start intent back to this same service every five seconds. Each
 * resulting onStartCommand starts PushService. onDestroy broadcasts a custom action so that a
 * receiver elsewhere can react, and binding is never offered.
 */
package cn.jalmerel.bidding.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import app.util.LogUtil;
import cn.jpush.android.service.PushService;

public class BootService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		AlarmManager localAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on each onCreate,
		// so setRepeating replaces the earlier alarm instead of adding another.
		PendingIntent localPendingIntent = PendingIntent.getService(this, 0,
				new Intent(this,getClass()),
				PendingIntent.FLAG_UPDATE_CURRENT);
		localAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 5000L, localPendingIntent);
		super.onCreate();

		LogUtil.logError("Service onCreate");
	}

	@Override
	public void onDestroy() {
		LogUtil.logError("Service onDestory");
		Intent localIntent = new Intent(
				"com.example.service_destory");
		sendBroadcast(localIntent);
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		LogUtil.logError("Service onStart");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.logError("Service onStartCommand");
		Intent localIntent = new Intent(getApplicationContext(),PushService.class);
		startService(localIntent);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
