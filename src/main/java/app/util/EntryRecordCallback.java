/*
 * Receives the response to the first-entry record request that TrackManager.recordFirstEntry
 * sends. After calling super, onAfter sets RECORD_ENTER_<entryType> to true, the flag
 * recordFirstEntry checks before sending. The flag is therefore written on the after hook, while
 * onSuccess and onFail stay empty.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.CommonRoot;

import app.net.callback2.NetCallback;

/**
 * 首次入口记录回调
 */
public class EntryRecordCallback extends NetCallback<CommonRoot> {

    public final int entryType;
    public final TrackManager tracker;

    public EntryRecordCallback(TrackManager tracker, int entryType) {
        this.tracker = tracker;
        this.entryType = entryType;
    }

    @Override
    public void onFail(String message) {
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        SharedPreferences prefs = GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
        // The key must match the one read in recordFirstEntry; for entryType 3, both use
        // "RECORD_ENTER_3".
        prefs.edit().putBoolean("RECORD_ENTER_" + entryType, true).apply();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onSuccess(CommonRoot response, int id) {
    }
}
