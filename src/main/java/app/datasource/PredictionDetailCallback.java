/*
 * Relays the lifecycle of the project prediction detail request to the loader's ResultCallback, in
 * the same way as the tender document callback. It also parses the failure body. When that body
 * holds a CommonRoot with an alert message, the alert is sent as the status with the code raised
 * by 1000; otherwise the original message and status code are passed on.
 */
package app.datasource;

import app.util.StringUtils;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.home.PredictionDetailRoot;

import app.net.callback2.BaseJsonCallback;

import com.shizhefei.utils.NetworkUtils;

//预测
public class PredictionDetailCallback extends BaseJsonCallback<PredictionDetailRoot> {
    public final PredictionLoader presenter;

    public PredictionDetailCallback(PredictionLoader presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PredictionDetailRoot response, int id) {
        PredictionLoader.getListener(presenter).onSuccess(response.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        PredictionLoader.getListener(presenter).onFinish();
    }

    @Override
    public void onFail(String message) {
        PredictionLoader.getListener(presenter).onFailure(message);
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);

        // With no network, the listener gets a bare Exception and onStart is skipped.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            PredictionLoader.getListener(presenter).onError(new Exception());
            return;
        }
        PredictionLoader.getListener(presenter).onStart();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        PredictionLoader.getListener(presenter).onError(e);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
    }

    @Override
    public void onFail(String message, int statusCode, String body) {
        super.onFail(message, statusCode, body);
        // A body that is not valid JSON is caught and logged, and no status is reported.
        try {
            // An empty body falls through to the plain message and status code.
            if (!StringUtils.isEmpty(body)){
                com.google.gson.Gson gson = new com.google.gson.Gson();
                CommonRoot bean = gson
                        .fromJson(body, CommonRoot.class);
                // For example, a 400 response whose body carries an alert message reaches onStatus
                // as that message with code 1400, while a body without one gives the original
                // message with 400.
                if (bean!=null&& bean.getJsonContent()!=null&&!StringUtils.isEmpty(bean.getJsonContent().getAlertMessage())){
                    if (PredictionLoader.getListener(presenter)!=null){
                        PredictionLoader.getListener(presenter)
                                .onStatus(bean.getJsonContent().getAlertMessage(),statusCode+1000);
                    }
                }else {
                    if (PredictionLoader.getListener(presenter)!=null){
                        PredictionLoader.getListener(presenter).onStatus(message,statusCode);
                    }
                }
            }else {
                if (PredictionLoader.getListener(presenter)!=null){
                    PredictionLoader.getListener(presenter).onStatus(message,statusCode);
                }
            }
        }catch (com.google.gson.JsonSyntaxException e){
            e.printStackTrace();
        }
    }
}
