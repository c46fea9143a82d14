/*
 * Static list and time helpers.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ListUtils {

    /**
     * 是否在十五天之内
     *
     * @param timestamp 某个时间戳(单位：秒)
     * @return true : 十五天之内
     */
    public static boolean isWithinFifteenDays(long timestamp) {
        // The timestamp is in seconds, so the current time is also brought to seconds. Days are
        // whole-day floors, so a 16-day gap of 1,382,400 s gives 16 and returns false. A gap of
        // zero or a future timestamp also returns false.
        long diff = System.currentTimeMillis() / 1000 - timestamp;
        long days = diff / (60 * 60 * 24);
        return diff > 0 && days <= 15 && days >= 0;
    }


    /**
     * Splits resList into views of count items, with the remainder chunk first. Size 7 with count
     * 3 gives [6,7), [0,3), [3,6). A list no longer than count comes back whole as one entry.
     */
    public static <T> List<List<T>> partition(List<T> resList, int count) {
        List<List<T>> lists = new ArrayList<>();
        int size = resList.size();
        if (size > count) {
            int left = size % count;
            int multi = Math.abs(size / count);
            // left > 0 时, 多创建一个 子集合
            if (left > 0) {
                lists.add(resList.subList(multi * count, size));
            }
            for (int i = 1; i < multi + 1; i++) {
                lists.add(resList.subList((i - 1) * count, i * count));
            }
        } else {
            lists.add(resList);
        }
        return lists;
    }
}
