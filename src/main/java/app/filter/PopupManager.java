/*
 * Keeps the local greenDAO copy of server popups and their icon files in step, and picks what to
 * show. requestPopupList posts the query; its callback deletes stale popups and orphan icons,
 * stores fresh rows, then calls refreshIcons, which removes unlisted icons and runs
 * downloadMissingIcons. That method sets the shared remaining counter to the icon count, and each
 * icon is either downloaded or counted as done at once through a PopupDismissListener.
 * getValidPopups and getIconPopup read the stored rows, filter them by the user's flags and the
 * show window, and attach the cached icon path.
 */
package app.filter;

import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.db.DaoSession;
import app.ui.callback.UserCheckView;
import app.util.SharedPrefsUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.ImageBean;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.PopupListRoot;
import cn.jalmerel.bidding.greendao.ImageBeanDao;
import cn.jalmerel.bidding.greendao.PopupBeanDao;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PopupManager {
    /**
     * Created lazily by getInstance; the static helpers take the manager as an argument instead of
     * reading this field.
     */
    public static PopupManager instance = null;
    /**
     * Icons of the current download batch still outstanding; downloadMissingIcons sets it and
     * PopupDismissListener lowers it, firing the update event at zero or below.
     */
    public int remaining = 0;

    /**
     * Entry point used by PopupListCallback after a response is saved.
     */
    public static void refreshIcons(PopupManager popupManager, ArrayList<ImageBean> freshIcons) {
        popupManager.removeUnlistedIcons(freshIcons);
    }

    public static int getRemaining(PopupManager popupManager) {
        return popupManager.remaining;
    }

    // Returns the value before the decrement
    public static int decrementRemaining(PopupManager popupManager) {
        // With remaining 3 this returns 3 and leaves 2.
        int i = popupManager.remaining;
        popupManager.remaining = i - 1;
        return i;
    }

    /**
     * Keeps the icons whose comma separated showUserCondition matches the current user, in input
     * order; an icon with an empty condition is always dropped.
     */
    public static List<ImageBean> filterByUserCondition(List<ImageBean> icons) {
        ArrayList<ImageBean> matched = new ArrayList<>();
        int i = 0;
        while (true) {
            if (i >= icons.size()) {
                break;
            }
            String showUserCondition = icons.get(i).getShowUserCondition();
            // For the condition "0,5" the split gives ["0", "5"], and any accepting token keeps
            // the icon.
            if (!TextUtils.isEmpty(showUserCondition) && matchesUserFlags(showUserCondition.split(",")).booleanValue()) {
                matched.add(icons.get(i));
            }
            i++;
        }
        return matched;
    }

    public static void cleanupStalePopups(List<PopupListRoot.PageContentDTO> pageContents) {
        boolean found;
        try {
            // A null or empty response deletes every PopupBean and returns at once, so
            // cleanupOrphanIcons does not run in that case.
            if (pageContents == null || pageContents.size() == 0) {
                GyApplication.instance.getDaoSession().getPopupBeanDao().deleteAll();
                return;
            }

            AbstractDaoSession daoSession = GyApplication.instance.getDaoSession();
            List<PopupBean> existingList = daoSession.loadAll(PopupBean.class);

            if (existingList != null && existingList.size() > 0) {
                // For each stored popup the response is scanned for the same popupId; only stored
                // popups without a match are deleted.
                for (int i = 0; i < existingList.size(); i++) {
                    int j = 0;
                    while (true) {
                        if (j < pageContents.size()) {
                            if (pageContents.get(j).getPopupId() == existingList.get(i).getPopupId()) {
                                found = true;
                                break;
                            }
                            j++;
                        } else {
                            found = false;
                            break;
                        }
                    }
                    if (!found) {
                        daoSession.delete(existingList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the scan early, but the orphan cleanup below still runs.
            e.printStackTrace();
        }
        // Runs after popup deletion, so icons of popups just removed count as orphans.
        cleanupOrphanIcons();
    }

    /**
     * Deletes each icon row whose popupId no longer has a PopupBean, removing its cached file
     * first.
     */
    public static void cleanupOrphanIcons() {
        try {
            AbstractDaoSession daoSession = GyApplication.instance.getDaoSession();
            List<ImageBean> iconList = daoSession.loadAll(ImageBean.class);

            if (iconList != null && iconList.size() > 0) {
                for (int i = 0; i < iconList.size(); i++) {
                    ImageBean iconBean = iconList.get(i);
                    QueryBuilder<PopupBean> qb = daoSession.queryBuilder(PopupBean.class);
                    qb.where(PopupBeanDao.Properties.PopupId.eq(iconBean.getPopupId()));
                    qb.build();
                    List<PopupBean> popupList = qb.list();

                    if (popupList == null || popupList.size() <= 0) {
                        // If the file exists but cannot be deleted, the row stays, so the next
                        // cleanup tries again; a missing file or an empty path drops the row
                        // directly.
                        if (!TextUtils.isEmpty(iconBean.getIconPath())) {
                            File iconFile = new File(iconBean.getIconPath());
                            if (iconFile.exists()) {
                                if (iconFile.delete()) {
                                    daoSession.delete(iconBean);
                                }
                            } else {
                                daoSession.delete(iconBean);
                            }
                        } else {
                            daoSession.delete(iconBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double checked lazy creation under the class lock.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns position 1 popups in sortBy order, one for each icon that passes the user filter and
     * whose popup is inside its show window; any failure returns what was gathered so far.
     */
    public static List<PopupBean> getValidPopups() {
        List<PopupBean> result = new ArrayList<>();
        AbstractDaoSession daoSession = GyApplication.instance.getDaoSession();

        try {
            QueryBuilder<ImageBean> qb = daoSession.queryBuilder(ImageBean.class);
            qb.where(ImageBeanDao.Properties.ShowPosition.eq(1));
            qb.orderAsc(ImageBeanDao.Properties.SortBy);
            qb.build();
            List<ImageBean> popupImages = qb.list();

            if (popupImages != null && popupImages.size() > 0) {
                List<ImageBean> filteredImages = filterByUserCondition(popupImages);
                if (filteredImages.size() <= 0) {
                    return result;
                }

                for (int i = 0; i < filteredImages.size(); i++) {
                    QueryBuilder<PopupBean> popupQb = daoSession.queryBuilder(PopupBean.class);
                    popupQb.where(PopupBeanDao.Properties.PopupId.eq(filteredImages.get(i).getPopupId()));
                    popupQb.build();
                    List<PopupBean> popupBeans = popupQb.list();

                    if (popupBeans != null && popupBeans.size() > 0) {
                        PopupBean popup = popupBeans.get(0);
                        // The icon path is set on the loaded object only and is not written back,
                        // so callers get the cached file along with the popup.
                        popup.setIconPath(filteredImages.get(i).getIconPath());
                        if (isWithinShowTime(popup.getStartShowTimeStamp(), popup.getEndShowTimeStamp())) {
                            result.add(popup);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Picks one random position 101 icon of the given size that matches the user, and returns its
     * popup with the icon path attached; every miss returns a new empty PopupBean, never null.
     */
    public static PopupBean getIconPopup(int iconSize) {
        AbstractDaoSession daoSession = GyApplication.instance.getDaoSession();

        try {
            QueryBuilder<ImageBean> qb = daoSession.queryBuilder(ImageBean.class);
            qb.where(ImageBeanDao.Properties.ShowPosition.eq(101), ImageBeanDao.Properties.IconSize.eq(iconSize));
            qb.orderAsc(ImageBeanDao.Properties.SortBy);
            qb.build();
            List<ImageBean> iconImages = qb.list();

            if (iconImages != null && iconImages.size() > 0) {
                List<ImageBean> filteredIcons = filterByUserCondition(iconImages);
                if (filteredIcons.size() <= 0) {
                    return new PopupBean();
                }

                // With three matches, nextInt(3) gives index 0, 1 or 2 with equal chance.
                ImageBean selectedIcon = filteredIcons.get(new Random().nextInt(filteredIcons.size()));
                // An icon not yet downloaded is not shown even if its popup is valid, and no other
                // icon is tried.
                if (TextUtils.isEmpty(selectedIcon.getIconPath())) {
                    return new PopupBean();
                }

                QueryBuilder<PopupBean> popupQb = daoSession.queryBuilder(PopupBean.class);
                popupQb.where(PopupBeanDao.Properties.PopupId.eq(selectedIcon.getPopupId()));
                popupQb.build();
                List<PopupBean> popupBeans = popupQb.list();

                if (popupBeans != null && popupBeans.size() > 0) {
                    PopupBean popup = popupBeans.get(0);
                    popup.setIconPath(selectedIcon.getIconPath());
                    if (isWithinShowTime(popup.getStartShowTimeStamp(), popup.getEndShowTimeStamp())) {
                        return popup;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PopupBean();
    }

    /**
     * A logged out user matches only the conditions "0" or "1"; a logged in user with empty flags
     * matches anything; otherwise a condition matches if it is "0" or equals one of the user's
     * comma separated flags.
     */
    public static Boolean matchesUserFlags(String[] conditions) {
        if (!GyApplication.instance.isUserLogined()) {
            for (String condition : conditions) {
                if (condition.equals("0") || condition.equals("1")) {
                    return true;
                }
            }
            return false;
        }

        String userFlags = GyApplication.instance.getUserInfo().getUserFlags();
        if (TextUtils.isEmpty(userFlags)) {
            return true;
        }

        // With the flags "2,7", the conditions ["7"] return true and ["3"] return false.
        String[] userFlagArray = userFlags.split(",");
        for (String condition : conditions) {
            for (String userFlag : userFlagArray) {
                if (condition.equals("0")) {
                    return true;
                }
                if (condition.equals(userFlag)) {
                    return true;
                }
            }
        }
        return false;
    }

    // A bound of 0 or less means no limit on that side
    public static boolean isWithinShowTime(long startTime, long endTime) {
        long currentTime = System.currentTimeMillis();
        // Both ends are inclusive: with start 1000 and end 2000, now 2000 passes and now 2001
        // fails, while start 0 with end 2000 passes at any time up to 2000.
        if (startTime <= 0 || currentTime >= startTime) {
            return endTime <= 0 || currentTime <= endTime;
        }
        return false;
    }

    /**
     * Makes sure one icon file is cached and its path saved, then notifies the listener; an empty
     * URL or an existing file notifies at once, otherwise IconDownloadCallback notifies it after
     * the request.
     */
    public final void downloadIcon(DaoSession daoSession, final ImageBean imageBean, final UserCheckView userCheckView) {
        String iconUrl = imageBean.getIconUrl();
        if (TextUtils.isEmpty(imageBean.getIconUrl())) {
            if (userCheckView != null) {
                userCheckView.checkUserInfo();
            }
            return;
        }

        final String cacheDir = GyApplication.instance.getCacheDir().getPath();
        // The file name is the URL's last segment, so "a/b/icon.png" is cached as
        // cacheDir/icon.png, and two URLs ending in the same name share one file.
        final String fileName = iconUrl.substring(iconUrl.lastIndexOf("/") + 1);
        String filePath = cacheDir + "/" + fileName;

        // A file already present under that name is reused without a request.
        if (new File(filePath).exists()) {
            imageBean.setIconPath(filePath);
            daoSession.update(imageBean);
            if (userCheckView != null) {
                userCheckView.checkUserInfo();
            }
            return;
        }

        OkHttpUtils.get().url(iconUrl).build().execute(
                new IconDownloadCallback(this, cacheDir, fileName, imageBean, daoSession, userCheckView, cacheDir, fileName)
        );
    }

    /**
     * Posts the popup list query with showPosition "0"; PopupListCallback stores the result and
     * triggers icon cleanup and downloads.
     */
    public void requestPopupList() {
        ApiRequest apiRequest = new ApiRequest("/jrzb-pub/api/pubInfo/getPopupList", new String[][]{{"showPosition", "0"}});

        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new PopupListCallback(this));
    }

    /**
     * Starts a batch over every stored icon; remaining is set to the full count so the dismiss
     * listener can tell when the last one is handled.
     */
    public final void downloadMissingIcons() {
        DaoSession daoSession = GyApplication.instance.getDaoSession();
        List<ImageBean> iconList = daoSession.loadAll(ImageBean.class);

        if (iconList != null && iconList.size() > 0) {
            boolean showPopup = SharedPrefsUtils.getBoolean(GyApplication.instance, "is_show_popup", true);
            this.remaining = iconList.size();
            // One listener is shared by the whole batch and carries the popup flag read just
            // above.
            UserCheckView dismissListener = new PopupDismissListener(this, showPopup);

            for (int i = 0; i < iconList.size(); i++) {
                if (TextUtils.isEmpty(iconList.get(i).getIconPath())) {
                    downloadIcon(daoSession, iconList.get(i), dismissListener);
                } else {
                    if (!TextUtils.isEmpty(iconList.get(i).getIconUrl()) && !TextUtils.isEmpty(iconList.get(i).getIconPath())) {
                        // Compares file names: the URL "x/new.png" and the path "/cache/old.png"
                        // differ, so the old file is deleted and fetched again.
                        String urlFileName = iconList.get(i).getIconUrl().substring(iconList.get(i).getIconUrl().lastIndexOf("/") + 1);
                        String pathFileName = iconList.get(i).getIconPath().substring(iconList.get(i).getIconPath().lastIndexOf("/") + 1);

                        // A changed URL means the cached file is outdated
                        if (!urlFileName.equals(pathFileName)) {
                            try {
                                File file = new File(iconList.get(i).getIconPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            downloadIcon(daoSession, iconList.get(i), dismissListener);
                        } else if (!new File(iconList.get(i).getIconPath()).exists()) {
                            downloadIcon(daoSession, iconList.get(i), dismissListener);
                        } else {
                            // The file is cached and current, so it counts as done without a
                            // request.
                            dismissListener.checkUserInfo();
                        }
                    }

                    // An icon with no URL cannot be fetched; downloadIcon only counts it as done.
                    if (TextUtils.isEmpty(iconList.get(i).getIconUrl())) {
                        downloadIcon(daoSession, iconList.get(i), dismissListener);
                    }
                }
            }
        }
    }

    /**
     * Deletes each stored icon whose popupIconId is absent from the fresh list, file first and
     * then row, and then starts downloadMissingIcons; if either list is null or empty, nothing is
     * deleted and no download starts.
     */
    public final void removeUnlistedIcons(ArrayList<ImageBean> freshIcons) {
        AbstractDaoSession daoSession = GyApplication.instance.getDaoSession();
        List<ImageBean> iconList = daoSession.loadAll(ImageBean.class);

        if (iconList != null && iconList.size() != 0 && freshIcons != null && freshIcons.size() != 0) {
            int i = 0;
            while (i < iconList.size()) {
                int j = 0;
                while (true) {
                    if (j < freshIcons.size()) {
                        // A match on any entry keeps the icon and moves on to the next stored one.
                        if (iconList.get(i).getPopupIconId() == freshIcons.get(j).getPopupIconId()) {
                            break;
                        }
                        // Reached the last entry without a match: the stored icon is gone
                        if (j == freshIcons.size() - 1) {
                            try {
                                File file = new File(iconList.get(i).getIconPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            daoSession.delete(iconList.get(i));
                            // After the deletion, j passes the end, so the inner loop exits.
                            j++;
                        } else {
                            j++;
                        }
                    } else {
                        break;
                    }
                }
                i++;
            }
            // Runs once after the scan, over the rows that remain.
            downloadMissingIcons();
        }
    }
}
