/*
 * Shows the search page's idle state: stored search keywords, up to four hot keywords and up to
 * five recently browsed bids. initViews wires the views and the edit, clear and done buttons.
 * initData then fills the keyword labels from the "search_history" preference and starts two
 * independent requests, whose callbacks build the hot-keyword and browse lists when they arrive.
 * Clicking a keyword writes it into the host QueryActivity's edit text and calls its searchResult.
 * While the history adapter is in edit mode, a click deletes the entry from both the adapter and
 * the preference instead of searching.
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

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.HistoryKeywordAdapter;
import cn.jalmerel.bidding.adapter.home.HotKeywordAdapter;
import cn.jalmerel.bidding.adapter.home.LabelAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.SearchKeywordPageContent;
import cn.jalmerel.bidding.bean.home.SearchKeywordRoot;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.user.MyFootprintActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import okhttp3.Call;
import okhttp3.Request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView hotKeywordList;//热门搜索
    private RecyclerView historyList;//历史搜索
    ListView browseHistoryList;//最近足迹
    private LabelAdapter historyAdapter;
    private View hotKeywordLayout;//热门关键字父布局
    private View historyLayout;//最近搜索父布局
    private View browseHistoryEmptyView;//最近足迹父布局
    private View deleteBar;
    private View editButton;//编辑
    private View clearButton;//清空
    private View doneButton;

    /**
     * Host captured in onAttach; it is the request tag for the browse-history call and the target
     * of keyword clicks. The cast throws if the fragment is attached to any other activity type.
     */
    private QueryActivity activity;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initViews(View view) {
        hotKeywordLayout = view.findViewById(R.id.hot_container);
        historyLayout = view.findViewById(R.id.history_layout);
        browseHistoryEmptyView = view.findViewById(R.id.browse_history_empty);
        historyList = (RecyclerView) view.findViewById(R.id.history_list);
        // Flexbox lets the history labels wrap across lines; the same three flex settings are
        // repeated for the hot-keyword list.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        historyAdapter = new LabelAdapter(R.layout.item_flowlabel_view, new ArrayList<>());
        // Clicks go through onHistoryItemClick, which chooses between searching and deleting by
        // the adapter's edit flag.
        historyAdapter.setOnItemClickListener((adapter, view1, position) -> onHistoryItemClick(adapter,view1,position));
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        flexboxLayoutManager.setFlexWrap(1);
        historyList.setLayoutManager(flexboxLayoutManager);
        historyList.setAdapter(historyAdapter);

        hotKeywordList = (RecyclerView) view.findViewById(R.id.hot_keyword);
        browseHistoryList = (ListView) view.findViewById(R.id.browse_history_list);

        editButton = view.findViewById(R.id.btn_edit);
        deleteBar = view.findViewById(R.id.delete_bar);
        clearButton = view.findViewById(R.id.btn_delete);
        doneButton = view.findViewById(R.id.btn_delete_complete);
        editButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        /*
        全部足迹
         */
        View tvDate = view.findViewById(R.id.tv_date);
        // Only five footprints are requested here, so this header opens the full footprint screen.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyFootprintActivity.class));
            }
        });
    }


    @Override
    public void initData() {
        // Unchecked cast of the stored object; the result is null when nothing has been saved yet.
        List<String> histories = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
        if (histories != null && histories.size() > 0){
            //反转集合
            Collections.reverse(histories);

            historyAdapter.setList(histories);

            historyLayout.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.VISIBLE);
        }else {
            historyLayout.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
        }
        // Both loads are asynchronous and unordered, and each updates only its own section.
        loadHotKeywords();
        //获取最近浏览数据
        loadBrowseHistory();
    }



    /**
     * Writes null to the preference only when something is stored; the history section is hidden
     * in every case.
     */
    private void clearHistory() {
        List<String> histories = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
        if (histories != null && histories.size() > 0){
            LogUtil.logError("do clearing.....");
            SharedPrefsUtils.putSerializable(getActivity(), "search_history", null);
            historyAdapter.setList(new ArrayList<>());
        }
        historyLayout.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
    }

    /**
     * Deletes one keyword by value; the adapter is checked first, so nothing is removed when it
     * holds no items.
     */
    private void removeHistoryItem(String value){
        if (historyAdapter != null && historyAdapter.getData().size()>0){
            //删除数据源
            historyAdapter.remove(value);
            historyAdapter.notifyDataSetChanged();


            List<String> histories = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
            if (histories != null && histories.size()>0){
                // List.remove(Object) drops only the first equal string, so a duplicated keyword
                // loses a single copy per click.
                histories.remove(value);
                // Written back so the next initData call no longer shows the removed keyword.
                SharedPrefsUtils.putSerializable(getActivity(), "search_history", histories);
            }

        }
    }

    private void loadBrowseHistory() {
        // Asks for the first page of five records with type "1".
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/browseHistory/getMyBrowseHistoryList",
                new String[][]{{"pageSize", "5"}, {"curPage", "1"},{"type","1"}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body)
                .tag(activity)
                .build()
                .execute(new BaseJsonCallback<BrowseHistoryRoot>() {

                    @Override
                    public void onSuccess(BrowseHistoryRoot response, int id) {
                        updateBrowseHistory(response.getPageContent());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    // Network errors and failures are ignored, so the browse section keeps its
                    // layout state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (QueryActivity) getActivity();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Entering edit mode swaps the edit button for the delete bar and switches the adapter so
        // the next label click deletes.
        if(R.id.btn_edit == id){

            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索推荐-查标讯", "删除", ""));
            deleteBar.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            if (historyAdapter != null){
                //修改进入编辑状态
                historyAdapter.setEdit(true);
                historyAdapter.notifyDataSetChanged();
            }

        }else if(R.id.btn_delete == id){
            // Clears all keywords without leaving edit mode; the delete bar stays visible until
            // done is pressed.
            clearHistory();
        }else if(R.id.btn_delete_complete == id){
            //点击完成
            deleteBar.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            if (historyAdapter != null){
                //修改退出编辑状态
                historyAdapter.setEdit(false);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadHotKeywords() {
        // Ten keywords are requested, but updateHotKeywords keeps only the first four.
        ApiRequest apiRequest = new ApiRequest("/jrzb-search/api/searchnew/getHotSearchKeywordsList", new String[][]{{"pageSize", "10"}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body)
                .build()
                .execute(new NetCallback<SearchKeywordRoot>() {

                    @Override
                    public void onSuccess(SearchKeywordRoot response, int id) {
                        // A null or empty response never reaches updateHotKeywords, so the hot
                        // section keeps its current state.
                        if(response != null && response.getPageContent()!=null && response.getPageContent().size()>0){
                            updateHotKeywords(response.getPageContent());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtil.logError("搜索关键字获取失败------->"+msg);
                    }
                });
    }


    private void updateHotKeywords(final List<SearchKeywordPageContent>  pageContentList){
        // Hides the hot section when the host is gone or the list is empty.
        if(null==activity || null==pageContentList || pageContentList.size()<=0){
            hotKeywordLayout.setVisibility(View.GONE);
            return;
        }

        List<SearchKeywordPageContent> hotWords = new ArrayList<>();
        // Breaks right after adding index 3, so at most four words are kept: with ten returned,
        // indices 0 to 3 are shown.
        for (int i = 0; i < pageContentList.size(); i++){
            hotWords.add(pageContentList.get(i));
            if(i==3){
                break;
            }
        }
        // A new adapter is built for each response, replacing any earlier one.
        HotKeywordAdapter hotKeywordAdapter = new HotKeywordAdapter(R.layout.item_flowlabel_hot,hotWords);
        hotKeywordList.setAdapter(hotKeywordAdapter);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        flexboxLayoutManager.setFlexWrap(1);

        hotKeywordList.setLayoutManager(flexboxLayoutManager);
        hotKeywordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is checked against the item count before getItem is called.
                if (hotKeywordAdapter.getItemCount()>position){
                    SearchKeywordPageContent pageContent = (SearchKeywordPageContent) hotKeywordAdapter.getItem(position);
                    if (activity != null && pageContent != null){
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索推荐-查标讯", "热门搜索", pageContent.getSearchkeyword()));
                        activity.setKeyToEditText(pageContent.getSearchkeyword());
                        activity.searchResult();
                    }
                }
            }
        });
    }

    /**
     * Ignores positions beyond the adapter and empty labels; a click is logged as a recent-search
     * action in both modes.
     */
    private void onHistoryItemClick(final BaseQuickAdapter adapter, final View v, final int position){
        // 选择历史
        if(null!=historyAdapter&&historyAdapter.getItemCount()>position){
            if(!TextUtils.isEmpty(historyAdapter.getItem(position))){
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索推荐-查标讯", "最近搜索", historyAdapter.getItem(position)));
                // In edit mode the label is removed; otherwise it is placed in the host's search
                // box and the search runs.
                if (historyAdapter.isEdit()) {
                    removeHistoryItem(historyAdapter.getItem(position));
                }else{
                    activity.setKeyToEditText(historyAdapter.getItem(position));
                    activity.searchResult();
                }

            }

        }
    }

    /**
     * Fills the recent-footprint list from the browse-history response.
     */
    private void updateBrowseHistory(List<BrowseHistoryRoot.PageContentDTO> pageContent) {
        if (pageContent == null || pageContent.size() <= 0) {
            // A null or empty result hides the footprint empty view and sets no adapter.
            browseHistoryEmptyView.setVisibility(View.GONE);
        } else {
            HistoryKeywordAdapter historyKeywordAdapter = new HistoryKeywordAdapter(getContext(),pageContent);
            browseHistoryList.setAdapter(historyKeywordAdapter);
            browseHistoryList.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    // Opens the detail page only when the row has a non-null info object, passing
                    // that info's id as "Bid_InfomationId".
                    if (historyKeywordAdapter.getCount()>position && null!= historyKeywordAdapter.getItem(position) &&
                            null!=historyKeywordAdapter.getItem(position).getInfo()) {
                        startActivity(new Intent(getContext(), BidInfoDetailActivity.class)
                                .putExtra("Bid_InfomationId", historyKeywordAdapter.getItem(position).getInfo().getId()));
                    }
                }
            });
        }
    }

}
