/*
 * Stores tracking events with greenDAO and uploads them in batches. saveTrack gives each event a
 * new unique id, inserts it and calls uploadPending. When the static uploading flag is false,
 * uploadPending sends the 100 oldest stored events, ordered by EventStartTime, through
 * uploadTracks; it reads the flag but never sets it, and setUploading is its setter.
 * recordFirstEntry posts one record per entry type, only while enabled is true, and skips types
 * already flagged in preferences.
 */
package app.util;

import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Context;
import android.content.SharedPreferences;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.greendao.TrackBeanDao;

import java.util.List;
import java.util.UUID;

/**
 * 事件埋点管理
 */
public class TrackManager {

    public static TrackManager instance;
    /**
     * Static, so the singleton and the static methods share it.
     */
    public static boolean uploading = false;
    /**
     * Starts false, so recordFirstEntry does nothing until setEnabled(true).
     */
    public static boolean enabled = false;

    /**
     * The raw string from Gson is sent as listBuriedPointRecord, with the current time in
     * milliseconds as curTimeStamp. TrackUploadCallback receives the same list.
     */
    public static void uploadTracks(final List<TrackBean> tracks) {
        final String raw = new com.google.gson.Gson().toJson(tracks);
        ApiRequest request =
                new ApiRequest("/otherdata/jrzb-buriedpoint/api/buriedPoint/addBuriedPointRecord",
                        new String[][]{
                                {"curTimeStamp", System.currentTimeMillis() + ""},
                                {"listBuriedPointRecord", raw}
                        });
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new TrackUploadCallback(tracks));
    }

    public static boolean setUploading(boolean uploading) {
        TrackManager.uploading = uploading;
        // Returns the value just stored.
        return TrackManager.uploading;
    }

    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (TrackManager.class) {
                if (instance == null) {
                    instance = new TrackManager();
                }
            }
        }
        return instance;
    }

    public void saveTrack(final TrackBean bean) {
        if (bean == null) {
            return;
        }
        // A fresh UUID is set on every save and replaces any id the bean already had.
        bean.setEventUniqueId(UUID.randomUUID().toString());

        GyApplication.instance.getDaoSession().insert(bean);
        uploadPending();
    }

    public void setEnabled(boolean enabled) {
        TrackManager.enabled = enabled;
    }

    public void recordFirstEntry(int entryType) {
        if (!enabled) {
            return;
        }
        SharedPreferences prefs = GyApplication.instance.getSharedPreferences(
                "is_first_install", Context.MODE_PRIVATE);
        // Same key that EntryRecordCallback writes. Two calls for one type before the first reply
        // both send, because the flag is written only after a response.
        boolean entryRecorded = prefs.getBoolean(
                "RECORD_ENTER_" + entryType, false);
        if (entryRecorded) {
            return;
        }
        ApiRequest request =
                new ApiRequest("/jrzb-pub/api/firstEntryRecord/add", new String[][]{
                        {"entryType", entryType + ""}
                });
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new EntryRecordCallback(this, entryType));
    }

    public void uploadPending() {
        org.greenrobot.greendao.AbstractDaoSession daoSession = GyApplication.instance.getDaoSession();
        // With 250 stored events and uploading false, the first 100 by EventStartTime are sent.
        // The count only decides whether the list query runs.
        long count = daoSession.queryBuilder(TrackBean.class).count();
        if (!uploading) {
            if (count > 0) {
                List<TrackBean> tracks = daoSession.queryBuilder(TrackBean.class)
                        .orderAsc(TrackBeanDao.Properties.EventStartTime)
                        .limit(100)
                        .build().list();
                uploadTracks(tracks);
            }
        }
    }
}
