/*
 * Fragment of SubscribeAddInfoActivity that builds an industry subscription from a city, one or
 * more industries and optional bid types, then posts it to the server. onCreate takes the host
 * activity, onCreateView inflates the layout and wires clicks in initView, and onActivityCreated
 * fills the fields in initData. In edit mode, meaning the activity's page content carries industry
 * ids, initData fills from that content; otherwise it uses the activity's preset names and ids.
 * The picker dialogs and the industry screen write the shared id strings and labels, and submit
 * sends them to the update or the create endpoint by the same edit-mode test.
 */
package cn.jalmerel.bidding.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.bidding.api.ApiRequest;
import app.filter.FilterOptions;
import app.net.callback2.NetCallback;
import app.bidding.subscribe.SubscribeBuyVipClickListener;
import app.util.LogUtil;
import app.util.ToastUtils;
import app.util.DialogFactory;
import app.util.StringUtils;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.subscribe.IndustryPageContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribeRoot;
import cn.jalmerel.bidding.views.bottomdialog.BottomCityDialog;
import cn.jalmerel.bidding.views.bottomdialog.BottomMultipleDialog;

import expandtab.adapter.ExpandItem;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SubcribeByIndustryFragment extends Fragment implements View.OnClickListener {
    /** The subscribe request; its buy-VIP dialog reaches the fragment through fragment. */
    public abstract class IndustryFragmentOwner<T> extends NetCallback<T> {
        public final SubcribeByIndustryFragment fragment = SubcribeByIndustryFragment.this;
    }

    public View rootView;
    public SubscribeAddInfoActivity activity;
    public ApiRequest request;
    /**
     * Sent only with the create request; the update request identifies the subscription by its
     * page-content id instead.
     */
    public final int subscribeType = 1;

    public TextView cityText;

    public TextView industryText;
    public TextView bidTypeText;
    /**
     * Holds the KEY value from the bid-type dialog or the page content's process ids, and is sent
     * empty when neither has set it.
     */
    public String processIds = "";

    /**
     * Ids as sent in industryClassIds: from page content, from the activity's single preset class
     * id, or comma-joined from the selection screen in onActivityResult.
     */
    public String industryIds = "";


    /**
     * Starts as "0" and is sent unchanged unless the city dialog or page content replaces it.
     */
    public String cityIds = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity.
        activity = (SubscribeAddInfoActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subscribe_industry, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the TextViews that initView looked up exist when initData
        // writes to them.
        initData();
    }

    public final void initData() {
        // Edit mode means page content with non-empty industry ids. fillFromPageContent and submit
        // use the same test, so changing it here alone would let the shown values and the chosen
        // endpoint disagree.
        if (activity != null && activity.getSetPageContent() != null && !TextUtils.isEmpty(activity.getSetPageContent().getIndustryIds())) {
            fillFromPageContent();
        } else {
            if (!StringUtils.isEmpty(activity.cityName))
                cityText.setText(activity.cityName);
            // With a class id of 0 nothing is preset, so industryIds stays empty and submit asks
            // for an industry; a preset id of 7 gives industryIds "7".
            if (activity.bidIndustryClassId != 0) {
                industryText.setText(activity.industryClassName);
                industryIds = "" + activity.bidIndustryClassId;
            }
            if (!StringUtils.isEmpty(activity.bidTypeName)) {
                bidTypeText.setText(activity.bidTypeName);
            }
        }
    }

    public final void initView() {
        rootView.findViewById(R.id.btn_industry_select_city).setOnClickListener(this);
        rootView.findViewById(R.id.tv_subscribe_submit).setOnClickListener(this);
        rootView.findViewById(R.id.btn_industry_select).setOnClickListener(this);
        rootView.findViewById(R.id.btn_select_type).setOnClickListener(this);
        cityText = rootView.findViewById(R.id.tv_industry_select_city);
        industryText = rootView.findViewById(R.id.tv_industry_select);
        cityText.setClickable(true);
        bidTypeText = rootView.findViewById(R.id.tv_select_type);

        // Called after the views are looked up because it writes to them. initData calls it again
        // in edit mode, which rewrites the same values.
        fillFromPageContent();
    }

    /**
     * Copies edit-mode values from page content into both the labels and the id fields. Empty
     * optional ids or names keep the current values, except the city label, which falls back to
     * "全国".
     */
    public final void fillFromPageContent() {
        if (activity != null && activity.getSetPageContent() != null && !TextUtils.isEmpty(activity.getSetPageContent().getIndustryIds())) {
            if (!TextUtils.isEmpty(activity.getSetPageContent().getProcessIds())) {
                processIds = activity.getSetPageContent().getProcessIds();
                bidTypeText.setText(activity.getSetPageContent().getProcessNames());
            }
            if (!TextUtils.isEmpty(activity.getSetPageContent().getCityIds())) {
                cityIds = activity.getSetPageContent().getCityIds();
            }
            if (!TextUtils.isEmpty(activity.getSetPageContent().getCityNames())) {
                cityText.setText(activity.getSetPageContent().getCityNames());
            } else {
                cityText.setText("全国");
            }
            industryText.setText(activity.getSetPageContent().getIndustryNames());
            industryIds = activity.getSetPageContent().getIndustryIds();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_subscribe_submit:
                submit();
                break;
            case R.id.btn_select_type:
                showIndustryDialog();
                break;
            case R.id.btn_industry_select_city:
                showCityDialog();
                break;
            case R.id.btn_industry_select:
                Intent intent = new Intent(getActivity(), SelectIndustryActivity.class);
                // Request code 32 must match the check in onActivityResult.
                startActivityForResult(intent, 32);
                break;

        }
    }

    /**
     * Opens a multi-select of FilterOptions' bid-process options. On OK with at least one item,
     * the map's VALUE becomes the label and its KEY becomes processIds; a null or empty selection
     * changes nothing.
     */
    public final void showIndustryDialog() {
        BottomMultipleDialog dialog = new BottomMultipleDialog();
        dialog.setTitle("招标类型（可多选）");
        dialog.setDataList(FilterOptions.getInstance().getBidProcessOptions());
        dialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<ExpandItem> items) {
                if (items != null && items.size() > 0) {
                    HashMap<String, String> idAndName = StringUtils.toKeyValueMap(items);
                    if (idAndName != null) {
                        bidTypeText.setText(idAndName.get("VALUE"));
                        processIds = idAndName.get("KEY");
                    }
                }
            }
        });
        dialog.show(getFragmentManager());
    }

    public final void showCityDialog() {
        BottomCityDialog dialog = new BottomCityDialog();
        dialog.setOnOkClickListener(new BottomCityDialog.OnOkClickListener() {
            @Override
            public void onClick(ExpandItem item) {
                // Single choice: the picked item's id replaces cityIds outright and its name
                // becomes the label.
                cityIds = item.getId();
                cityText.setText(item.getName());
            }
        });
        dialog.show(getFragmentManager());
    }

    public final void submit() {
        // Both the label and the ids must be non-empty, so an industry has to be chosen before
        // anything is sent.
        if (TextUtils.isEmpty(industryText.getText()) || StringUtils.isEmpty(industryIds)) {
            activity.showToast("请选择行业");
            return;
        }
        // Edit mode updates the existing subscription by its page-content id; otherwise a new one
        // is created with subscribeType.
        if (activity != null && activity.getSetPageContent() != null && !TextUtils.isEmpty(activity.getSetPageContent().getIndustryIds())) {
            request = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeUpdateNew", new String[][]{
                    {"id", activity.getSetPageContent().getId()},
                    {"cityIds", cityIds + ""},
                    {"industryClassIds", industryIds},
                    {"processIds", processIds + ""}
            });
        } else {
            request = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeNew", new String[][]{
                    {"subscribeType", subscribeType + ""},
                    {"cityIds", cityIds + ""},
                    {"industryClassIds", industryIds},
                    {"processIds", processIds + ""},

            });
        }
        // Tagging the request with this fragment lets onDestroy cancel it through cancelTag. The
        // loading dialog opens in onBefore and closes in onAfter. On success the activity result
        // is set to RESULT_OK, SUBSCRIBE_ADD_SUCCESS is posted and the server's msgBox is toasted.
        // MainActivity is then started with the value 2 under its simple-name extra key, and the
        // host activity finishes.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new IndustryFragmentOwner<SubscribeRoot>() {
            @Override
            public void onSuccess(final SubscribeRoot subscribeRoot, int id) {
                //关闭订阅页面
                activity.setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(JalmeRelContants.Event.SUBSCRIBE_ADD_SUCCESS);
                ToastUtils.showToast(getContext(), subscribeRoot.getMsgBox());
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2));
                activity.finish();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoadingDialog();
            }

            @Override
            public void onFail(String msg, int id) {
                super.onFail(msg, id);
                // For failure id 100 the dialog gets a "开通会员" button whose
                // SubscribeBuyVipClickListener receives this callback, and through its fragment
                // field the fragment. Every other id gets a plain message dialog.
                if (id == 100) {//未开通VIP
                    DialogFactory.getInstance().showDialogWithCancel(msg, "开通会员", getActivity(), new SubscribeBuyVipClickListener(this));
                } else {
                    DialogFactory.getInstance().showMessageDialog(msg, getActivity());
                }
            }

            // Left empty, so this overload shows nothing.
            @Override
            public void onFail(String msg) {

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the industry selection screen opened with request code 32, and only when it
        // returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 32) {
            ArrayList<IndustryPageContent.SonListDTO> selectData = data.getParcelableArrayListExtra("selectData");
            // Here any page content at all counts as edit mode. Picking more than one industry is
            // refused, leaving the previous selection in place.
            if (activity != null && activity.getSetPageContent() != null && selectData.size() > 1) { //如果是编辑页面，只能选择1个
                activity.showToast("只能修改一个行业");
                return;
            }
            // Rebuilds ids and names as comma-joined lists, then drops the trailing comma: ids 5
            // and 9 become "5,9," and then "5,9".
            industryIds = "";
            StringBuilder names = new StringBuilder();
            for (IndustryPageContent.SonListDTO selectDatum : selectData) {
                industryIds += selectDatum.getId() + ",";
                names.append(selectDatum.getName()).append(",");
            }
            industryIds = industryIds.substring(0, industryIds.length() - 1);

            LogUtil.logError("names--->" + names.substring(0, names.length() - 1));
            industryText.setText(names.substring(0, names.length() - 1));


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any submit request still tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);

    }
}
