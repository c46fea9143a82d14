/*
 * Converts the server's popup list into PopupBean objects, keeps those whose user condition
 * matches and whose show window is current, and passes them with the response's domain list to the
 * listener. The filtering matches the local path in PopupHelper.loadLocalPopups. onFail is empty,
 * so the listener is never called when the request fails.
 */
package app.popup;

import android.text.TextUtils;

import app.net.callback2.NetCallback;
import app.filter.PopupManager;

import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.PopupListRoot;

import okhttp3.Request;

import java.util.ArrayList;

public class PopupListCallback extends NetCallback<PopupListRoot> {

    /**
     * Receives the server result. It can be the same listener that already got the local popups.
     */
    public final PopupHelper.OnPopupsLoadedListener callback;

    public PopupListCallback(PopupHelper.OnPopupsLoadedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(PopupListRoot data, int totalCount) {
        ArrayList<PopupBean> popupBeans = new ArrayList<>();
        for (int i = 0; i < data.getPageContent().size(); i++) {
            PopupListRoot.PageContentDTO popupBean = data.getPageContent().get(i);
            PopupBean bean = new PopupBean();
            // Jump URL and URL type are copied only when the event map exists and the jump URL is
            // non-empty. The relate id is checked separately, so a popup can have one without the
            // other.
            if(null != popupBean.getEventParameterMap() && !TextUtils.isEmpty(popupBean.getEventParameterMap().getJumpUrl())) {
                bean.setUrlType(popupBean.getEventParameterMap().getUrlType());
                bean.setJumpUrl(popupBean.getEventParameterMap().getJumpUrl());
            }
            if(null != popupBean.getEventParameterMap() && !TextUtils.isEmpty(popupBean.getEventParameterMap().getRelateId())) {
                bean.setRelateId(popupBean.getEventParameterMap().getRelateId());
            }
            bean.setStartShowTimeStamp(popupBean.getStartShowTimeStamp());
            bean.setEndShowTimeStamp(popupBean.getEndShowTimeStamp());
            bean.setIntervalDuration(popupBean.getIntervalDuration());
            bean.setPopupId(popupBean.getPopupId());
            bean.setShowContent(popupBean.getShowContent());
            bean.setShowPosition(popupBean.getShowPosition());
            bean.setEnvironmentType(popupBean.getEnvironmentType());
            bean.setShowUserCondition(popupBean.getShowUserCondition());
            bean.setShowDuration(popupBean.getShowDuration());
            bean.setShowType(popupBean.getShowType());
            bean.setIntervalDuration(popupBean.getIntervalDuration());
            bean.setTitle(popupBean.getTitle());
            bean.setTriggerEvent(popupBean.getTriggerEvent());
            bean.setIconUrl(popupBean.getIconUrl());

            // A popup without a user condition is dropped. The condition is a comma-separated list
            // checked by PopupManager.matchesUserFlags.
            if(!TextUtils.isEmpty(bean.getShowUserCondition()) && PopupManager.matchesUserFlags(bean.getShowUserCondition().split(","))) {
                popupBeans.add(bean);
            }
        }

        // The second pass keeps only popups whose start and end timestamps include the present, as
        // judged by PopupManager.isWithinShowTime.
        ArrayList<PopupBean> popups = new ArrayList<>();
        for (PopupBean popupBean : popupBeans) {
            if(PopupManager.isWithinShowTime(popupBean.getStartShowTimeStamp(), popupBean.getEndShowTimeStamp())) {
                popups.add(popupBean);
            }
        }

        // The domain list is passed through from the response as given.
        callback.onPopupsLoaded(popups, data.getListDomain());
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onAfter(int code) {
        // The super calls are kept so the base callback's before and after hooks still run.
        super.onAfter(code);

    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }
}
