/*
 * Shows a searchable, pull-to-refresh list of winning bids, loaded by a ProductListDataSource set
 * to keyword type 2 and drawn by a WinnerAdapter through an MVCSwipeRefreshHelper. The page opens
 * with no keyword. Searching from the button or the keyboard's search action re-reads the box and
 * reloads the list from the top. Tapping a row stores its position and opens the winner analysis
 * for that item, and an OK result with request code 12 marks that row read.
 */
package cn.jalmerel.bidding.home.sort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.callback.ButtonStateListener;
import app.auction.ProductListDataSource;
import app.datasource.RankDataSource;
import app.company.list.AnalysisApi;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.WinnerAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ProductBean;
import cn.jalmerel.bidding.views.ClearEditText;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * @ describe：〈中标分析入口〉
 */
public class WinnerAnalysisActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initViews and wired to the data source and adapter in initData, so initViews has
     * to run first.
     */
    private MVCSwipeRefreshHelper refreshHelper;
    private ClearEditText searchEdit;
    private TextView resultHint;
    private WinnerAdapter adapter;
    private ProductListDataSource dataSource;

    private ListView listView;
    /**
     * Index of the last tapped row, stored before the analysis opens and read again in
     * onActivityResult.
     */
    private int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_analysis);
        // Order matters: initData uses the helper, search box and hint that initViews creates.
        initTitleBar();
        initViews();
        initData();
    }

    /**
     * @ describe：〈初始化 TitleBar〉
     */
    private void initTitleBar() {
        ((TextView) findViewById(R.id.title)).setText("中标分析");
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 12) {
            // Inclusive bound: with 5 rows, position 4 passes and 5 is skipped; an empty list
            // gives -1, so nothing is touched.
            if (adapter != null && selectedPosition <= adapter.getData().size() - 1) {//加此判断，防止当前页面无数据时，运行崩溃
                ProductBean info = adapter.getData().get(selectedPosition);
                info.setRead(true);
                adapter.notifyDataChanged(null, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the search button is handled here; the back image in the title bar has its own
        // listener.
        if (R.id.search_crawler_text == id) {//搜索
            refresh();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * @ describe：〈初始化数据〉
     */
    private void initData() {
        dataSource = new ProductListDataSource(this);
        // Receives the result count for the hint and a state type that is passed on to
        // showUserState.
        dataSource.setOnListListener(new ButtonStateListener() {
            @Override
            public void setButtonText(String content) {
                try {
                    // An empty count or "0" hides the hint; a count such as "8" shows it with the
                    // number in red.
                    if (TextUtils.isEmpty(content) || content.equals("0")) {
                        resultHint.setVisibility(View.GONE);
                    } else {
                        resultHint.setText(Html.fromHtml("搜索到 <font color='#EC191B'>超过" + content + "</font> 个相关产品"));
                        resultHint.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    // Errors while setting the hint are only printed, so the list keeps working.
                    exception.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void showButtonType(final int type) {
                showUserState(refreshHelper, type);
            }
        });

        // Set before the first refresh, so even the initial load uses keyword type 2; the keyword
        // itself stays unset until a search runs.
        dataSource.setKeyWordType(2);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // Closes the soft keyboard at the start of every refresh, so the results stay in
                // view after a search.
                if (searchEdit != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

            }
        });
           // No keyword is given to the adapter here; the highlight is set only when refresh runs.
           adapter = new WinnerAdapter(this);
        refreshHelper.setAdapter(adapter);
        // First load, made with no search text.
        refreshHelper.refresh();
    }

    /**
     * @ describe：〈初始化控件〉
     */
    private void initViews() {
        findViewById(R.id.search_crawler_text).setOnClickListener(this);
        searchEdit = (ClearEditText) findViewById(R.id.search_crawler_input);
        resultHint = (TextView) findViewById(R.id.result_hint);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    // Returning true consumes the search action; any other action falls through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps past the loaded data are ignored, so getItem is only called on a real row.
                if (adapter != null && adapter.getData().size() > position) {
                    selectedPosition = position;
                    // Opens the analysis with the winner analysis type and COMPANY_TYPE_102;
                    // selectedPosition is already set, so the returned result can find the row.
                    AnalysisApi.loadAnalysis(WinnerAnalysisActivity.this, adapter.getItem(position).getId(), AnalysisActivity.WINNER_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_102);
                }
            }
        });
    }

    /**
     * @ describe：〈数据刷新〉
     */
    private void refresh() {
        // Guards against a search arriving before initData has built the data source and adapter.
        if (dataSource == null || adapter == null) {
            return;
        }
           // Trimmed, so a keyword made only of spaces becomes empty.
           String keyWord = searchEdit.getText().toString().trim();
           dataSource.setKeyWord(keyWord);
        adapter.setKeyword(keyWord);
        // Empties the shown list before reloading, so rows from the old keyword do not appear
        // under the new highlight.
        adapter.notifyDataChanged(new ArrayList(), true);
        // Reattaches the data source if the helper has none.
        if (refreshHelper.getDataSource() == null) {
            refreshHelper.setDataSource(dataSource);
        }
           refreshHelper.refresh();
        // Posted so the jump to the first row runs after the list has handled the data change.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }
}
