/*
 * Handles the popup list response. It first drops stored popups and icons that are no longer
 * listed, then turns each entry into a PopupBean and its ImageBean icon rows in the greenDAO
 * session. Finally it hands the new icon set to PopupManager.refreshIcons, which removes unlisted
 * icons and starts downloads. Entry order sets sortBy, so later queries ordered by it follow the
 * server order. The domain list, when present, is saved as JSON in preferences.
 */
package app.filter;

import android.text.TextUtils;

import app.net.callback2.NetCallback;
import app.util.SpUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.ImageBean;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.PopupListRoot;
import cn.jalmerel.bidding.greendao.ImageBeanDao;

import com.google.gson.Gson;

import okhttp3.Request;

import org.greenrobot.greendao.AbstractDaoSession;

import java.util.ArrayList;
import java.util.List;

public class PopupListCallback extends NetCallback<PopupListRoot> {
    public final PopupManager manager;

    public PopupListCallback(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(PopupListRoot response, int id) {
        // This runs before any insert, so only popups missing from this response are deleted; rows
        // for listed ids are replaced below.
        PopupManager.cleanupStalePopups(response.getPageContent());
        AbstractDaoSession daoSession = GyApplication.instance.getDaoSession();
        // Collects every icon built from this response; it becomes the keep-list for
        // removeUnlistedIcons.
        ArrayList<ImageBean> iconList = new ArrayList<>();

        for (int i = 0; i < response.getPageContent().size(); i++) {
            PopupListRoot.PageContentDTO pageContent = response.getPageContent().get(i);
            PopupBean bean = new PopupBean();

            // Jump fields are copied only when a jump URL exists, and the relate id is checked on
            // its own, so either can stay unset.
            if (pageContent.getEventParameterMap() != null && !TextUtils.isEmpty(pageContent.getEventParameterMap().getJumpUrl())) {
                bean.setUrlType(pageContent.getEventParameterMap().getUrlType());
                bean.setJumpUrl(pageContent.getEventParameterMap().getJumpUrl());
            }
            if (pageContent.getEventParameterMap() != null && !TextUtils.isEmpty(pageContent.getEventParameterMap().getRelateId())) {
                bean.setRelateId(pageContent.getEventParameterMap().getRelateId());
            }
            bean.setEndShowTimeStamp(pageContent.getEndShowTimeStamp());
            bean.setStartShowTimeStamp(pageContent.getStartShowTimeStamp());
            bean.setIntervalDuration(pageContent.getIntervalDuration());
            bean.setPopupId(pageContent.getPopupId());
            bean.setShowContent(pageContent.getShowContent());
            bean.setShowPosition(pageContent.getShowPosition());
            bean.setEnvironmentType(pageContent.getEnvironmentType());
            bean.setShowUserCondition(pageContent.getShowUserCondition());
            bean.setShowDuration(pageContent.getShowDuration());
            bean.setShowType(pageContent.getShowType());
            bean.setIntervalDuration(pageContent.getIntervalDuration());
            bean.setTitle(pageContent.getTitle());
            bean.setTriggerEvent(pageContent.getTriggerEvent());
            bean.setIconUrl(pageContent.getIconUrl());
            // Positions start at 1, so the third entry gets sortBy 3.
            bean.setSortBy(i + 1);

            // Position 101 entries carry a list of icons; each becomes its own ImageBean, which
            // getIconPopup later reads by size.
            if (bean.getShowPosition() == 101 && pageContent.getListPopupIconVO() != null) {
                for (int j = 0; j < pageContent.getListPopupIconVO().size(); j++) {
                    ImageBean image = new ImageBean();
                    image.setIconUrl(pageContent.getListPopupIconVO().get(j).getIconUrl());
                    image.setIconSize(pageContent.getListPopupIconVO().get(j).getIconSize());
                    image.setPopupId(pageContent.getListPopupIconVO().get(j).getPopupId());
                    image.setPopupIconId(pageContent.getListPopupIconVO().get(j).getPopupIconId());
                    image.setShowPosition(pageContent.getShowPosition());
                    image.setShowUserCondition(pageContent.getShowUserCondition());
                    // For bean sortBy 2, the icons get 5, 6, 7 and so on (2 * 2 + j + 1).
                    image.setSortBy(bean.getSortBy() * 2 + j + 1);
                    iconList.add(image);
                    // Keep the already downloaded file of a stored icon with the same id
                    List<ImageBean> imageList = daoSession.queryBuilder(ImageBean.class)
                            .where(ImageBeanDao.Properties.PopupIconId.eq(image.getPopupIconId()))
                            .build().list();
                    // The new row keeps the earlier iconPath, so the cached file is not fetched
                    // again; without a stored path the icon is saved with none and is downloaded
                    // later.
                    if (imageList != null && imageList.size() > 0) {
                        ImageBean existingImage = imageList.get(0);
                        if (!TextUtils.isEmpty(existingImage.getIconPath())) {
                            image.setIconPath(existingImage.getIconPath());
                            daoSession.insertOrReplace(image);
                        } else {
                            daoSession.insertOrReplace(image);
                        }
                    } else {
                        daoSession.insertOrReplace(image);
                    }
                }
            }

            // Positions 1 and 201 use the entry's own iconUrl as a single icon; getValidPopups
            // reads the position 1 rows.
            if (bean.getShowPosition() == 1 || bean.getShowPosition() == 201) {
                ImageBean icon = new ImageBean();
                icon.setIconUrl(pageContent.getIconUrl());
                icon.setPopupId(pageContent.getPopupId());
                // Offset keeps the popup's own icon id apart from list icon ids
                icon.setPopupIconId(pageContent.getPopupId() + 10000);
                icon.setShowPosition(pageContent.getShowPosition());
                icon.setShowUserCondition(pageContent.getShowUserCondition());
                // Bean sortBy 3 gives this icon sortBy 4.
                icon.setSortBy(bean.getSortBy() + 1);
                daoSession.insertOrReplace(icon);
                iconList.add(icon);
            }

            // The popup row is saved after its icons.
            daoSession.insertOrReplace(bean);
        }

        // Called only after every entry is saved; with an empty icon list nothing is removed and
        // no download starts.
        PopupManager.refreshIcons(this.manager, iconList);

        // An absent or empty domain list leaves the previously stored value in place.
        if (response.getListDomain() != null && response.getListDomain().size() > 0) {
            String json = new Gson().toJson(response.getListDomain());
            SpUtils.getDefault().putString("listDomain", json);
        }
    }

    /**
     * A failed request changes no stored popups or icons.
     */
    @Override
    public void onFail(String errorMessage) {

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }
}
