/*
 * Posts a request for the detail of one auction by id and routes the outcome to the ResultCallback
 * given at construction, through AuctionDetailRequest, which reads that callback back with
 * getListener.
 */
package app.auction;

import app.net.callback.ResultCallback;

import com.zhy.http.okhttp.OkHttpUtils;

import app.bidding.api.ApiRequest;

/**
 * 信息详情的请求
 */
public class AuctionDetailLoader {

    public ResultCallback listener;


    public AuctionDetailLoader(ResultCallback listener) {
        this.listener = listener;
    }

    public static ResultCallback getListener(AuctionDetailLoader loader) {
        return loader.listener;
    }

    public void loadDetail(String id) {
        // Only the id is sent, as a single key/value pair.
        String[][] args = {{"id", id}};


        ApiRequest apiRequest = new ApiRequest("/jrzb-search/api/auctionnew/getAuctionNewDtl", args);
        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new AuctionDetailRequest(this));

    }


}
