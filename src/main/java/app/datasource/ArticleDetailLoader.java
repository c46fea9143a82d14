/*
 * Fetches one article's detail by posting its id to the article-info endpoint, and hands every
 * outcome to BidDynamicDetailCallback, which forwards it to this loader's listener.
 */
package app.datasource;

import app.bidding.api.ApiRequest;
import app.net.callback.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

public class ArticleDetailLoader {

    public ResultCallback listener;

    public ArticleDetailLoader(ResultCallback listener) {
        this.listener = listener;
    }

    public void loadArticleDetail(String articleId) {

        ApiRequest request =
                new ApiRequest("/jrzb-pub/api/bidArticle/getArticleInfo", new String[][] {
                        { "articleId", ""+articleId }
                });
        // The request has no tag, so unlike the list sources it isn't tied to an activity.
        OkHttpUtils.postString().url(request.url).content(request.body).build()
                .execute(new BidDynamicDetailCallback(this));
    }

    public static ResultCallback getListener(ArticleDetailLoader loader) {
        return loader.listener;
    }
}
