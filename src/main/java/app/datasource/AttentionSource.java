/*
 * Pages through the user's attention list, filtered by a numeric type sent with every request.
 * refresh and loadMore pass an explicit page number to requestPage, which hands it on to
 * AttentionCallback. The callback then updates hasMore through the static setter and notifies the
 * optional Listener.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import cn.jalmerel.bidding.bean.user.AttentionRoot;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.List;

public class AttentionSource implements IAsyncDataSource<List<AttentionRoot.PageContentDTO>> {

    public static int TYPE_DEFAULT = 1;
    public static int TYPE_PROPOSED = 40;
    public static int TYPE_PREDICTION = 41;
    public static int TYPE_COMPANY = 10;
    /**
     * Sent as the type parameter on every request. It starts as TYPE_DEFAULT and changes through
     * setType or direct assignment.
     */
    public int type = TYPE_DEFAULT;
    public static int PAGE_SIZE_SMALL =10;
    public static int TYPE_DOCUMENT =20;

    public int page = 1;
    public boolean hasMore = false;
    public int pageSize = 15;
    public ApiRequest request;
    public Activity activity;
    public Listener listener;

    public AttentionSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<AttentionRoot.PageContentDTO>> sender) throws Exception {
        page = 1;
        return requestPage(sender, page);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<AttentionRoot.PageContentDTO>> sender) throws Exception {
        // Advances page and requests exactly that number. The rollback restores requested - 1 only
        // if nothing, such as a refresh, has changed page again before it runs.
        final int requested = ++page;
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page = requested - 1; }), requested);
    }

    /**
     * The page parameter shadows the field, so the request body and the callback both see the
     * number passed in.
     */
    public final RequestHandle requestPage(ResponseSender<List<AttentionRoot.PageContentDTO>> sender, int page) {

        // Keeps the last built request in the request field.
        request = new ApiRequest("/jrzb-behavior/api/attention/getMyAttentionList", new String[][]{{"pageSize", pageSize + ""}, {"curPage", page + ""}, {"type", type + ""}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new AttentionCallback(this, sender,page));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public static AttentionSource.Listener getListener(AttentionSource source) {
        return source.listener;
    }

    public interface Listener{
        void onBefore();
        void onResult(String total);
    }

    public static boolean setHasMore(AttentionSource source, boolean hasMore) {
        source.hasMore = hasMore;
        return source.hasMore;
    }


    public int getType() {
        return type;
    }

    /**
     * A new type takes effect on the next refresh or loadMore.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
