/*
 * Relays a proposed-project detail request to ProposedDetailsLoader's current listener. Before
 * sending it reports a start or a no-network error; on success it sends the json content, and it
 * sends finish after completion. Errors, failures and status codes are passed on as they come.
 */
package app.datasource;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.proposed.ProposedDetailsRoot;

import com.shizhefei.utils.NetworkUtils;
import okhttp3.Request;
import okhttp3.Call;


public class ProposedDetailsCallback extends NetCallback<ProposedDetailsRoot> {

    public final ProposedDetailsLoader loader;

    public ProposedDetailsCallback(ProposedDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(ProposedDetailsRoot response, int id) {
        // The listener is fetched at each event, so one swapped in through setDataStateListener
        // while the request runs gets the result.
        ProposedDetailsLoader.getListener(loader).onSuccess(response.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // Sent after the parent's onAfter.
        ProposedDetailsLoader.getListener(loader).onFinish();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (NetworkUtils.hasNetwork(GyApplication.instance)) {
            ProposedDetailsLoader.getListener(loader).onStart();
        } else {
            // A bare exception without a message stands for missing network.
            ProposedDetailsLoader.getListener(loader).onError(new Exception());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ProposedDetailsLoader.getListener(loader).onError(e);
    }

    @Override
    public void onFail(String message) {
    	ProposedDetailsLoader.getListener(loader).onFailure(message);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
        // The status goes out only when a listener is set.
        if (ProposedDetailsLoader.getListener(loader) != null) {
            ProposedDetailsLoader.getListener(loader).onStatus(message, code);
        }
    }

}
