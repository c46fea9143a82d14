/*
 * Forwards each phase of a property detail request to the loader's ResultCallback. Before sending,
 * it calls onStart, or onError when offline. The result then goes to the view as content, a
 * failure message, a status with code, or an exception, followed by onFinish after the base
 * class's onAfter. Every handler except the two-argument onFail reads loader.view without a null
 * check.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.PropertyDetailsRoot;

import com.shizhefei.utils.NetworkUtils;

import app.net.callback2.NetCallback;
import okhttp3.Request;

import okhttp3.Call;

public class PropertyDetailsCallback extends NetCallback<PropertyDetailsRoot> {

    public final PropertyDetailsLoader loader;
    public PropertyDetailsCallback(PropertyDetailsLoader loader){
           this.loader = loader;
    }

    @Override public void onSuccess(PropertyDetailsRoot bean, int id) {
        loader.view.onSuccess(bean.getJsonContent());
    }

    @Override public void onError(Call call, Exception e, int id) {
        loader.view.onError(e);
    }

    @Override
    public void onFail(String message, int code){
        super.onFail(message,code);
        if(loader.view != null){
            loader.view.onStatus(message,code);
        }
    }

    @Override public void onAfter(int id) {
        super.onAfter(id);
        loader.view.onFinish();
    }

    @Override public void onFail(String message) {
        loader.view.onFailure(message);
    }

    @Override public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Offline, the view gets onError with an exception that has no message, and onStart is
        // skipped.
        if(!NetworkUtils.hasNetwork(GyApplication.instance)){
            loader.view.onError(new Exception());
        }else {
            loader.view.onStart();
        }
    }
}
