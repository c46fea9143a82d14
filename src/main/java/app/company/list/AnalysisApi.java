/*
 * Builds analysis, example and relation-graph requests and posts them through OkHttpUtils. Each
 * request gets a callback from this package that turns the reply into a screen launch or a toast.
 * A separate bottom dialog asks the user to buy membership. Every loader takes url and body from
 * an ApiRequest and posts the body as string content. Nothing is returned, so results reach the
 * user only through the callbacks. The two example loaders also hand the member prompt dialog to
 * their callbacks so it can be dismissed.
 */
package app.company.list;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.views.bottomdialog.MemberPromptDialog;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class AnalysisApi {

    /**
     * pType 3 selects the enterprise endpoint and sends targetId as "guid" together with
     * companyType. Any other pType selects the product endpoint and sends targetId as "id" with
     * productType. Example: pType 1 gives showType "2", id targetId and productType "1". In that
     * case companyType is left out of the request but is still handed to AnalysisCallback.
     */
    public static void loadAnalysis(Activity activity, String targetId, int pType, int companyType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("showType", "2");
        if (pType != 3) {
            params.put("id", targetId);
            params.put("productType", pType + "");
        } else {
            params.put("guid", targetId);
            params.put("companyType", companyType + "");
        }

        ApiRequest apiRequest = new ApiRequest(true, (pType != 3 ? "/jrzb-search/api/product/getProductAnalysisDetail" : "/jrzb-enterprise/api/newEnterprise/getEnterpriseAnalysisDetails"), StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new AnalysisCallback(activity, pType, companyType));
    }


    /**
     * 厂家没有权限展示的样例分析
     */
    public static void loadCompanyExample(FragmentActivity activity, int companyId, int companyType, MemberPromptDialog dialog) {
        // Only companyType is sent. companyId is not part of the request; it goes to the callback,
        // which puts it in the launch intent.
        ApiRequest apiRequest = new ApiRequest(true
                , "/jrzb-enterprise/api/newEnterprise/getEnterpriseAnalysisDetailsExample"
                , new String[][]{{"companyType", companyType + ""}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new AnalysisDialogCompanyCallback(activity, companyType, companyId, dialog));
    }

    /**
     * productType is the only value sent, and the callback also puts it in the launch intent.
     */
    public static void loadProductExample(FragmentActivity activity, int productType, MemberPromptDialog dialog) {

        ApiRequest apiRequest = new ApiRequest(true
                , "/jrzb-search/api/product/getProductAnalysisDetailExample"
                , new String[][]{{"productType", productType + ""}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new AnalysisDialogCallback(activity, productType, dialog));
    }

    /**
     * @param guid 企业ID
     */
    public static void loadRelationGraph(FragmentActivity activity, String guid, int type) {
        // type is not used to choose the endpoint. It is forwarded to AtlasCallback, which picks
        // the screen title from it.
        ApiRequest apiRequest = new ApiRequest(
                "/jrzb-enterprise/api/enterpriseRelation/getEnterpriseRelationGraphUrl"
                , new String[][]{{"id", guid + ""}, {"type", type + ""}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new AtlasCallback(activity, type));
    }

    /**
     * 会员提示框
     */
    public static void showMemberPrompt(FragmentActivity activity, int pType, int companyType) {
        // A null activity ends the call with no dialog and no error.
        if (activity == null) return;

        MemberPromptDialog bottomDialog = new MemberPromptDialog();
        bottomDialog.setProductType(pType);
        bottomDialog.setActivity(activity);
        bottomDialog.setCancelable(false);
        bottomDialog.setCompanyType(companyType);
        // pType 1 picks the product-analysis text and 2 the bid-winning analysis text. Any other
        // value, 3 included, picks the enterprise-analysis text.
        if (1 == pType) {
            bottomDialog.setContent("产品分析为星河招采会员套餐，开通VIP 查看更多产品分析");
        } else if (2 == pType) {
            bottomDialog.setContent("中标分析为星河招采会员套餐，开通VIP 查看更多中标分析");
        } else {
            bottomDialog.setContent("企业分析为星河招采会员套餐，开通VIP 查看更多企业分析");
        }
        bottomDialog.setCancelable(true);
        bottomDialog.show(activity.getSupportFragmentManager());
    }
}
