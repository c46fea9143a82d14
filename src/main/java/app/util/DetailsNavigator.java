/*
 * Static helpers that load subscriptions and navigate to company details. openDetailsByType opens
 * an owner, winner or agency details screen directly when the item carries the guid for that mode.
 * Otherwise it falls back to openCompanyDetails, which posts a lookup by company name and lets
 * CompanyDetailsCallback choose the screen once the guid comes back. loadSubscriptions posts the
 * first page of the user's subscriptions, and only for a logged-in user.
 */
package app.util;

import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.datasource.CompanyListSource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;

import java.util.HashMap;

public abstract class DetailsNavigator {

    public static void loadSubscriptions(MainActivity context) {
        if (!GyApplication.instance.isUserLogined()) {
            return;
        }
        // First page of ten entries. The request is tagged with the activity, the key OkHttpUtils
        // uses to cancel requests by tag.
        final String[][] params = new String[][]{{"curPage", "1"}, {"pageSize", "10"}, {"isUseNewApp", "1"}, {"subscribeType", "1"}};
        ApiRequest r = new ApiRequest("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", params);
        OkHttpUtils.postString().url(r.url).content(r.body).tag(context).build().execute(new SubscribeListCallback(context));
    }

    /**
     * Opens the details page by guid, or looks the company up by name when no guid is known.
     */
    public static void openDetailsByType(Context context, BiddingBean item, int type) {
        if (item == null) {
            return;
        }

        // Direct path: the mode selects which guid is needed. For example, MODE_BIDDING with a
        // non-empty win-company guid opens WinnerDetailsActivity at once, with no network call.
        if (CompanyListSource.MODE_ALL == type && !TextUtils.isEmpty(item.getTenderGuid())) {
            context.startActivity(new Intent(context, OwnerDetailsActivity.class)
                    .putExtra(OwnerDetailsActivity.class.getSimpleName(), item.getTenderGuid()));
        } else if (CompanyListSource.MODE_BIDDING == type && !TextUtils.isEmpty(item.getWinCompanyGuid())) {
            context.startActivity(new Intent(context, WinnerDetailsActivity.class)
                    .putExtra(WinnerDetailsActivity.class.getSimpleName(), item.getWinCompanyGuid()));
        } else if (CompanyListSource.MODE_WINNING == type && !TextUtils.isEmpty(item.getAgencyGuid())) {
            context.startActivity(new Intent(context, AgencyDetailsActivity.class)
                    .putExtra(AgencyDetailsActivity.class.getSimpleName(), item.getAgencyGuid()));
        } else {
            // Fallback when the mode's guid is empty: look the company up by the matching name; a
            // mode other than the three checked opens nothing.
            if (CompanyListSource.MODE_ALL == type) {
                openCompanyDetails(context, item.getExt_tender(), type);
            } else if (CompanyListSource.MODE_BIDDING == type) {
                openCompanyDetails(context, item.getExt_winCompany(), type);
            }
            if (CompanyListSource.MODE_WINNING == type) {
                openCompanyDetails(context, item.getExt_agency(), type);
            }
        }
    }

    /**
     * getDetails
     */
    public static void openCompanyDetails(Context context, String companyName, int type) {
        HashMap<String, String> params = new HashMap<>();
        // An empty name shows a not-recorded toast and sends no request.
        if (!TextUtils.isEmpty(companyName)) {
            params.put("name", companyName);
        } else {
            ToastUtils.showToast(GyApplication.instance, "企业未收录！");
            return;
        }
        // The params go through StringUtils.toParamArray into ApiRequest, which supplies the url
        // and body posted here.
        final ApiRequest r = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(r.url).content(r.body).build().execute(new CompanyDetailsCallback(type, context));
    }

    public static void doNothing() {
        // pass
    }

}
