/*
 * Requests one proposed project's details by id and keeps the listener that
 * ProposedDetailsCallback reports to. The listener can be replaced at any time, and replies go to
 * whichever listener is set when they arrive.
 */
package app.datasource;

import app.bidding.api.ApiRequest;
import app.net.callback.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

public class ProposedDetailsLoader {

    public ResultCallback listener;

    public ProposedDetailsLoader(ResultCallback listener) {
        this.listener = listener;
    }

    public void loadProposed(String proposedId) {

        ApiRequest request =
                new ApiRequest("/jrzb-proposed/api/proposedNew/getNewProposedInfoDtl", new String[][] {
                        { "proposedId", proposedId }
                });
        // The request carries no activity tag.
        OkHttpUtils.postString().url(request.url).content(request.body).build()
                .execute(new ProposedDetailsCallback(this));
    }

    public void setDataStateListener(ResultCallback listener) {
        this.listener = listener;
    }

    public static ResultCallback getListener(ProposedDetailsLoader loader) {
        return loader.listener;
    }
}
