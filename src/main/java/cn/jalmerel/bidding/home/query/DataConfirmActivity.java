/*
 * Shows a read-only summary of the bid-data filter passed in the DataInfo extra, asks the search
 * service how many records match it, and lets the user submit an export request for the same
 * filter. onCreate binds the views before loadResultCount and showFilterSummary run, because both
 * write into the TextView fields. The count request completes asynchronously and fills countText
 * later. The confirm button posts the same parameter set to the export service and, on success,
 * opens a dialog whose OK button leads to the export record list, while the edit row just finishes
 * this screen.
 */
package cn.jalmerel.bidding.home.query;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DoubleClickGuard;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.home.DataInfo;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;
import cn.jalmerel.bidding.user.ExportRecordActivity;
import cn.jalmerel.bidding.views.bottomdialog.ExportResultDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.HashMap;

/**
 * 筛选确认界面
 */
public class DataConfirmActivity extends BaseActivity implements View.OnClickListener {

    private TextView cityText;                                // 城市
    private TextView industryText;                            // 行业
    private TextView keywordText;                             // 关键词
    private TextView searchTypeText;                          // 匹配类型
    private TextView processText;                             // 信息类型
    private TextView pubTimeText;                        // 发布时间
    private TextView countText;                  // 多少数据

    /**
     * Filter criteria received from the launching screen; a missing extra is replaced by an empty
     * DataInfo, so the request builders and the summary can call its getters without checking it
     * for null.
     */
    private DataInfo dataInfo;                                // 查询条件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_confirm);
        dataInfo = getIntent().getParcelableExtra("DataInfo");
        if(dataInfo == null){
            dataInfo = new DataInfo();
        }
        // Order matters here: the TextView fields are only assigned in initViews, so calling
        // loadResultCount or showFilterSummary first would write into null fields.
        initViews();                             // 初始化UI控件
        initBackButton();                        // 初始化返回按钮
        loadResultCount();                       // 加载结果数量
        showFilterSummary();                     // 显示筛选条件摘要
    }

    /**
     * 初始化UI控件，绑定点击事件
     */
    private void initViews(){
        findViewById(R.id.btn_confirm).setOnClickListener(this);                     // 确定按钮
        findViewById(R.id.v_edit).setOnClickListener(this);                          // 修改筛选条件
        findViewById(R.id.v_preview).setOnClickListener(this);                       // 导出数据示例

        // 初始化TextView
        cityText = findViewById(R.id.tv_city);                                       // 所在城市
        industryText = findViewById(R.id.tv_industry);                               // 所属行业
        keywordText = findViewById(R.id.tv_keyword);                                 // 关键词
        searchTypeText = findViewById(R.id.tv_search_type);                          // 关键词匹配类型
        processText = findViewById(R.id.tv_process);                                 // 信息类型
        pubTimeText = findViewById(R.id.tv_pub_time_range);                          // 发布时间范围
        countText = findViewById(R.id.tv_result_count);                              // 数据总条数
    }

    /**
     * 初始化返回按钮
     */
    private void initBackButton(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载筛选结果数量
     */
    private void loadResultCount(){
        // Only the total from the response is used, never the rows, so the query asks for page 1
        // with a page size of 1 while the server still reports the full match count.
        HashMap map = new HashMap();
        map.put("pageSize", "1");                                                   // 每页显示条数
        map.put("curPage", "1");                                                    // 当前第几页
        // Keyword, city, industry and dates are only sent when non-empty, leaving that part of the
        // server filter open; keyWordType and bidProcessId are always sent, as the string
        // concatenation of whatever their getters return.
        if (!StringUtils.isEmpty(dataInfo.getKeyWord())){                           // 关键词
            map.put("keyWord",dataInfo.getKeyWord());
        }
        map.put("keyWordType", dataInfo.getSearchType()+"");                        // 搜索类型
        map.put("isFuzzyMatching", dataInfo.getMatchingType());                     // 是否模糊搜索
        if(!TextUtils.isEmpty(dataInfo.getCityId())){                               // 城市
            map.put("cityIds", dataInfo.getCityId());
        }
        if(!TextUtils.isEmpty(dataInfo.getBidIndustryClassId())){                   // 行业ID
            map.put("bidIndustryClassId", dataInfo.getBidIndustryClassId());
        }
        map.put("bidProcessId", dataInfo.getProcessId() + "");                      // 信息类型
        if(!StringUtils.isEmpty(dataInfo.getPubTime1()))                            // 最小日期
            map.put("pubTime1",dataInfo.getPubTime1());
        if(!StringUtils.isEmpty(dataInfo.getPubTime2())){                           // 最大日期
            map.put("pubTime2",dataInfo.getPubTime2());
        }
        // The direct-procurement flag is only sent when set; a false value is omitted rather than
        // sent as "false".
        if(dataInfo.isDirectProcurement()){
            map.put("isDirectProcurement","true");
        }
        // The endpoint path and the flattened parameter array become the url and body of a POST
        // string request.
        ApiRequest apiRequest = new ApiRequest("/jrzb-search/api/dataSearch/searchAllDataInfoList", StringUtils.toParamArray(map));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NetCallback<BidInfoRoot>() {
            @Override
            public void onSuccess(BidInfoRoot root, int total) {

                // Totals of 5000 or more are capped in the text, e.g. a total of 12000 shows
                // 5000+, while 4999 is shown exactly.
                if(root.getTotal()>=5000)
                {
                    countText.setText("已为您筛选5000+条数据");
                }
                else
                {
                    countText.setText("已为您筛选"+root.getTotal()+"条数据");
                }
            }
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onFail(String message) {
                // On failure countText keeps whatever the layout gives it, and the user only sees
                // the message as a toast.
                showToast(message);
            }
        });

    }

    /**
     * 显示筛选条件摘要
     */
    private void showFilterSummary() {

        // 城市
        if(!TextUtils.isEmpty(dataInfo.getCityName())){
            // Each summary row falls back to a placeholder when its field is empty: no city shows
            // 全国, no industry or information type shows 不限, and no keyword shows 无.
            cityText.setText(dataInfo.getCityName());
        }else {
            cityText.setText("全国");
        }

        // 行业
        if(!TextUtils.isEmpty(dataInfo.getIndustryClassName())){
            industryText.setText(dataInfo.getIndustryClassName());
        }else {
            industryText.setText("不限");
        }

        // 关键词
        if(!TextUtils.isEmpty(dataInfo.getKeyWord())){
            keywordText.setText(dataInfo.getKeyWord());
        }else {
            keywordText.setText("无");
        }

        // 匹配类型
        if(!TextUtils.isEmpty(dataInfo.getSearchType())){
            // searchType is parsed as an integer: 1 shows 标题, 2 shows 内容, and any other number,
            // including the 0 that the filter screen stores for 全文, shows 全部; a non-numeric string
            // makes parseInt throw NumberFormatException.
            if ( 1 == Integer.parseInt(dataInfo.getSearchType())){
                searchTypeText.setText("标题");
            }else if (2 == Integer.parseInt(dataInfo.getSearchType())){
                searchTypeText.setText("内容");
            }else {
                searchTypeText.setText("全部");
            }
        }else {
            searchTypeText.setText("全部");
        }

        // 信息类型
        if(!TextUtils.isEmpty(dataInfo.getProcessName())){
            processText.setText(dataInfo.getProcessName());
        }else {
            processText.setText("不限");
        }

        // 发布时间范围
        if(!TextUtils.isEmpty(dataInfo.getPubTime1())){
            // With only a start date the range reads as start-to-now (至今); with no start date the
            // row shows 近一年 even when an end date is set.
            if(!TextUtils.isEmpty(dataInfo.getPubTime2())){
                pubTimeText.setText(dataInfo.getPubTime1()+"至"+dataInfo.getPubTime2());
            } else{
                pubTimeText.setText(dataInfo.getPubTime1()+"至今");
            }
        }else {
            pubTimeText.setText("近一年");
        }
    }

    /**
     * 显示导出结果对话框
     */
    private void showExportResultDialog(){
        // The OK button opens the export record list; the close button does nothing, so the user
        // stays on this screen.
        ExportResultDialog dialog = new ExportResultDialog();
        dialog.setOnButtonClickListener(new ExportResultDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(View v) {
                startActivity(new Intent(DataConfirmActivity.this,ExportRecordActivity.class));
            }
            @Override
            public void onCloseClick(View v) {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 导出数据
     */
    private void exportBiddingList(){

        // Sends exactly the same parameters as loadResultCount, so the export covers the records
        // counted above; a change to one parameter list needs the same change in the other.
        HashMap map = new HashMap();
        map.put("pageSize","1");
        map.put("curPage","1");
        if(!StringUtils.isEmpty(dataInfo.getKeyWord())){
            map.put("keyWord",dataInfo.getKeyWord());
        }
        map.put("keyWordType",dataInfo.getSearchType()+"");
        map.put("isFuzzyMatching",dataInfo.getMatchingType());
        if(!TextUtils.isEmpty(dataInfo.getCityId())){
            map.put("cityIds",dataInfo.getCityId());
        }
        if(!TextUtils.isEmpty(dataInfo.getBidIndustryClassId())){
            map.put("bidIndustryClassId",dataInfo.getBidIndustryClassId());
        }
        map.put("bidProcessId",dataInfo.getProcessId()+"");
        if(!StringUtils.isEmpty(dataInfo.getPubTime1()))
            map.put("pubTime1",dataInfo.getPubTime1());
        if(!StringUtils.isEmpty(dataInfo.getPubTime2())){
            map.put("pubTime2",dataInfo.getPubTime2());
        }
        if(dataInfo.isDirectProcurement()){
            map.put("isDirectProcurement","true");
        }
        ApiRequest apiRequest = new ApiRequest("/jrzb-export/api/newExportRecord/newExportBiddingList", StringUtils.toParamArray(map));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NetCallback<BidInfoRoot>() {
            @Override
            public void onSuccess(BidInfoRoot root, int total) {
                // The response body is not inspected; any success callback counts as an accepted
                // export and shows the result dialog.
                showExportResultDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:        // 确定按钮
                // The export is only posted when isFastClick returns false for this button id; a
                // true result drops the tap.
                if(!DoubleClickGuard.isFastClick(R.id.btn_confirm)){
                    exportBiddingList();
                }
                break;
            case R.id.v_edit:             // 修改筛选条件 - 返回上一页
                finish();
                break;
            case R.id.v_preview:          // 导出数据示例
                // The web page receives its title under WebViwActivity's simple class name as the
                // key and the preview type code under its canonical class name.
                startActivity(new Intent(getApplicationContext(),WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "导出数据示例")
                        .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.BIDDING_PREVIEW_TYPE_CODE));
                break;
        }
    }

}
