/*
 * Fetches the first page of agency, owner and winning-bidder company lists for an enterprise guid,
 * removes companies already present in another list, and sizes a ListView to fit all of its rows.
 * The three query methods build the same paging parameters and differ only in the endpoint and in
 * the response wrapper that receives the caller's CompanyListCallback. adjustListHeight checks for
 * nulls and then hands off to setListViewHeight, which measures every adapter row.
 */
package app.company.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.bidding.api.ApiRequest;
import app.util.DensityUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CompanyListApi {

    public static void queryAgencyList(String enterpriseGuid, CompanyListCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // An empty or null guid leaves the key out, so the request carries only the paging fields.
        if (!TextUtils.isEmpty(enterpriseGuid)) {
            params.put("enterpriseGuid", enterpriseGuid);
        }

        // Every query asks for page 1 with 6 rows, so at most one page is ever requested. The
        // values are strings because StringUtils.toParamArray takes a String map.
        params.put("curPage", "1");
        params.put("pageSize", "6");

        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterprise/queryAgencyListByGuid", StringUtils.toParamArray(params));

        // The request runs asynchronously, and the result reaches the caller only through the
        // wrapper's use of the callback.
        OkHttpUtils.postString().url(request.url).content(request.body)
                .build()
                .execute(new CompanySummaryCallback(callback));
    }

    public static void queryOwnerEnterpriseList(String enterpriseGuid, CompanyListCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(enterpriseGuid)) {
            params.put("enterpriseGuid", enterpriseGuid);
        }

        params.put("curPage", "1");
        params.put("pageSize", "6");

        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterprise/queryOwnerEnterpriseListByGuid", StringUtils.toParamArray(params));

        OkHttpUtils.postString().url(request.url).content(request.body)
                .build()
                .execute(new CompanyOverviewCallback(callback));
    }

    public static void queryWinEnterpriseList(String enterpriseGuid, CompanyListCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(enterpriseGuid)) {
            params.put("enterpriseGuid", enterpriseGuid);
        }

        params.put("curPage", "1");
        params.put("pageSize", "6");

        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterprise/queryWinEnterpriseListByGuid", StringUtils.toParamArray(params));

        OkHttpUtils.postString().url(request.url).content(request.body)
                .build()
                .execute(new CompanyDetailCallback(callback));
    }

    /**
     * Keeps the companyList entries whose guid matches no syncList entry, in their original order.
     * For example, sync {A,B} and companies {B,C,A,D} give {C,D}. A null or empty syncList returns
     * the companyList instance itself, not a copy. Matching calls equals on each sync guid, so
     * sync entries need non-null guids and companyList must be non-null.
     */
    public static List<CompanyBean> excludeExistingCompanies(List<CompanyBean> syncList, List<CompanyBean> companyList) {
        List<CompanyBean> newCompanyList = new ArrayList<>();
        if (syncList != null && syncList.size() > 0) {
            for (int i = 0; i < companyList.size(); i++) {
                boolean find = false;
                for (int j = 0; j < syncList.size(); j++) {
                    if (syncList.get(j).getGuid().equals(companyList.get(i).getGuid())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    newCompanyList.add(companyList.get(i));
                }
            }
            return newCompanyList;
        }

        return companyList;
    }

    /**
     * A null context or list view does nothing.
     */
    public static void adjustListHeight(Context context, ListView listView, int enterpriseType) {
        if (null == context || listView == null) {
            return;
        }
        setListViewHeight(context, listView, enterpriseType);
    }

    /**
     * The height is the sum of each row's measured height, plus one divider between each pair of
     * rows, plus 100dp for enterpriseType 900. For example, three 50px rows with 2px dividers give
     * 150 + 2*2 = 154px.
     */
    public static void setListViewHeight(Context context, ListView listView, int enterpriseType) {
        //1.先获取listView对应的Adapter对象
        try {
            ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }
            int height = 0;//sumHeight
            int len = adapter.getCount();
            //2.获取listViewItem的所有高度
            for (int i = 0; i < len; i++) {
                // A null convertView inflates a fresh row each time, and measure(0,0) uses
                // unspecified specs, so each row reports its natural height.
                View listItem = adapter.getView(i, null, listView);
                //3.计算此views的高度
                listItem.measure(0, 0);
                //4.计算所有items高度的一个总和 不考虑分隔线
                height += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            //5.给listView的布局管理器设置具体的高度值
            if(enterpriseType == 900) {
                // Math.max keeps the divider count at zero for an empty adapter instead of letting
                // it go to -1.
                params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + DensityUtil.dp2px(listView.getContext(), 100.0f);
            } else {
                params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
            }

            //6.设置一个生效
            listView.setLayoutParams(params);
        } catch (Exception e) {
            // If measuring throws, type 900 falls back to the screen height plus 120dp, and any
            // other type re-applies its current layout params unchanged.
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            //5.给listView的布局管理器设置具体的高度值
            if(enterpriseType == 900) {
                params.height = DensityUtil.getScreenHeight(context) + DensityUtil.dp2px(context, 120.0f);
            }

            //6.设置一个生效
            listView.setLayoutParams(params);
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed result of the query methods: the companies, the total count, and two tab
     * strings passed through as given.
     */
    public interface CompanyListCallback {
        void onSuccess(List<CompanyNewBean> companyBeans, int total, String tabServicePath, String tabFreeCount);
        void onFailure(String msg);
    }
}
