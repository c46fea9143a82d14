/*
 * Lists tender library entries in a swipe-to-refresh list backed by TenderLibrarySource, filtered
 * by a product name from the intent and a typed keyword. The search button and the keyboard search
 * action both call refresh(), which clears the rows, pushes the keyword to the source and the
 * adapter, reloads and scrolls back to the top. Tapping a row opens LibraryDetailActivity for
 * request 12 and records the position; when that request returns, the row is marked read.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.TenderLibrarySource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.TenderLibraryAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.TenderLibraryBean;
import cn.jalmerel.bidding.views.ClearEditText;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * 招标宝典列表
 */
public class BiddingLibraryActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText searchInput;
    private LinearLayout hintLayout;
    private TextView hintView;
    private MVCSwipeRefreshHelper refreshHelper;
    private ListView listView;

    private TenderLibrarySource dataSource;
    private TenderLibraryAdapter adapter;

    /**
     * Row last opened for detail. It defaults to 0 and is only meaningful after an item click.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_library);

        initViews();
        initList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            // The count check protects against a list that was reloaded shorter while the detail
            // screen was open. Any resultCode for request 12 marks the row read.
            if (adapter != null && adapter.getData() != null && adapter.getCount() > selectedPosition) {
                adapter.getData().get(selectedPosition).setIsRead(true);
                adapter.notifyDataChanged(null, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search button does the same as the keyboard's search action: reload, then hide the
        // hint layout if it is visible.
        if (id == R.id.tv_search) {
            refresh();
            if (hintLayout.getVisibility() == View.VISIBLE) {
                hintLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.back_icon_view) {
            finish();
        }
    }

    private void initViews() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.back_icon_view).setOnClickListener(this);
        searchInput = findViewById(R.id.search_input_view);
        hintLayout = findViewById(R.id.layout_hint);
        hintView = findViewById(R.id.tv_search_hint);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other editor actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    if (hintLayout.getVisibility() == View.VISIBLE) {
                        hintLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
        SwipeRefreshLayout mvcBox = findViewById(R.id.swipe_refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper(mvcBox);

        listView = findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tender id is passed under LibraryDetailActivity's simple name, and 12 is the
                // request code checked in onActivityResult.
                if (adapter != null && adapter.getData().size() > position) {
                    selectedPosition = position;
                    startActivityForResult(new Intent(BiddingLibraryActivity.this, LibraryDetailActivity.class)
                            .putExtra(LibraryDetailActivity.class.getSimpleName(), adapter.getItem(position).getTenderId()), 12);
                }
            }
        });
    }

    private void initList() {
        // The caller passes the product filter under this class's simple name; getStringExtra
        // gives null if it was not set.
        String productName = getIntent().getStringExtra(BiddingLibraryActivity.class.getSimpleName());
        dataSource = new TenderLibrarySource(this);
        dataSource.setProductNames(productName);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                if (searchInput != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

            }
        });
        adapter = new TenderLibraryAdapter(this);
        refreshHelper.setAdapter(adapter);
        // Initial load, with the product filter and no keyword.
        refreshHelper.refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        if (dataSource != null && adapter != null) {
            // The trimmed text is used as is; an empty box sets an empty keyword.
            String searchValue = searchInput.getText().toString().trim();
            dataSource.setKeyWord(searchValue);
            adapter.setKeyword(searchValue);
            // The rows are replaced with an empty list before reloading, so results for the old
            // keyword disappear right away.
            adapter.notifyDataChanged(new ArrayList<TenderLibraryBean>(), true);
            //如果dateSource为空，设置一下
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
            // Posted so the jump to the first row happens after the list has processed the data
            // change.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }
}
