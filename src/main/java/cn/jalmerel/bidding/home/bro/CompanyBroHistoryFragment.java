/*
 * Shows the saved company search history as a tag cloud, with the newest entry first. Tapping a
 * tag puts its text into the activity's search box and calls searchResult on the activity. The
 * clear icon asks for confirmation, then removes the stored list and hides the history views. The
 * activity is captured in onAttach.
 */
package cn.jalmerel.bidding.home.bro;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.SharedPrefsUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;

import java.util.Collections;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 搜索企业：展示历史数据
 */

public class CompanyBroHistoryFragment extends BaseFragment {


    //历史数据控件
    private TagCloudView tagCloudView;
    /**
     * Set in onAttach by casting the hosting activity.
     */
    private QueryCompanyActivity activity;
    private View historyContainerView;
    private View historyTitleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_bro_history;
    }

    @Override
    public void initViews(View view) {
        historyTitleView = view.findViewById(R.id.search_header_history_view);
        historyContainerView = view.findViewById(R.id.item_history_container);
        tagCloudView = view.findViewById(R.id.showOrgName);
        view.findViewById(R.id.iv_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearHistory();
            }
        });
    }

    @Override
    public void initData() {
        // The history is a serialized list stored in shared preferences under
        // company_search_history. It is reversed in memory only, so the last stored entry shows
        // first.
        List<String> searchHistory = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "company_search_history");
        if (searchHistory != null && searchHistory.size() > 0) {
            Collections.reverse(searchHistory);
            tagCloudView.setTags(searchHistory);
        } else {
            // A missing or empty list hides both the container and the tag cloud.
            historyContainerView.setVisibility(View.GONE);
            tagCloudView.setVisibility(View.GONE);
        }
        tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Takes the text from the tag view at the clicked position rather than from the
                // loaded list, and ignores blank tags.
                TextView textView = (TextView) tagCloudView.getChildAt(position);
                if (textView != null && activity != null && !TextUtils.isEmpty(textView.getText().toString())) {
                    if (activity.getEtSearchKeyword() != null)
                        activity.getEtSearchKeyword().setText(textView.getText().toString());
                    activity.searchResult();
                }
            }
        });
    }

    private void confirmClearHistory() {
        DialogFactory.getInstance().showActionDialog("确定清空历史记录？", getActivity(), new DialogFactory.DialogClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored list again; only when it holds entries is the key set to null
                // and the tags emptied.
                List<String> searchHistory = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "company_search_history");
                if (searchHistory != null && searchHistory.size() > 0) {
                    LogUtil.logError("do clearing.....");
                    SharedPrefsUtils.putSerializable(getActivity(), "company_search_history", null);
                    tagCloudView.setTags(null);
                }

                // The views are hidden whether or not anything was stored.
                historyContainerView.setVisibility(View.GONE);
                tagCloudView.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (QueryCompanyActivity) getActivity();
    }
}
