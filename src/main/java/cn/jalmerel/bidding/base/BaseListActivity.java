/*
 * Base for list screens with a search box, an expandable filter tab and a swipe-to-refresh
 * ListView. onCreate sets the layout, then wires the back button, views and adapter, then asks the
 * subclass for data. Every search path (keyboard action, search button or recognition result) goes
 * through setKeyToEditText. That method fills the box, lets the subclass save the keyword, then
 * calls refresh.
 */
package cn.jalmerel.bidding.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.StatusBarUtils;

import cn.jalmerel.bidding.R;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopTwoListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 适合需要下拉刷新和加载更多的首页为activity的页面
 *
 */

public abstract class BaseListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by all list screens; onActivityResult clears it for any returned
     * result.
     */
    public static boolean pendingResult = false;
    public Activity hostActivity;
    public MVCSwipeRefreshHelper swipeRefreshHelper;
    public ExpandPopTabView expandTabView;
    public ListView listView;
    public View emptyView;
    public TextView firstTabText;
    public TextView secondTabText;
    public EditText searchEdit;
    public ImageView clearButton;
    public PopTwoListView.OnSelectListener selectListener;

    /**
     * Needs hostActivity, which initBackButton sets, and a listener from setSelectListener set
     * beforehand. Without a listener the tab is still added but its lists get no data.
     */
    public void addCityItem(ExpandPopTabView expandTabView, List<ExpandItem> parties, List<ArrayList<ExpandItem>> subparties, String onePValue, String twoPValue, String viewValue) {
        PopTwoListView popTwoListView = new PopTwoListView(hostActivity);
        popTwoListView.setDefaultSelect(onePValue, twoPValue);
        if (selectListener != null) {
            popTwoListView.setData(expandTabView, parties, subparties, selectListener);
        }
        expandTabView.addItemToExpandTab(viewValue, popTwoListView);
    }

    public abstract AdapterView.OnItemClickListener getItemClickListener();

    public abstract void initAdapter();

    public abstract void initData();

    /**
     * Also sets hostActivity, which addCityItem needs, so it must run before any tab items are
     * added.
     */
    public void initBackButton() {
        hostActivity = this;
        findViewById(R.id.btn_back_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initViews() {
        expandTabView = findView(R.id.top_tab);
        emptyView = findView(R.id.empty_view);
        searchEdit = findView(R.id.edit_search);
        firstTabText = findView(R.id.tv_tabvalue1);
        secondTabText = findView(R.id.tv_tabvalue2);
        clearButton = findView(R.id.button_clear);
        clearButton.setOnClickListener(this);

        findView(R.id.search_ok).setOnClickListener(this);
        SwipeRefreshLayout swipeRefreshWidget = findView(R.id.swipe_refresh_widget);
        swipeRefreshHelper = new MVCSwipeRefreshHelper(swipeRefreshWidget);
        listView = findView(R.id.list_view);
        // The click listener and adapter are set only after listView is found, so subclasses can
        // use listView inside initAdapter.
        listView.setOnItemClickListener(getItemClickListener());

        initAdapter();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other editor action returns
                // false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = searchEdit.getText().toString().trim();
                    setKeyToEditText(searchKey);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The visibility checks stop the clear button from being set again on every
                // keystroke. Empty text makes it VISIBLE and any text makes it GONE.
                if (TextUtils.isEmpty(text) && getClearButton(BaseListActivity.this).getVisibility() != View.VISIBLE) {
                    getClearButton(BaseListActivity.this).setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(text) && getClearButton(BaseListActivity.this).getVisibility() != View.GONE) {
                    getClearButton(BaseListActivity.this).setVisibility(View.GONE);
                }
            }
        });
    }

    public abstract void refresh();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pendingResult = false;
        // Request code 22 with RESULT_OK takes the first entry of the "results" string list as the
        // new keyword; an empty or missing list changes nothing.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> list = data.getStringArrayListExtra("results");
                if (list != null && list.size() > 0) {
                    setKeyToEditText(String.valueOf(list.get(0)));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_clear:
                break;
        }
        // The search button uses the trimmed box text, so "  road " searches for "road".
        if (v.getId() == R.id.search_ok) {
            setKeyToEditText(searchEdit.getText().toString().trim());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because initBackButton and initViews look up views in
        // this layout.
        setContentView(getLayoutId());
        initBackButton();
        initViews();
        initData();
        // EventBus requires the registered class to declare at least one @Subscribe method, so
        // subclasses need one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The refresh helper is destroyed before super.onDestroy, and EventBus is unregistered
        // afterwards to match the registration in onCreate.
        if (swipeRefreshHelper != null) swipeRefreshHelper.destory();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public abstract void saveKeyword(String keyword);

    public void setKeyToEditText(String keyword) {
        // Setting the text also fires afterTextChanged, so the clear button updates first.
        // saveKeyword runs before refresh so the reload can use the new keyword.
        searchEdit.setText(keyword);
        saveKeyword(keyword);
        refresh();
    }

    public void setSelectListener(PopTwoListView.OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void setStatusBar() {
        // Overrides the base version-dependent status bar so every list screen uses translucent
        // white.
        StatusBarUtils.setTranslucentStatusColor(this, getResources().getColor(R.color.white), 0);
    }

    public static ImageView getClearButton(BaseListActivity activity) {
        return activity.clearButton;
    }

    /**
     * Default shared list layout; a subclass that overrides it must still provide every view id
     * that initViews looks up.
     */
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }
}
