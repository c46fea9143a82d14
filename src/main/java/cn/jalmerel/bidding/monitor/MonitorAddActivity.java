/*
 * Search screen for adding a company to monitoring. One keyword box drives two fragments that
 * share one container: MonitorSearchFragment, updated as the user types, and
 * MonitorResultFragment, shown on the keyboard search action or the confirm button. The activity
 * keeps the trimmed keyword and the group id from the "monitoringTypeId" extra and exposes them
 * through getters. Switching between the fragments hides both and then adds or shows one, so each
 * is created once and reused.
 */
package cn.jalmerel.bidding.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.ClearEditText;

/**
 * 创建分组监控  搜索公司
 */
public class MonitorAddActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Posted as an Integer on the default EventBus by GroupActivity when it closes or changes a
     * monitor.
     */
    public static final int MONITOR_ADD_CODE = 0x40;
    public String keyword;

    public int getMonitoringTypeId() {
        return monitoringTypeId;
    }

    /**
     * Read from the "monitoringTypeId" extra, defaulting to 0.
     */
    public int monitoringTypeId;
    public ClearEditText searchEditText;
    public MonitorSearchFragment searchFragment;//搜索
    public MonitorResultFragment resultFragment;//结果
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    public static ClearEditText getSearchEditText(MonitorAddActivity activity) {
        return activity.searchEditText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_add);
        initTitleBar();
        initSearchView();
        initIntentData();
    }

    public final void initTitleBar() {
        TextView tvTitle = findViewById(R.id.tv_custom_title);
        tvTitle.setText("企业监控");
        findViewById(R.id.tv_custom_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void initIntentData() {
        monitoringTypeId = getIntent().getIntExtra("monitoringTypeId", 0);
    }

    public final void initSearchView() {
        searchEditText = findViewById(R.id.et_search_keyword);
        searchEditText.requestFocus();
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is trimmed and searched. For example, "   " trims to "", so the
                // stored keyword becomes "". Clearing the box only stores "" and leaves the
                // visible fragment as it is.
                String keyWord = s.toString();
                boolean isEmpty = TextUtils.isEmpty(keyWord);
                if (!isEmpty) {
                    keyWord = keyWord.trim();
                    doSearchCompany(keyWord);
                } else {
                    setKeyword("");
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is passed untrimmed, and setKeyword trims it.
                    doSearchResult(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Fragments restored by the system are reused instead of being added again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MonitorSearchFragment) {
                searchFragment = (MonitorSearchFragment) fragment;
            } else if (fragment instanceof MonitorResultFragment) {
                resultFragment = (MonitorResultFragment) fragment;
            }
        }
        // The suggestion tab is always shown first. A restored search fragment is reused and
        // searched with the current keyword.
        setTabSelection(0);
    }

    public void doSearchCompany(String keyword){
        setKeyword(keyword);
        // The keyword is pushed directly only while the suggestion fragment is on screen.
        // Otherwise tab 0 is selected, which shows an existing fragment and searches it, or adds a
        // new one without a search call.
        if (searchFragment != null && searchFragment.isVisible() && !searchFragment.isHidden()) {
            searchFragment.searchCompanyNames(keyword);
        } else {
            setTabSelection(0);
        }
    }

    public void doSearchResult(String keyword){
        setKeyword(keyword);
        // Visible results are refreshed in place. Otherwise tab 1 adds or shows the result
        // fragment without calling refreshResults.
        if (resultFragment != null && resultFragment.isVisible() && !resultFragment.isHidden()) {
            resultFragment.refreshResults();
        } else {
            setTabSelection(1);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Null and "" are stored as given, and any other text is trimmed. For example, "  abc " is
     * stored as "abc".
     */
    public void setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim();
        } else {
            this.keyword = keyword;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                doSearchResult(searchEditText.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Hides both fragments, then adds a new one or shows and reuses the existing one. An index
     * other than 0 or 1 leaves both hidden.
     */
    public void setTabSelection(int index) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (searchFragment == null) {
                    searchFragment = new MonitorSearchFragment();
                    fragmentTransaction.add(R.id.framelayout, searchFragment);
                } else {
                    fragmentTransaction.show(searchFragment);
                    searchFragment.searchCompanyNames(getKeyword());
                }
                break;
            case 1:
                if (resultFragment == null) {
                    resultFragment = new MonitorResultFragment();
                    fragmentTransaction.add(R.id.framelayout, resultFragment);
                } else {
                    fragmentTransaction.show(resultFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, though
        // such a change can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides only fragments that exist, so it works before either fragment has been created.
     */
    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if (searchFragment != null) {
            fragmentTransaction.hide(searchFragment);
        }
        if (resultFragment != null) {
            fragmentTransaction.hide(resultFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ClearEditText getEtSearchKeyword(){
        return  searchEditText;
    }
}
