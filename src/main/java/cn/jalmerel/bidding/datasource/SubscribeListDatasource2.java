/*
 * Loads the same subscription push list as the OkHttp-based source, but through Volley. refresh
 * and loadMore set the page and call loadDataByVolley. That method posts form fields (ApiCommon's
 * system parameters plus paging, subscription id and ReadState 0) as a StringRequest on one
 * request queue shared by all instances. The response is read as JSON. A LoginState of 0 clears
 * the stored user info. A msg of 200 is parsed with Gson into SubscribeRoot and sent to the
 * ResponseSender; any other code becomes an error message built by processFail. Paging ends when a
 * page is shorter than pageSize.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.subscribe.SubscribeOtherContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribePageContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribeRoot;
import app.util.LogUtil;
import app.util.StringUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeListDatasource2 implements IAsyncDataSource<List<SubscribePageContent>> {
    private final RequestQueue requestQueue;
    /**
     * Built lazily by the first constructor and then reused by every later instance.
     */
    private static RequestQueue sharedRequestQueue;
    private int page = 1;
    private boolean hasMore = true;
    private int pageSize = 10;
    private Activity activity;
    public SubscribeOtherContent mSubscribeOtherContent;
    private int Bid_SubscribeId;

    public SubscribeListDatasource2(Activity activity, int bid_SubscribeId) {
        this.activity = activity;
        this.Bid_SubscribeId = bid_SubscribeId;
        // All instances share one request queue built from the application context.
        synchronized (SubscribeListDatasource2.class) {
            if (sharedRequestQueue == null) {
                // Uses the application context, so the queue does not hold on to the activity.
                sharedRequestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            requestQueue = sharedRequestQueue;
        }
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<SubscribePageContent>> sender) throws Exception {
        LogUtil.logError("refresh------->");
        page = 1;

        // 使用volley
        return loadDataByVolley(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<SubscribePageContent>> sender) throws Exception {
        page++;
        return loadDataByVolley(sender, page);
    }

    private RequestHandle loadDataByVolley(final ResponseSender<List<SubscribePageContent>> sender, final int Pagenumber) {
        // The parameter array is empty. createSystemParam supplies the base map, the request
        // fields are added to it, and getParams returns that map as form fields.
        final ApiCommon api = new ApiCommon("/SubPush.aspx?action=PushBidInfoList", new String[][]{});
        final Map<String, String> params = api.createSystemParam();
        params.put("PageSize", "" + pageSize);
        params.put("CurPage", "" + Pagenumber);
        params.put("Bid_SubscribeId", "" + Bid_SubscribeId);
        params.put("ReadState", "0");

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, api.url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogUtil.logError("s---->" +
                                s);
                        // Unicode escapes are only decoded for the JSONObject reads; Gson below
                        // parses the raw string s.
                        String str = StringUtils.unicodeToString(s);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // getInt throws JSONException if msg or LoginState is missing; the
                            // catch block turns that into an error sent to the sender.
                            int code = jsonObject.getInt("msg");

                            // 是否登录
                            int LoginState = jsonObject.getInt("LoginState");
                            // A LoginState of 0 clears the user info whatever the msg code is.
                            if (LoginState == 0) {
                                LogUtil.logError("do clear userinfo...");
                                GyApplication.instance.clearUserInfo();
                            }
                            LogUtil.logError("code= " + code);
                            if (code == 200) {
                                SubscribeRoot root = new Gson().fromJson(s, SubscribeRoot.class);
                                if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                                    LogUtil.logError("response.getPageContent().size()---->" + root.getPageContent().size());
                                    // With pageSize 10, a page of 10 rows keeps hasMore true and a
                                    // page of 3 sets it to false.
                                    if (root.getPageContent().size() < pageSize) {
                                        hasMore = false;
                                    } else {
                                        hasMore = true;
                                    }
                                    mSubscribeOtherContent = root.getOtherContent();
                                    sender.sendData(root.getPageContent());
                                    LogUtil.logError("1---------------> " + mSubscribeOtherContent.toString());
                                } else {
                                    LogUtil.logError("2-------------->");
                                    hasMore = false;
                                    sender.sendData(new ArrayList<SubscribePageContent>());
                                }

                            } else {
                                // Any code other than 200 is reported as an error carrying the
                                // msgbox text from processFail.
                                sender.sendError(new Exception(processFail(code, jsonObject)));
                            }

                        } catch (JSONException e) {
                            // Gson's parse errors are unchecked, not JSONException, so only the
                            // JSONObject reads land here.
                            LogUtil.logError("JSONException-------> " + e.getMessage());
                            sender.sendError(new Exception(e.getMessage()));
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.logError("onErrorResponse-------> " + volleyError.getMessage());
                sender.sendError(new Exception(volleyError.getMessage()));
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    LogUtil.logError("key: " + key + ", value: " + value);
                }
                return params;
            }
        };

        // Timeout is 20000 ms with at most one retry. With backoff multiplier 1.0, the retry's
        // timeout grows to 20000 + 20000 = 40000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(stringRequest);
        return new MyRequestHandler(stringRequest);
    }

    /**
     * Wraps the StringRequest so a cancle call from the MVC layer cancels it in Volley.
     */
    private static class MyRequestHandler implements RequestHandle {
        private StringRequest stringRequest;

        public MyRequestHandler(StringRequest stringRequest) {
            this.stringRequest = stringRequest;
        }

        @Override
        public void cancle() {
            stringRequest.cancel();
        }

        @Override
        public boolean isRunning() {
            return false;
        }

    }


    /**
     * Reads msgbox and adds a prefix by code: -1 gets a system-error prefix, -100 a new-version
     * prefix, and other codes return msgbox as it is. A missing msgbox throws JSONException, which
     * the caller catches.
     */
    private String processFail(int code, JSONObject jsonObject) throws JSONException {
        String msg = jsonObject.getString("msgbox");
        switch (code) {
            case -1:
                msg = "系统错误：" + msg;
                break;
            case -100:
                msg = "发现新版本：" + msg;
                break;
        }
        return msg;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
