/*
 * Handles the user's subscription-settings list for SubscribeSetDataSource. It stores the server's
 * total on the source and sends the settings, or an empty list, to the sender. For page 1 loaded
 * inside a MainActivity, it also calls setShowSubscribe(true) on that activity. The page number
 * comes from the constructor, so one class serves both refresh and loadMore.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetRoot;

import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class SubscribeSetCallback2 extends BaseJsonCallback<SubscribeSetRoot> {
    /**
     * The page this callback answers; only page 1 touches MainActivity.
     */
    public final int page;
    public final ResponseSender sender;
    public final SubscribeSetDataSource owner;

    public SubscribeSetCallback2(SubscribeSetDataSource owner, ResponseSender sender, int page) {
        this.owner = owner;
        this.sender = sender;
        this.page = page;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onSuccess(SubscribeSetRoot response, int id) {
        // The total is recorded before sendData, whatever the page holds.
        SubscribeSetDataSource.setTotal(owner, response.getTotal());


        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
            // The instanceof test guards the cast, so other host activities are skipped. Both
            // branches pass true, so an empty first page also tells MainActivity to show
            // subscriptions. In this branch the data is sent before that call; in the empty branch
            // it is sent after.
            if(SubscribeSetDataSource.getActivity(owner)!= null && page == 1 && SubscribeSetDataSource.getActivity(owner) instanceof  MainActivity){
                ((MainActivity) SubscribeSetDataSource.getActivity(owner)).setShowSubscribe(true);
            }
        } else {
            if(SubscribeSetDataSource.getActivity(owner)!= null && page == 1 && SubscribeSetDataSource.getActivity(owner) instanceof  MainActivity){
                ((MainActivity) SubscribeSetDataSource.getActivity(owner)).setShowSubscribe(true);
            }
            sender.sendData(new ArrayList<SubscribeSetPageContent>());
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport errors go to the shared ErrorHandler with the sender; server-reported failures
        // become plain exceptions in onFail.
        app.error.ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String errorMsg) {
        sender.sendError(new Exception(errorMsg));
    }

}
