package app.auction;

import app.net.callback.ResultCallback;

import app.bidding.api.ApiRequest;

import d.t.a.a.d_2;

public class PropertyDetailsLoader{

     /**
      * Must be non-null before loadDetails, since most PropertyDetailsCallback paths call it
      * directly.
      */
     public ResultCallback view;

     public PropertyDetailsLoader(ResultCallback view){
         this.view = view;
     }

     /**
      * Sends only the id parameter. Results reach view through PropertyDetailsCallback, and
      * nothing is returned to the caller.
      */
     public void loadDetails(String id){
         ApiRequest request = new ApiRequest("/jrzb-search/api/transactionnew/getTransactionNewDtl", new String[][]{
             {"id", id}
         });

         d_2.j()
                   .c(request.url)
                   .e(request.body)
                   .d()
                   .b(new PropertyDetailsCallback(this));
     }

}
