/*
 * Routes push messages and popups to screens through WebEventHandler, and loads popups for show
 * position "201". Popups come from the local greenDAO store and from the server. loadLocalPopups
 * filters the stored popups and reports them right away, and it also starts requestPopupList,
 * whose PopupListCallback reports server popups to the same listener. A listener can therefore be
 * called twice. Both paths keep only popups whose user condition matches and whose show window is
 * current. Both also supply the domain list, either from the server or from the JSON array stored
 * under the preference key "listDomain".
 */
package app.popup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.bidding.api.ApiRequest;
import app.filter.PopupManager;
import app.util.DialogFactory;
import app.util.SpUtils;
import app.util.WebEventHandler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.company.WebEventInfo;
import cn.jalmerel.bidding.bean.home.MessageListBean;
import cn.jalmerel.bidding.greendao.PopupBeanDao;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public abstract class PopupHelper {

    /**
     * Receives the filtered popups and the domain list. The domain list can be null on the local
     * path.
     */
    public interface OnPopupsLoadedListener {
        void onPopupsLoaded(List<PopupBean> popupBeans, List<String> listDomain);
    }

    /**
     * Turns the message's trigger event and relate id into a web event. If WebEventHandler reports
     * the event as not handled, a confirm dialog offers an update, and confirming calls
     * checkAppVersion. bean must be non-null.
     */
    public static void showPushMessage(final BaseActivity context, MessageListBean bean) {
        if (null == context) {
            return;
        }

        WebEventInfo info = new WebEventInfo();
        info.setTriggerEvent(bean.getTriggerEvent());
        info.setRelateId(bean.getRelateId());

        if (!WebEventHandler.handleWebEvent(context, info)) {
            DialogFactory.getInstance().showConfirmCancelDialog("提示", "该消息类型暂不支持查看请更新至最新版", "立即更新", context, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    context.checkAppVersion();
                }
            });
        }
    }

    /**
     * Returns false for a null context. Otherwise it returns whatever
     * WebEventHandler.handleWebEvent reports for the popup's event. popupBean must be non-null.
     */
    public static boolean jumpFromPopup(final BaseActivity context, PopupBean popupBean, List<String> listDomain) {
        if (null == context) {
            return false;
        }

        try {
            String tabs = SpUtils.getDefault().getString("listDomain");
            if (!TextUtils.isEmpty(tabs)) {
                Gson gson = new Gson();
                String[] tabList = gson.fromJson(tabs, String[].class);
                if (tabList != null && tabList.length > 0) {
                    List<String> domainList = Arrays.asList(tabList);
                    if (listDomain == null || listDomain.size() <= 0) {
                        new ArrayList<>(domainList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike push messages, popups also carry a jump URL and a URL type into the event.
        WebEventInfo info = new WebEventInfo();
        info.setTriggerEvent(popupBean.getTriggerEvent());
        info.setRelateId(popupBean.getRelateId());
        info.setJumpUrl(popupBean.getJumpUrl());
        info.setUrlType(popupBean.getUrlType());

        return WebEventHandler.handleWebEvent(context, info);
    }

    public static void loadLocalPopups(OnPopupsLoadedListener callback) {
        QueryBuilder<PopupBean> queryBuilder = GyApplication.instance.getDaoSession().queryBuilder(PopupBean.class);
        // ShowPosition is stored as the string "201". The ascending SortBy order is kept through
        // both filters below.
        queryBuilder.where(PopupBeanDao.Properties.ShowPosition.eq("201"));
        queryBuilder.orderAsc(PopupBeanDao.Properties.SortBy);
        queryBuilder.build();
        List<PopupBean> popupBeans = queryBuilder.list();
        ArrayList<PopupBean> list = new ArrayList<>();
        // The server fetch starts before local filtering. On success its callback reports a second
        // list to this same listener.
        requestPopupList(callback);
        for (int i = 0; i < popupBeans.size(); i++) {
            PopupBean popupBean = popupBeans.get(i);
            // A popup with an empty user condition is dropped. Otherwise its comma-separated
            // condition must satisfy PopupManager.matchesUserFlags.
            if(!TextUtils.isEmpty(popupBean.getShowUserCondition()) && PopupManager.matchesUserFlags(popupBean.getShowUserCondition().split(","))) {
                list.add(popupBean);
            }
        }
        String tabs = SpUtils.getDefault().getString("listDomain");
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, which leads to a null domain list. This
        // path has no try block, so malformed JSON throws to the caller.
        String[] tabList = gson.fromJson(tabs, String[].class);

        ArrayList<PopupBean> popups = new ArrayList<>();
        for (PopupBean popupBean : list) {
            if(PopupManager.isWithinShowTime(popupBean.getStartShowTimeStamp(), popupBean.getEndShowTimeStamp())) {
                popups.add(popupBean);
            }
        }

        if (tabList != null && tabList.length > 0) {
            List<String> domainList = Arrays.asList(tabList);
            // The list is copied into an ArrayList because Arrays.asList returns a fixed-size view
            // over the array.
            callback.onPopupsLoaded(popups, new ArrayList<>(domainList));
        } else {
            callback.onPopupsLoaded(popups, null);
        }
    }

    /**
     * Used when a push message is opened. If WebEventHandler does not handle the event,
     * MainActivity is started in a new task with an int extra under its simple class name.
     * pushType 1 maps to 2, pushType 10 maps to 3, and pushType 22 and every other type map to 0.
     */
    public static void openPushTarget(final BaseActivity context, MessageListBean messageListBeans) {
        if (null == context) {
            return;
        }

        WebEventInfo info = new WebEventInfo();
        info.setTriggerEvent(messageListBeans.getTriggerEvent());
        info.setRelateId(messageListBeans.getRelateId());

        if (!WebEventHandler.handleWebEvent(context, info)) {
            Intent intent = new Intent(context, MainActivity.class);
            if (1 == messageListBeans.getPushType()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainActivity.class.getSimpleName(), 2);
                context.startActivity(intent);
            } else if (10 == messageListBeans.getPushType()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainActivity.class.getSimpleName(), 3);
                context.startActivity(intent);
            } else if (22 == messageListBeans.getPushType()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainActivity.class.getSimpleName(), 0);
                context.startActivity(intent);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainActivity.class.getSimpleName(), 0);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Posts showPosition "201" asynchronously. Parsing, filtering and the listener call all happen
     * in PopupListCallback.
     */
    public static void requestPopupList(final OnPopupsLoadedListener callback) {
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPopupList",
                new String[][]{{"showPosition", "201"}});

        OkHttpUtils.postString().url(request.url).content(request.body)
                .build()
                .execute(new PopupListCallback(callback));

    }
}
