/*
 * Shows the starting page of company search: the local search history as wrapping labels, the hot
 * keywords, and recently browsed companies. The search history is a list of strings serialized in
 * shared preferences under "search_history". initData reads it and shows it reversed. The edit,
 * done, clear and tap-to-remove actions update both the adapter and that stored list. Hot keywords
 * and browse history come from two independent POST requests, and each success callback builds its
 * own adapter. Tapping a history label or a hot keyword writes it into QueryActivity's search box,
 * switches to company search and runs the search. Tapping a browsed company opens its details.
 */
package cn.jalmerel.bidding.home.query;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseJsonCallback;
import app.net.callback2.NetCallback;
import app.util.LogUtil;
import app.util.SharedPrefsUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.HistoryEnterpriseAdapter;
import cn.jalmerel.bidding.adapter.home.HotKeywordAdapter;
import cn.jalmerel.bidding.adapter.home.LabelAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;
import cn.jalmerel.bidding.bean.home.SearchKeywordPageContent;
import cn.jalmerel.bidding.bean.home.SearchKeywordRoot;
import cn.jalmerel.bidding.user.MyFootprintActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 查公司 浏览和搜索历史记录页面
 */

public class CompanyHistoryFragment extends BaseFragment implements View.OnClickListener {

    public View hotKeywordsContainer;
    public View historyContainer;
    public View browseHistoryEmptyView;
    public RecyclerView historyRecycler;
    public RecyclerView hotKeywordRecycler;
    public ListView browseHistoryList;
    public View editButton;
    public View doneButton;
    public View clearHistoryButton;
    public View doneEditButton;

    /**
     * The label adapter's edit flag decides whether a tap removes a keyword or searches for it.
     */
    public LabelAdapter historyAdapter;
    /**
     * Set in onAttach by a cast, so attaching this fragment to any activity other than
     * QueryActivity throws ClassCastException.
     */
    public QueryActivity queryActivity;

    @Override
    public void initData() {
        // 从本地 shareprefence 读取数据
        List<String> histories = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
        if (histories!=null && histories.size() > 0) {
            // Reversed for display only, so the last stored keyword appears first. The reversed
            // copy is not written back.
            Collections.reverse(histories);
            historyAdapter.setList(histories);
            historyContainer.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
        }

        // 加载热门关键字和浏览记录
        loadHotKeywords();
        loadBrowseHistory();
    }

    @Override
    public void initViews(View view) {
        hotKeywordsContainer = view.findViewById(R.id.hot_keywords_container);
        historyContainer = view.findViewById(R.id.history_container);
        browseHistoryEmptyView = view.findViewById(R.id.empty_view);
        historyRecycler = view.findViewById(R.id.expandable_text_view);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        historyAdapter = new LabelAdapter(R.layout.item_label, new ArrayList<>());
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end and blank labels.
                if (historyAdapter == null || historyAdapter.getItemCount() <= position || TextUtils.isEmpty(historyAdapter.getItem(position)))
                    return;
                // In edit mode a tap deletes the label from both the adapter and storage.
                // Otherwise the tap starts a company search for that keyword.
                if (historyAdapter.isEdit()) {
                    removeHistoryKeyword(historyAdapter.getItem(position), position);
                } else {
                    queryActivity.setKeyToEditText(historyAdapter.getItem(position));
                    queryActivity.setQueryCompany(true);
                    queryActivity.searchResult();
                }
            }
        });
        // ROW with WRAP lets the labels flow left to right and wrap onto new lines like tags.
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setFlexWrap(FlexWrap.WRAP);
        historyRecycler.setLayoutManager(manager);
        historyRecycler.setAdapter(historyAdapter);

        hotKeywordRecycler = view.findViewById(R.id.hot_keywords_list);
        browseHistoryList = view.findViewById(R.id.company_history_list);
        editButton = view.findViewById(R.id.action_edit);
        doneButton = view.findViewById(R.id.action_done);
        clearHistoryButton = view.findViewById(R.id.clear_history_action);
        doneEditButton = view.findViewById(R.id.done_action);
        editButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        doneEditButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);

        // "See more" opens the footprint screen on its company page.
        view.findViewById(R.id.see_more_browse_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyFootprintActivity.class).
                        putExtra(MyFootprintActivity.class.getSimpleName(), MyFootprintActivity.COMPANY_PAGE_CODE));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_history;
    }

    // 清空搜索历史
    public final void clearSearchHistory() {
        // The stored list is rewritten only when it holds entries. The history views are hidden
        // even when there was nothing to clear.
        List<String> histories = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
        if (null!=histories && histories.size()>0) {
            LogUtil.logError("do clearing.....");
            SharedPrefsUtils.putSerializable(getActivity(), "search_history", null);
            historyAdapter.setList(new ArrayList<>());
        }
        historyContainer.setVisibility(View.GONE);
        historyRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        queryActivity = (QueryActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Edit and done swap the visibility of the two buttons and toggle the adapter's edit flag.
        // notifyDataSetChanged redraws the labels in the new mode. Both done buttons are handled
        // the same way.
        if (R.id.action_edit==viewId) {  // 编辑搜索历史记录
            doneButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            if (null!=historyAdapter) {
                historyAdapter.setEdit(true);
                historyAdapter.notifyDataSetChanged();
            }
        } else if (R.id.done_action==viewId || R.id.action_done==viewId) {    // 完成编辑搜索历史记录
            doneButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            if (null!=historyAdapter) {
                historyAdapter.setEdit(false);
                historyAdapter.notifyDataSetChanged();
            }
        } else if (R.id.clear_history_action==viewId) {  // 清空搜索历史记录
            clearSearchHistory();
        }
    }

    // 删除搜索历史记录的词条
    public final void removeHistoryKeyword(String keyword, int position) {
        if (historyAdapter!=null && historyAdapter.getData().size()>0) {
            // Removal is by value, so with duplicate keywords only the first equal entry goes, in
            // both the adapter and storage.
            historyAdapter.remove(keyword);
            historyAdapter.notifyDataSetChanged();

            // Storage is re-read instead of saving the adapter's data, because the adapter holds
            // the reversed order and the stored order must stay unchanged.
            List<String> histories = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
            if (histories!=null && histories.size()>0) {
                histories.remove(keyword);
                SharedPrefsUtils.putSerializable(getActivity(), "search_history",  histories);
            }
        }
    }

    // 获取浏览记录
    public final void loadBrowseHistory() {
        // Requests the first page of five browse records.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/browseHistory/getMyBrowseHistoryList",
                new String[][]{
                        {"pageSize", "5"},
                        {"curPage", "1"},
                        {"type", "10"},
                });

        // The activity tag lets OkHttpUtils cancel this call by that tag.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(queryActivity)
                .build().execute(new BaseJsonCallback<BrowseHistoryRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    // Failures and errors change nothing, so the empty view stays hidden in those
                    // cases.
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(BrowseHistoryRoot browseHistoryRoot, int id) {
                        // An empty page content is handled by showBrowseHistory, which shows the
                        // empty view.
                        showBrowseHistory(browseHistoryRoot.getPageContent());
                    }
                });
    }

    // 热门关键字接口
    public final void loadHotKeywords() {
        // Requests up to four hot keywords.
        ApiRequest request = new ApiRequest("/jrzb-search/api/searchnew/getHotSearchKeywordsList",
                new String[][]{
                        {"pageSize", "4"},
                        {"dataType", "10"},
                });

        OkHttpUtils.postString().url(request.url).content(request.body).build().
                execute(new NetCallback<SearchKeywordRoot>() {
                    @Override
                    public void onFail(String errMsg) {
                        LogUtil.logError("搜索关键字获取失败------->" + errMsg);
                    }

                    @Override
                    public void onSuccess(SearchKeywordRoot searchKeywordRoot, int resultParam) {
                        // Null or empty results leave the hot keyword container as it was.
                        if (searchKeywordRoot != null && searchKeywordRoot.getPageContent() != null && searchKeywordRoot.getPageContent().size() > 0) {
                            showHotKeywords(searchKeywordRoot.getPageContent());
                        }
                    }
                });
    }

    public final void showHotKeywords(List<SearchKeywordPageContent> keywords) {
        // Hides the whole hot keyword block when there is no host activity or no keyword.
        if (null == queryActivity || null == keywords || keywords.size() <= 0) {
            hotKeywordsContainer.setVisibility(View.GONE);
            return;
        }

        // Copies the entries into a new list, so the adapter does not share the caller's list.
        final List<SearchKeywordPageContent> pageContents = new ArrayList<>();
        for (int i = 0; i < keywords.size(); i++) {
            pageContents.add(keywords.get(i));
        }

        // A new adapter and a new layout manager are made on each call, replacing any earlier
        // ones.
        final HotKeywordAdapter hotAdapter = new HotKeywordAdapter(R.layout.item_hot_keyword, pageContents);
        hotKeywordRecycler.setAdapter(hotAdapter);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setFlexWrap(FlexWrap.WRAP);
        hotKeywordRecycler.setLayoutManager(manager);
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores stale positions beyond the adapter's current item count.
                if (hotAdapter.getItemCount() <= position)
                    return;

                SearchKeywordPageContent pageContent = hotAdapter.getItem(position);
                if (null != queryActivity && null != pageContent) {
                    queryActivity.setKeyToEditText(pageContent.getSearchkeyword());
                    queryActivity.setQueryCompany(true);
                    queryActivity.searchResult();
                }
            }
        });
    }

    public final void showBrowseHistory(List<BrowseHistoryRoot.PageContentDTO> historyList) {
        // A non-empty list gets an adapter and a click handler. Otherwise only the empty view is
        // made visible.
        if (historyList != null && historyList.size() > 0) {
            final HistoryEnterpriseAdapter adapter = new HistoryEnterpriseAdapter(getContext(), historyList);
            browseHistoryList.setAdapter(adapter);
            browseHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records without info carry no guid, so tapping them does nothing. The guid
                    // is passed under the same key that CompanyFragment uses.
                    if (adapter.getCount() <= position || adapter.getItem(position)==null || adapter.getItem(position).getInfo()==null)
                        return;

                    // 跳转企业详情页
                    startActivity(new Intent(getContext(), CompanyDetailsActivity.class).
                            putExtra(CompanyDetailsActivity.class.getSimpleName(), adapter.getItem(position).getInfo().getGuid()));
                }
            });
        } else {
            browseHistoryEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
