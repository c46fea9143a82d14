/*
 * Fragment of SubscribeAddInfoActivity that builds a keyword subscription from a keyword with its
 * type, a city and optional bid types, and posts it to the server. initView wires the views and
 * shows the activity's preset keyword and bid-type name. initData then fills from page content
 * when it carries a keyword (edit mode), or else shows the preset city name. The keyword comes
 * back from SubscribeCustomKeyWordActivity through onActivityResult, and the city and bid types
 * come from bottom dialogs. submit sends the update or the create request, chosen by the same
 * edit-mode test.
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
import app.bidding.subscribe.KeywordBuyVipClickListener;
import app.util.ToastUtils;
import app.util.DialogFactory;
import app.util.StringUtils;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.subscribe.SubscribeRoot;
import cn.jalmerel.bidding.views.bottomdialog.BottomCityDialog;
import cn.jalmerel.bidding.views.bottomdialog.BottomMultipleDialog;

import expandtab.adapter.ExpandItem;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SubcribeByKeywordFragment extends Fragment implements View.OnClickListener {
    /** The subscribe request; its buy-VIP dialog reaches the fragment through fragment. */
    public abstract class KeywordFragmentOwner<T> extends NetCallback<T> {
        public final SubcribeByKeywordFragment fragment = SubcribeByKeywordFragment.this;
    }

    public View rootView;
    public SubscribeAddInfoActivity activity;
    public ApiRequest request;

    /**
     * Sent only in the create request.
     */
    public final int subscribeType = 1;
    /**
     * Must stay equal to the literal 2 checked in onActivityResult.
     */
    public final int keywordRequestCode = 2;//跳转自定义关键字页面requestCode
    public int matchMode = 0;

    public TextView cityText;
    public TextView keywordText;
    public TextView bidTypeText;
    public String processIds = "";
    /**
     * Starts as "0" and is replaced only by the city dialog or by non-empty page-content city ids.
     */
    public String cityIds = "0";
    /**
     * Passed to and read back from SubscribeCustomKeyWordActivity under its canonical class name,
     * and sent as keyWordType. 1 is both the start value and the fallback when the result lacks
     * it.
     */
    public int keywordType = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException for any host other than SubscribeAddInfoActivity.
        activity = (SubscribeAddInfoActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subcribe_keyword, container, false);

        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so fillFromPageContent can write to the views and replace the
        // preset keyword and bid type shown there.
        initData();
    }

    public final void initData() {

        // Edit mode means page content with a non-empty keyword; submit uses the same test to pick
        // the update endpoint.
        if (activity != null && activity.getSetPageContent() != null && !TextUtils.isEmpty(activity.getSetPageContent().getKeyword())) {
            fillFromPageContent();
        } else if (!StringUtils.isEmpty(activity.cityName))
            cityText.setText(activity.cityName);
    }

    public final void initView() {
        rootView.findViewById(R.id.btn_industry_select_city).setOnClickListener(this);
        rootView.findViewById(R.id.tv_subscribe_submit).setOnClickListener(this);
        rootView.findViewById(R.id.btn_select_type).setOnClickListener(this);
        cityText = rootView.findViewById(R.id.tv_keyword_select_city);
        keywordText = rootView.findViewById(R.id.tv_keyword_select);
        rootView.findViewById(R.id.btn_keyword_set).setOnClickListener(this);
        cityText.setClickable(true);
        bidTypeText = rootView.findViewById(R.id.tv_select_type);
        // Preset values from the host activity are shown only as labels. processIds and
        // keywordType keep their defaults until a dialog, a result or page content sets them.
        if (!StringUtils.isEmpty(activity.keyword))
            keywordText.setText(activity.keyword);
        if (!StringUtils.isEmpty(activity.bidTypeName))
            bidTypeText.setText(activity.bidTypeName);


    }

    /**
     * Loads edit-mode labels, city ids, process ids and the keyword type from page content. The
     * keyword label is always overwritten, while empty city ids keep "0" and empty city names show
     * "全国".
     */
    public final void fillFromPageContent() {
        if (activity != null && activity.getSetPageContent() != null && !TextUtils.isEmpty(activity.getSetPageContent().getKeyword())) {
            if (!TextUtils.isEmpty(activity.getSetPageContent().getProcessNames())) {
                bidTypeText.setText(activity.getSetPageContent().getProcessNames());
            }
            keywordText.setText(activity.getSetPageContent().getKeyword());
            if (!TextUtils.isEmpty(activity.getSetPageContent().getCityIds())) {
                cityIds = activity.getSetPageContent().getCityIds();
            }
            if (!TextUtils.isEmpty(activity.getSetPageContent().getCityNames())) {
                cityText.setText(activity.getSetPageContent().getCityNames());
            } else {
                cityText.setText("全国");
            }
            keywordType = activity.getSetPageContent().getKeywordType();
            // Like the city ids, empty process ids keep the current value.
            if (!TextUtils.isEmpty(activity.getSetPageContent().getProcessIds())) {
                processIds = activity.getSetPageContent().getProcessIds();
            }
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
            case R.id.btn_keyword_set:
                // The current label is forwarded as the starting keyword only when it is
                // non-empty, under the simple-name key. The keyword type is forwarded in both
                // cases, under the canonical-name key.
                String keyword = keywordText.getText().toString();

                if (!TextUtils.isEmpty(keyword)) {
                    startActivityForResult(new Intent(activity, SubscribeCustomKeyWordActivity.class).putExtra(SubscribeCustomKeyWordActivity.class.getSimpleName(), keyword).putExtra(SubscribeCustomKeyWordActivity.class.getCanonicalName(), keywordType), keywordRequestCode);
                } else {
                    startActivityForResult(new Intent(activity, SubscribeCustomKeyWordActivity.class).putExtra(SubscribeCustomKeyWordActivity.class.getCanonicalName(), keywordType), keywordRequestCode);

                }
                break;

        }
    }

    /**
     * Bid-type multi-select over FilterOptions' process options. On OK with at least one item,
     * VALUE from StringUtils.toKeyValueMap becomes the label and KEY becomes processIds; null or
     * empty selections are ignored.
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
                // Replaces cityIds with the single chosen item's id and shows its name.
                cityIds = item.getId();
                cityText.setText(item.getName());
            }
        });
        dialog.show(getFragmentManager());
    }

    public final void submit() {
        // Returns silently without a host activity, since every later step uses it.
        if (activity == null) {
            return;
        }
        // Only the keyword label is required; the city and bid types are sent with their current
        // values.
        if (TextUtils.isEmpty(keywordText.getText())) {
            activity.showToast("请输入关键字");
            return;
        }


        // Edit mode updates by page-content id; otherwise a new subscription of subscribeType is
        // created. Both requests send the label text as keyWord, the keyword type, and the fixed
        // industryClassIds value "-1".
        if (activity != null && activity.getSetPageContent() != null && !TextUtils.isEmpty(activity.getSetPageContent().getKeyword())) {
            request = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeUpdateNew", new String[][]{
                    {"id", "" + activity.getSetPageContent().getId()},
                    {"keyWord", keywordText.getText().toString()},
                    {"keyWordType", keywordType + ""},
                    {"cityIds", cityIds + ""},
                    {"industryClassIds", "-1"},
                    {"processIds", processIds + ""}
            });
        } else {
            request = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeNew", new String[][]{
                    {"subscribeType", subscribeType + ""},
                    {"keyWord", keywordText.getText().toString()},
                    {"keyWordType", keywordType + ""},
                    {"cityIds", cityIds + ""},
                    {"industryClassIds", "-1"},
                    {"processIds", processIds + ""}});
        }
        // Tagged with this fragment so onDestroy can cancel it. A loading dialog covers the
        // request from onBefore to onAfter. Success sets RESULT_OK, posts SUBSCRIBE_ADD_SUCCESS
        // and toasts msgBox. It then opens MainActivity with 2 under its simple-name key and
        // finishes the host.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new KeywordFragmentOwner<SubscribeRoot>() {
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
                // Failure id 100 shows a dialog with a "开通会员" button whose
                // KeywordBuyVipClickListener is given this callback, which exposes the fragment.
                // Other ids show the message alone.
                if (id == 100) {//未开通VIP
                    DialogFactory.getInstance().showDialogWithCancel(msg, "开通会员", getActivity(), new KeywordBuyVipClickListener(this));
                } else {
                    DialogFactory.getInstance().showMessageDialog(msg, getActivity());
                }
            }

            // Empty, so this overload shows nothing.
            @Override
            public void onFail(String msg) {

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the custom-keyword screen's RESULT_OK under request code 2, and ignores a
        // null Intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (data != null) {
                // With any page content present, a returned keyword containing a comma, such as
                // "a,b", is refused. An edited subscription so keeps one keyword, and the label
                // and type stay unchanged.
                if (activity != null && activity.getSetPageContent() != null && !TextUtils.isEmpty(data.getStringExtra(SubscribeCustomKeyWordActivity.class.getSimpleName())) && data.getStringExtra(SubscribeCustomKeyWordActivity.class.getSimpleName()).contains(",")) {
                    activity.showToast("只能修改一个关键字");
                    return;
                }
                // Label and type update together; a missing type extra falls back to 1.
                keywordText.setText(data.getStringExtra(SubscribeCustomKeyWordActivity.class.getSimpleName()));
                keywordType = data.getIntExtra(SubscribeCustomKeyWordActivity.class.getCanonicalName(), 1);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any submit request still tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);

    }
}
