/*
 * Starts a property detail request for one id, sent as the only parameter, and lets
 * PropertyDetailsCallback report each result to view.
 */
package app.auction;

import app.net.callback.ResultCallback;

import app.bidding.api.ApiRequest;
import com.zhy.http.okhttp.OkHttpUtils;


public class PropertyDetailsLoader{

     /**
      * The callback reads this on every event, so reassigning it redirects later events of a
      * request already sent.
      */
     public ResultCallback view;

     public PropertyDetailsLoader(ResultCallback view){
         this.view = view;
     }

     public void loadDetails(String id){
         ApiRequest request = new ApiRequest("/jrzb-search/api/transactionnew/getTransactionNewDtl", new String[][]{
             {"id", id}
         });

         OkHttpUtils.postString()
                   .url(request.url)
                   .content(request.body)
                   .build()
                   .execute(new PropertyDetailsCallback(this));
     }

}
