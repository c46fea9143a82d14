/*
 * Wraps named SharedPreferences files from the application instance and caches one wrapper per
 * file name in a static map, so repeated lookups reuse it. Reads fall back to fixed defaults:
 * false, -1 and an empty string. Writes use apply unless a sync flag asks for commit.
 * saveSearchHistory keeps a most-recent-first list of up to four distinct values in one
 * comma-joined string.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import cn.jalmerel.bidding.GyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc: sp存取工具类
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * Keyed by file name only; the mode is used just once, when an entry is first created.
     */
    public static final SimpleArrayMap<String, SpUtils> instances = new SimpleArrayMap<>();
    /**
     * 缓存
     */
    public SharedPreferences prefs;

    //region 获取实例
    public SpUtils(String spName, int mode) {
        // GyApplication.instance must already be set, or this throws before any wrapper exists.
        prefs = GyApplication.instance.getSharedPreferences(spName, mode);
    }

    /**
     * 获取默认名称和Mode的实例
     */
    public static SpUtils getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * 获取指定名称的实例
     */
    public static SpUtils get(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    /**
     * 获取指定名称和Mode的实例
     */
    public static SpUtils getInstance(String spName, int mode) {
        // A null, empty or whitespace-only name maps to the file "spUtils".
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        // A later call with the same name but a different mode returns the wrapper opened with the
        // first mode.
        SpUtils spUtils = instances.get(spName);
        if (null == spUtils) {
            spUtils = new SpUtils(spName, mode);
            instances.put(spName, spUtils);
        }
        return spUtils;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(final String cs) {
        int strLen;
        // The length is cached inside the condition for the loop. Character.isWhitespace decides
        // blankness, so tabs and newlines count as blank.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    //endregion

    public static void saveSearchHistory(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        SpUtils spu = SpUtils.get("Address_HISTORY");
        final String data = spu.getString("Address_HISTORY");
        // Every stored entry ends in a comma, and split drops the trailing empty piece: "b,a,"
        // reads as [b, a].
        String[] datas = data.split(",");
        List<String> list = new ArrayList<String>(Arrays.asList(datas));
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only the first equal entry is removed, so a repeated value moves to the front
                // instead of appearing twice.
                if (value.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }
            // Example: stored "b,a," and value "a" give [b], then [a, b], saved as "a,b,".
            list.add(0, value);
            // At most one entry is dropped, the oldest at the end; adding a fifth distinct value
            // trims the list back to four.
            if (list.size() > 4) {
                list.remove(list.size() - 1);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i) + ",");
            }
            spu.putString("Address_HISTORY", builder.toString());
        } else {
            spu.putString("Address_HISTORY", value + ",");
        }
    }

    /**
     * 清空全部存储数据(使用异步apply方式)
     */
    public void clear() {
        // Uses apply, so the clear is queued and this returns before it reaches disk.
        clearSync(false);
    }

    /**
     * 清空全部存储数据(支持同步和异步方式)
     */
    public void clearSync(boolean useSync) {
        if (useSync) {
            // commit writes synchronously and returns a success flag, which is ignored here; apply
            // queues the write.
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    //region 根据指定key来获取boolean、Long、String值
    public boolean getBoolean(@NonNull String key) {
        return getBooleanWithDefault(key, false);
    }

    public boolean getBooleanWithDefault(@NonNull String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public long getLong(@NonNull String key) {
        // Returns -1 when the key is missing, so a stored -1 can't be told apart from no value.
        return getLongWithDefault(key, -1L);
    }

    public long getLongWithDefault(@NonNull String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(@NonNull String key) {
        return getStringWithDefault(key, "");
    }

    public String getStringWithDefault(@NonNull String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(@NonNull String key, String value) {
        putStringSync(key, value, false);
    }

    /**
     * 存储String类型数据
     */
    public void putStringSync(@NonNull String key, String value, boolean useSync) {
        if (useSync) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putBoolean(@NonNull String key, boolean value) {
        putBooleanSync(key, value, false);
    }

    /**
     * 存储Boolean类型数据
     */
    public void putBooleanSync(@NonNull String key, boolean value, boolean useSync) {
        if (useSync) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
    //endregion
}
