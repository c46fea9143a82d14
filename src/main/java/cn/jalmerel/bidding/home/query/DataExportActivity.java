/*
 * Lets the user build a bid-data export filter field by field: each row opens a dialog whose
 * choice is written both to the row's TextView and to the shared DataInfo, which the confirm
 * button then passes to DataConfirmActivity. A DataInfo can arrive prefilled through an extra, and
 * bindFilterValues copies its fields into the rows on creation. Publish time comes from a grid of
 * preset options plus a trailing 自定义 entry that reveals a custom start/end date area. A preset's
 * dates are only copied into DataInfo when the confirm button is pressed. Reset swaps in an empty
 * DataInfo and clears the row texts.
 */
package cn.jalmerel.bidding.home.query;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.filter.FilterOptions;
import app.util.DialogFactory;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.TimeListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.DataInfo;
import cn.jalmerel.bidding.views.androidloadingdialog.EditDialog;
import cn.jalmerel.bidding.views.bottomdialog.BottomCityDialog;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;
import cn.jalmerel.bidding.views.bottomdialog.BottomMultipleDialog;

import expandtab.adapter.ExpandItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 数据筛选页面
 */
public class DataExportActivity extends BaseActivity implements View.OnClickListener {

    private TextView cityText;                               // 所在城市
    private ConstraintLayout cityLayout;                      // 城市布局
    private TextView industryText;                           // 所属行业
    private ConstraintLayout industryLayout;                  // 行业布局

    private TextView keywordText;                            // 关键词
    private ConstraintLayout keywordLayout;                   // 关键词布局
    private TextView searchTypeText;                         // 关键词匹配类型
    private ConstraintLayout searchTypeLayout;                // 关键词匹配布局
    private TextView processText;                            // 信息类型
    private ConstraintLayout processLayout;                   // 信息类型布局

    private GridView timeGrid;                               // 发布时间选择
    private View customDateLayout;                           // 自定义的布局（日期选择）
    private TextView startTimeText;                          // 自定义-开始时间
    private TextView endTimeText;                            // 自定义-结束时间

    /**
     * Preset time options followed by the appended 自定义 entry, so the custom choice sits at the
     * last index; onClick reads this list to resolve the chosen preset.
     */
    private ArrayList<ExpandItem> timeOptions;               // 展示的时间选择
    /**
     * Index of the last tapped time option; both 0 (the starting value) and the last (custom)
     * index make the confirm button leave the publish dates in DataInfo untouched.
     */
    private int selectedTimeIndex = 0;                       // 默认为 0 - 当前选中的时间 - 处理“自定义”时间

    private Button confirmButton;                             // 查询确认按钮
    private TextView resetText;                              // 重置

    /**
     * Dialog listeners write through this field at click time, so after a reset they update the
     * new empty instance rather than the old one.
     */
    private DataInfo dataInfo;                                // 查询条件
    private BottomListDialog processDialog;                   // 类型选择对话框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_export);
        // A missing extra yields an empty DataInfo, so later code never checks it for null.
        dataInfo = getIntent().getParcelableExtra("DataInfo");
        if(dataInfo == null){
            dataInfo = new DataInfo();
        }
        // bindViews must come first because bindFilterValues writes into the TextViews it looks
        // up.
        bindViews();                           // 绑定控件
        initTitleBar();                        // 初始化标题栏
        bindFilterValues();                    // 填充默认的值,赋值选择栏中的Text
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(){
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("数据导出");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 填充发布时间
     */
    private void initTimeAdapter(){
        TimeListAdapter adapter = new TimeListAdapter(this);
        // The presets are copied into a new ArrayList before 自定义 is appended, so the list returned
        // by FilterOptions itself is not extended.
        timeOptions = new ArrayList<>(FilterOptions.getInstance().loadBidQueryTimeOptions());
        // Code -1 marks the custom option; the click handler and onClick both rely on it being the
        // final element.
        timeOptions.add(new ExpandItem("-1","自定义"));

        adapter.setList(timeOptions);
        adapter.setOnItemClickListener(new TimeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TimeListAdapter owner, int position) {
                // Every tap records its index so that onClick can resolve the preset later.
                selectedTimeIndex = position;
                // Only the last position can reveal the custom date area, and only when the
                // adapter's selector text equals that item's name; e.g. with 4 presets plus 自定义,
                // tapping position 4 passes 5 <= 5, while position 3 fails 5 <= 4 and hides the
                // area.
                if (owner.getList().size() <= position + 1) {
                    if (owner.getSelectorText().equals(((ExpandItem) owner.getList().get(position)).getName()))
                        customDateLayout.setVisibility(View.VISIBLE);
                    else
                        customDateLayout.setVisibility(View.GONE);
                } else {
                    customDateLayout.setVisibility(View.GONE);
                }
            }
        });
        timeGrid.setAdapter(adapter);
    }

    /**
     * 初始化控件
     * 给控件们绑定点击事件
     */
    private void bindViews(){
        timeGrid = findViewById(R.id.gv_time);                      // 发布日期
        cityText = findViewById(R.id.et_city);                      // 所在城市
        cityLayout = findViewById(R.id.v_city);                     // 城市布局
        industryText = findViewById(R.id.et_industry);              // 所属行业
        industryLayout = findViewById(R.id.v_industry);             // 行业布局
        keywordText = findViewById(R.id.et_keyword);                // 关键词
        keywordLayout = findViewById(R.id.v_keyword);               // 关键词布局
        searchTypeText = findViewById(R.id.et_search_type);         // 关键词搜索类型
        searchTypeLayout = findViewById(R.id.v_search_type);        // 关键词类型布局
        processText = findViewById(R.id.et_process);                // 信息类型
        processLayout = findViewById(R.id.v_process);               // 信息类型布局
        confirmButton = findViewById(R.id.btn_confirm);              // “查询”按钮
        resetText = findViewById(R.id.tv_reset);                    // “重置”按钮
        customDateLayout = findViewById(R.id.rl_custom_date);       // 自定义时间布局
        startTimeText = findViewById(R.id.tv_start_time);           // 自定义时间-起始时间 TextView
        endTimeText = findViewById(R.id.tv_end_time);               // 自定义时间-终止时间 TextView

        // 给控件绑定点击事件
        confirmButton.setOnClickListener(this);                     // 查询按钮，跳转到DataConfirmActivity
        resetText.setOnClickListener(this);                         // 重置按钮，Dialog询问是否清空全部数据
        findViewById(R.id.v_city).setOnClickListener(this);         // 城市布局
        findViewById(R.id.v_industry).setOnClickListener(this);     // 行业布局
        findViewById(R.id.v_keyword).setOnClickListener(this);      // 关键词布局
        findViewById(R.id.v_search_type).setOnClickListener(this);  // 关键词搜索类型布局
        findViewById(R.id.v_process).setOnClickListener(this);      // 信息类型

        findViewById(R.id.tv_start_time).setOnClickListener(this);            // 时间控件选择开始时间
        findViewById(R.id.tv_end_time).setOnClickListener(this);              // 时间控件选择结束时间

        findViewById(R.id.v_process).setOnClickListener(this);                // 信息类型, 显示单页对话框选择

        findViewById(R.id.tv_reset).setOnClickListener(this);                 // 重置 - 弹出对话框，重置全部

        // Runs last because the adapter and its click listener use timeGrid and customDateLayout,
        // which must already be found.
        initTimeAdapter();                                                    // 初始化发布时间选择框
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.v_city:               // 城市
                showCityDialog();
                break;
            case R.id.v_industry:           // 行业
                showIndustryDialog();
                break;
            case R.id.v_keyword:            // 关键词
                showKeywordDialog();
                break;
            case R.id.v_search_type:        // 搜索类型
                showSearchTypeDialog();
                break;
            case R.id.v_process:            // 信息类型
                showProcessDialog();
                break;

            case R.id.tv_reset:             // 重置全部
                showResetDialog();
                break;
            // Selector 0 is passed for the start text and 1 for the end text.
            case R.id.tv_start_time:        // 开始时间
                showDateTimePicker(startTimeText,0);
                break;
            case R.id.tv_end_time:          // 结束时间
                showDateTimePicker(endTimeText,1);
                break;
            case R.id.btn_confirm:          // 确定 - 跳转到筛选确认页面 - dataInfo
                // Only a preset other than the first and the last (custom) copies dates: its code
                // becomes pubTime1 and its all-title becomes pubTime2. E.g. with 5 options
                // (indexes 0 to 4), indexes 1 to 3 copy values, while 0 and 4 keep whatever dates
                // DataInfo already holds.
                if (selectedTimeIndex != 0 && timeOptions != null && timeOptions.size() - 1 > selectedTimeIndex) { // 选中的不是自定义时间，如果是自定义时间selectedTimeIndex为最后一项
                    dataInfo.setPubTime1(timeOptions.get(selectedTimeIndex).getCode());
                    dataInfo.setPubTime2(timeOptions.get(selectedTimeIndex).getAllTitle());
                    // The dates are set before the intent is built, so the confirm screen sees
                    // them in its count request and its summary.
                    startActivity(new Intent(DataExportActivity.this, DataConfirmActivity.class).putExtra("DataInfo", dataInfo));
                } else {                    // 选中的时间为0或者“自定义”时间
                    // Here DataInfo is sent with its dates unchanged; the custom start and end
                    // TextViews are not copied into it.
                    startActivity(new Intent(DataExportActivity.this, DataConfirmActivity.class).putExtra("DataInfo", dataInfo));
                }
                break;

        }
    }

    /**
     * 显示信息类型对话框
     */
    private void showProcessDialog(){
        // Labels are built in the same order as processOptions, so the position the dialog reports
        // indexes straight back into processOptions.
        ArrayList<ExpandItem> processOptions = FilterOptions.getInstance().getBidProcessOptions();
        String[] strOProcess = new String[processOptions.size()];
        for (int i = 0; i < processOptions.size(); i ++){
            strOProcess[i] = processOptions.get(i).getName();
        }
        processDialog = new BottomListDialog();
        processDialog.setTitle("信息类型");
        processDialog.setDefaultData(strOProcess,dataInfo.getProcessName());
        // 通过匿名内部类重写 点击事件
        processDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Positions past the end of the option list are ignored; only the name is stored,
                // and the process id that the confirm screen sends as bidProcessId is not changed
                // here.
                if (processOptions.size() > postion) {

                    processText.setText(processOptions.get(postion).getName());
                    dataInfo.setProcessName(processOptions.get(postion).getName());
                }
            }
        });
        // 显示dialog
        processDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示选择城市的对话框
     */
    private void showCityDialog(){
        BottomCityDialog cityDialog = new BottomCityDialog();
        // 通过匿名内部类重写 点击事件
        cityDialog.setOnOkClickListener(new BottomCityDialog.OnOkClickListener() {
            @Override
            public void onClick(ExpandItem item) {
                // The item's id becomes cityId, which the confirm screen sends as cityIds, and its
                // name becomes cityName, which the summary shows.
                cityText.setText(item.getName());
                dataInfo.setCityId(item.getId());
                dataInfo.setCityName(item.getName());
            }
        });
        // 显示dialog
        cityDialog.show(getSupportFragmentManager());
    }

    /**
     * 将对话框中用户选择结果展示到对应位置
     */
    private void bindFilterValues(){

        // Rows are only overwritten when DataInfo holds a value, so empty fields keep the text the
        // layout defines.
        if(!TextUtils.isEmpty(dataInfo.getCityName())){
            cityText.setText(dataInfo.getCityName());
        }  // 所在城市
        if(!TextUtils.isEmpty(dataInfo.getIndustryClassName())){
            industryText.setText(dataInfo.getIndustryClassName());
        }   // 所属行业
        if(!TextUtils.isEmpty(dataInfo.getKeyWord())){
            keywordText.setText(dataInfo.getKeyWord());
        }        // 关键词
        // Same mapping as the confirm summary: 1 shows 标题, 2 shows 内容, and any other number or an
        // empty value shows 全部; non-numeric text makes parseInt throw.
        if(!TextUtils.isEmpty(dataInfo.getSearchType())){     // 关键词搜索类型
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
        if(!TextUtils.isEmpty(dataInfo.getProcessName())){     // 信息类型
            processText.setText(dataInfo.getProcessName());
        }
        // 发布时间范围
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The default start is today moved back 12 months by Calendar and formatted as yyyy-MM-dd;
        // it only fills the TextView and is not stored in DataInfo.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // 日历向前推12个月
        calendar.add(Calendar.MONTH, -12);

        // 格式化日期
        String start = sdf.format(calendar.getTime());
        startTimeText.setText(start);
    }

    /**
     * 显示关键字对话框
     */
    private void showKeywordDialog(){
        final EditDialog dialog = new EditDialog(DataExportActivity.this);
        dialog.setTitle("关键词");
        dialog.setHintContent("请输入关键词");
        // 设置确定点击按钮
        dialog.setYesOnclickListener("确定", new EditDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String value) {
                // Empty input is ignored, so this dialog cannot clear an existing keyword; only
                // the reset path blanks it.
                if (!TextUtils.isEmpty(value)){                // 检查是否输入内容
                    keywordText.setText(value);
                    dataInfo.setKeyWord(value);
                }
            }
        });
        // 设置取消点击按钮
        dialog.setNoOnclickListener("取消", new EditDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
            }
        });
        // 显示Dialog
        dialog.show();
    }

    /**
     * 显示行业对话框
     */
    private void showIndustryDialog(){
        BottomMultipleDialog dialog = new BottomMultipleDialog();
        dialog.setTitle("选择行业（可多选）");
        dialog.setDataList(FilterOptions.getInstance().getIndustryOptions());
        // 通过匿名内部类重写 点击事件
        dialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<ExpandItem> list) {
                // StringUtils.toKeyValueMap reduces the selection to KEY and VALUE strings: KEY is
                // stored as the industry id sent as bidIndustryClassId, and VALUE as the name
                // shown here and on the confirm screen. An empty selection or a null map leaves
                // the previous industry in place.
                if (list != null && list.size() > 0) {
                    HashMap<String,String> selectedMap = StringUtils.toKeyValueMap(list);
                    if (selectedMap != null) {
                        industryText.setText(selectedMap.get("VALUE"));  //展示文字
                        dataInfo.setBidIndustryClassId(selectedMap.get("KEY")); //设置选择的行业ID
                        dataInfo.setIndustryClassName(selectedMap.get("VALUE")); //设置选择的行业Name
                    }
                }
            }
        });
        // 显示dialog
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 跳出关键词搜索方式对话框
     * 将被选中的（参数）展示到对应位置
     */
    private void showSearchTypeDialog(){
        BottomListDialog searchTypeDialog = new BottomListDialog();
        searchTypeDialog.setTitle("关键词匹配方式");
        // Labels in position order are 0 全文, 1 标题 and 2 内容, matching the searchType codes the
        // listener below writes.
        searchTypeDialog.setDefaultData(new String[]{"全文","标题","内容"},dataInfo.getSearchName());
        searchTypeDialog.show(getSupportFragmentManager());
        // 从OnItemClickListener 获取到所有的搜索方式
        searchTypeDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Position 0 stores code 0, which the confirm summary shows as 全部 because only 1
                // and 2 have their own labels; any position above 1 maps to 内容 and code 2.
                if(postion == 0){
                    searchTypeText.setText("全文");
                    dataInfo.setSearchType("0");
                }else if (1 == postion){
                    searchTypeText.setText("标题");
                    dataInfo.setSearchType("1");
                }else {
                    searchTypeText.setText("内容");
                    dataInfo.setSearchType("2");
                }
            }
        });
    }

    /**
     * 弹出对话框，询问是否要重置数据
     */
    private void showResetDialog(){

        // When the listener fires, the new DataInfo drops every chosen field and the city row
        // reads 全国 while the other rows go blank; the time grid, selectedTimeIndex and the custom
        // date texts keep their state.
        DialogFactory.getInstance().showActionDialog("您确定要重置当前信息吗?", this, new DialogFactory.DialogClickListener() {
            @Override
            public void onClick(View v) {
                dataInfo = new DataInfo();
                cityText.setText("全国");
                industryText.setText("");
                keywordText.setText("");
                searchTypeText.setText("");
                processText.setText("");
            }
        });
    }

    /**
     * 自定义日期选择
     * @param tv       显示数据的文本
     * @param selector 标志，开始时间还是结束时间
     */
    public void showDateTimePicker(final TextView tv, int selector) {

    }

}
