/*
 * Shows a preview list of results for a set of subscription criteria, with a header that
 * summarises those criteria. onCreate runs initTitleBar, then bindViews, then initData. This order
 * is required because initData uses the refresh helper and list view that bindViews creates.
 * initData reads the criteria and the scheme name from the Intent, passes the criteria to a data
 * source, and splits the keywords for the adapter. It then wires the adapter and data source into
 * the refresh helper and starts a refresh. Finally showPreviewHeader adds the criteria header
 * once. onActivityResult updates the list entry at clickedPosition when a screen opened with
 * request code 12 returns.
 */
package cn.jalmerel.bidding.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.FilterOptions;
import app.datasource.SubscribePreviewDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.SubscribeAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import expandtab.adapter.ExpandItem;

import java.util.Arrays;

/*
 * 订阅信息预览
 * */
public class SubscribePreviewActivity extends BaseActivity {
    public MVCSwipeRefreshHelper refreshHelper;
    public ListView listView;
    public SubscribeAdapter previewAdapter;
    /**
     * Index into the adapter's data that onActivityResult updates when request code 12 returns.
     */
    public int clickedPosition;
    /**
     * Read from the Intent extra "SubscribeSetPageContent"; it is used both by the data source and
     * by the header text.
     */
    public SubscribeSetPageContent pageContent;
    public String schemeName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        initTitleBar();
        bindViews();
        initData();
    }

    public final void initTitleBar() {
        TextView titleTxt=((TextView)findViewById(R.id.txt_title));
        titleTxt.setText("推送结果预览");
        findViewById(R.id.img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initData() {
        pageContent=getIntent().getParcelableExtra("SubscribeSetPageContent");
        schemeName=getIntent().getStringExtra(SubscribePreviewActivity.class.getSimpleName());
        SubscribePreviewDataSource mDataSource = new SubscribePreviewDataSource(this,pageContent);
        previewAdapter = new SubscribeAdapter(this);
        // Half-width commas are tried first, and full-width commas only when no half-width comma
        // is present. For example, "a,b，c" yields ["a", "b，c"], and a keyword with no comma of
        // either kind leaves the adapter's keyword list unset.
        if (!TextUtils.isEmpty(pageContent.getKeyword())){
             if (pageContent.getKeyword().contains(",")) {
                 String[] keywords = pageContent.getKeyword().split(",");
                 if (previewAdapter != null && keywords.length>0) {
                     previewAdapter.setKeyWordResults(Arrays.asList(keywords));
                 }
             }else if(pageContent.getKeyword().contains("，")){
                String[] keywords = pageContent.getKeyword().split("，");
                 if (previewAdapter != null && keywords.length>0) {
                     previewAdapter.setKeyWordResults(Arrays.asList(keywords));
                 }
             }else {
                 pageContent.setKeyword(pageContent.getKeyword());
             }
        }
        // The adapter is configured before it is handed to the helper, and refresh() is called
        // only after the adapter, data source and listener are all set.
        previewAdapter.setPreview(true);
        refreshHelper.setAdapter(previewAdapter);
        refreshHelper.setDataSource(mDataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object data) {
                // Calls showNomore("") on the load-more view after every refresh, whatever data
                // arrived.
                refreshHelper.getLoadMoreView().showNomore("");
            }
        });
        refreshHelper.refresh();

        showPreviewHeader();
    }

    /**
     * With no criteria, the method returns and no header is shown. The header-count check means
     * later calls do not add a second header.
     */
    public final void showPreviewHeader(){
        if (pageContent==null){
            return;
        }
        if (listView.getHeaderViewsCount()<=0){

            // With a null parent, the attach flag has no effect; the inflated view is attached
            // only later by addHeaderView.
            View headerView=getLayoutInflater().inflate(R.layout.layout_preview_header,null,true);
            TextView txt_scheme_name=(TextView)headerView.findViewById(R.id.txt_scheme_name);
            TextView txt_title=(TextView)headerView.findViewById(R.id.txt_preview_title);
            TextView txt_city=(TextView)headerView.findViewById(R.id.txt_city);
            TextView txt_keyword=(TextView)headerView.findViewById(R.id.txt_keyword);
            TextView txt_exclude=(TextView)headerView.findViewById(R.id.txt_exclude);
            TextView txt_search_scope=(TextView)headerView.findViewById(R.id.txt_search_scope);
            TextView txt_search_mode=(TextView)headerView.findViewById(R.id.txt_search_mode);
            TextView txt_process_type=(TextView)headerView.findViewById(R.id.txt_process_type);
            TextView txt_industry=(TextView)headerView.findViewById(R.id.txt_industry);
            TextView txt_budget=(TextView)headerView.findViewById(R.id.txt_budget);
            TextView txt_bid=(TextView)headerView.findViewById(R.id.txt_bid);
            TextView txt_websites=(TextView)headerView.findViewById(R.id.txt_websites);
            TextView txt_ent_type=(TextView)headerView.findViewById(R.id.txt_ent_type);
            TextView txtFiles=(TextView)headerView.findViewById(R.id.txtFiles);

            // Each line puts a fixed label before the value, which is wrapped in a font tag so
            // Html.fromHtml renders it in a darker colour.
            txt_city.setText(Html.fromHtml("地区选择："+"<font color='#333333'>"+pageContent.getCityNames()+"</font>"));
            txt_keyword.setText(Html.fromHtml("已订阅的关键词："+"<font color='#333333'>"+pageContent.getKeyword()+"</font>"));
            txt_exclude.setText(Html.fromHtml("已排除的关键词："+"<font color='#333333'>"+pageContent.getExcludeWords()+"</font>"));
            // Keyword type 1 shows "标题" and any other value shows "全文". For the fuzzy flag, 1
            // shows "模糊", 0 shows "精准", and any other value shows "推荐".
            txt_search_scope.setText(Html.fromHtml("关键词搜索范围："+"<font color='#333333'>"+(pageContent.getKeywordType()==1?"标题":"全文")+"</font>"));
            txt_search_mode.setText(Html.fromHtml("关键词搜索方式："+"<font color='#333333'>"+(pageContent.getIsFuzzyMatching()==1?"模糊":pageContent.getIsFuzzyMatching()==0?"精准":"推荐")+"</font>"));
            // An empty process-type name string is shown as "不限" rather than left blank.
            if (TextUtils.isEmpty(pageContent.getProcessTypeNames())){
                txt_process_type.setText(Html.fromHtml("招标类型："+"<font color='#333333'>"+"不限"+"</font>"));
            }else {
                txt_process_type.setText(Html.fromHtml("招标类型："+"<font color='#333333'>"+pageContent.getProcessTypeNames()+"</font>"));
            }

            if (!TextUtils.isEmpty(pageContent.getExcludeWords())){
                txt_exclude.setVisibility(View.VISIBLE);
            }else {
                txt_exclude.setVisibility(View.GONE);
            }
            // Industry codes are resolved to display names through the shared FilterOptions
            // instance. The line is hidden both when nothing resolves and when the result is "不限".
            String industryStr = FilterOptions.findNameByCode(pageContent.getIndustryIds(),FilterOptions.getInstance().getIndustryOptions());
            txt_industry.setText(Html.fromHtml("行业分类："+"<font color='#333333'>"+(TextUtils.isEmpty(industryStr)?"不限":industryStr)+"</font>",Html.FROM_HTML_MODE_LEGACY));
            txt_industry.setVisibility(TextUtils.isEmpty(industryStr)||industryStr.equals("不限")?View.GONE:View.VISIBLE);

            String websitesStr = FilterOptions.findNameByCode(pageContent.getContactType(),FilterOptions.loadWebContactDetailsOptions());
            txt_websites.setText(Html.fromHtml("联系方式："+"<font color='#333333'>"+(TextUtils.isEmpty(websitesStr)?"不限":websitesStr)+"</font>",Html.FROM_HTML_MODE_LEGACY));
            // Unlike industry, this line stays visible when the resolved name is "不限"; it is
            // hidden only when the lookup returns empty.
            txt_websites.setVisibility(TextUtils.isEmpty(websitesStr)?View.GONE:View.VISIBLE);

            String filesStr = FilterOptions.findNameByCode(pageContent.getFileTypes(),FilterOptions.loadWebAppendixOptions());
            txtFiles.setText(Html.fromHtml("有无附件："+"<font color='#333333'>"+(TextUtils.isEmpty(filesStr)?"不限":filesStr)+"</font>",Html.FROM_HTML_MODE_LEGACY));
            txtFiles.setVisibility(TextUtils.isEmpty(filesStr)?View.GONE:View.VISIBLE);

            String tenderEntTypeStr = FilterOptions.findNameByCode(pageContent.getTenderType(),FilterOptions.loadTenderEntTypeOptions());
            txt_ent_type.setText(Html.fromHtml("业主分类："+"<font color='#333333'>"+(!TextUtils.isEmpty(tenderEntTypeStr)?tenderEntTypeStr:"不限")+"</font>",Html.FROM_HTML_MODE_LEGACY));
            txt_ent_type.setVisibility(TextUtils.isEmpty(tenderEntTypeStr)?View.GONE:View.VISIBLE);

            // ExpandItem carries the amount range to matchName, with the start amount in code and
            // the end amount in allTitle. The resulting name is both the shown value and the
            // visibility test.
            ExpandItem budgetItem = new ExpandItem();
            budgetItem.setCode(pageContent.getStartBudgetAmount());
            budgetItem.setAllTitle(pageContent.getEndBudgetAmount());
            String budgetStr = FilterOptions.matchName(budgetItem,FilterOptions.loadWebBudgetAmountOptions());
            txt_budget.setVisibility(TextUtils.isEmpty(budgetStr)?View.GONE:View.VISIBLE);
            txt_budget.setText(Html.fromHtml("预算金额："+"<font color='#333333'>"+budgetStr+"</font>",Html.FROM_HTML_MODE_LEGACY));

            ExpandItem bidExpandItem = new ExpandItem();
            bidExpandItem.setCode(pageContent.getStartBidAmount());
            bidExpandItem.setAllTitle(pageContent.getEndBidAmount());
            // The bid range is matched against the same option list that is loaded for the budget.
            String bidStr = FilterOptions.matchName(bidExpandItem,FilterOptions.loadWebBudgetAmountOptions());
            txt_bid.setVisibility(TextUtils.isEmpty(bidStr)?View.GONE:View.VISIBLE);
            txt_bid.setText(Html.fromHtml("中标金额："+"<font color='#333333'>"+bidStr+"</font>",Html.FROM_HTML_MODE_LEGACY));

            // The scheme-name line appears only when a name was passed in; the title text is the
            // same in both branches.
            if (!TextUtils.isEmpty(schemeName)){
                txt_scheme_name.setText(Html.fromHtml("方案名称："+"<font color='#333333'>"+schemeName+"</font>"));
                txt_scheme_name.setVisibility(View.VISIBLE);
                txt_title.setText("您设置的已选条件：");
            }else {
                txt_title.setText("您设置的已选条件：");
                txt_scheme_name.setVisibility(View.GONE);
            }
            listView.addHeaderView(headerView);
        }
    }



    public final void bindViews() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        listView = (ListView) findViewById(R.id.refreshListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks only read the adapter's count and do nothing further.
                if (previewAdapter!=null){
                    previewAdapter.getCount();
                }
            }
        });
    }

    /*
     * 详情页返回RESULT_OK时：阅读量+1，更新关注状态并标记为已读
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    //详情页返回之后数据改变,列表更新状态
                    if (previewAdapter != null && previewAdapter.getData() != null && previewAdapter.getData().size() > 0 && previewAdapter.getData().size() > clickedPosition) {
                        //数据维护
                        ((BiddingBean) previewAdapter.getData().get(clickedPosition)).setBrowseCount(((BiddingBean) previewAdapter.getData().get(clickedPosition)).getBrowseCount() + 1);
                        // An absent "isAttention" extra stores -1 as the attention state.
                        int attention = data.getIntExtra("isAttention", -1);
                        ((BiddingBean) previewAdapter.getData().get(clickedPosition)).setAttentionState(attention);
                        ((BiddingBean) previewAdapter.getData().get(clickedPosition)).setIsRead(true);
                        // Called after all three fields change, so the list redraws once with the
                        // updated entry.
                        previewAdapter.notifyDataChanged(null, false);
                    }
                    break;
            }
        }
    }
}
