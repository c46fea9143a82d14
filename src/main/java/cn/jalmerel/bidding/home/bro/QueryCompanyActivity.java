/*
 * Company search screen that swaps three fragments (history, live query and company list) inside
 * one container. Typing non-empty text stores the trimmed keyword and either shows the query
 * fragment or, if it is already visible, calls searchCompanies on it. Clearing the field sets the
 * keyword to "". The search button and the IME search action save the trimmed text to the history
 * list kept in SharedPrefsUtils under "company_search_history", then refresh the company list or
 * switch to it. On start, the history fragment is shown if stored history exists; otherwise the
 * company list is shown.
 */
package cn.jalmerel.bidding.home.bro;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.SharedPrefsUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.AutoEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司查询
 */
public class QueryCompanyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * frame布局
     */
    private FragmentManager fragmentManager;
    /**
     * Reassigned on each setTabSelection call and used only until that call commits.
     */
    private FragmentTransaction transaction;
    /**
     * 公司历史
     */
    private CompanyBroHistoryFragment historyFragment;
    /**
     *  公司界面
     */
    private CompanyBroFragment companyFragment;
    /**
     * 公司查询
     */
    private CompanyBroQueryFragment queryFragment;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 搜索
     */
    private AutoEditText searchInput;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_company);
        initTitleBar();
        initViews();
    }
    /**
     * Returns the input bound in initViews, which is null before onCreate has run.
     */
    public AutoEditText getEtSearchKeyword() {
        return searchInput;
    }

    private void initTitleBar(){
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText("公司查询");
        findViewById(R.id.topbar_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        searchInput = findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(this);

        //监听点击Enter键
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchResult();
                    return true;
                }
                return false;
            }
        });
        //动态监听并搜索
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchContent = s.toString();
                // Text made only of spaces passes this check and reaches doSearchCompany as ""
                // after trimming.
                if (!TextUtils.isEmpty(searchContent)) {
                    searchContent = searchContent.trim();
                    doSearchCompany(searchContent);
                } else {
                    setKeyword("");
                }
            }
        });

        // 根据缓存判断显示界面
        List<String> keywords = (List<String>) SharedPrefsUtils.getSerializable(getApplicationContext(), "company_search_history");
        if (keywords != null && keywords.size() > 0){
            //有缓存 选择界面
            setTabSelection(0);
        }else {
            //无缓存 公司列表
            setTabSelection(2);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Non-empty input is stored trimmed: "  abc " becomes "abc" and "   " becomes "". A null or
     * empty value is stored unchanged.
     */
    public void setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim();
            return;
        }
        this.keyword = keyword;
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentStatusColor(this, getResources().getColor(R.color.try_theme_color),0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search){
            searchResult();
        }
    }

    /**
     * Fragments are first looked up by tag, so after the activity is recreated the existing
     * instances are reused rather than added twice. All fragments are hidden, then the one for
     * index 0, 1 or 2 is added or shown; any other index leaves them all hidden.
     * commitAllowingStateLoss does not throw after the state has been saved, but the change can be
     * lost.
     */
    public void setTabSelection(int index) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (historyFragment == null) historyFragment = (CompanyBroHistoryFragment) fragmentManager.findFragmentByTag("company_history");
        if (queryFragment == null) queryFragment = (CompanyBroQueryFragment) fragmentManager.findFragmentByTag("company_query");
        if (companyFragment == null) companyFragment = (CompanyBroFragment) fragmentManager.findFragmentByTag("company_list");
        hideAllFragments(transaction);//显示隐藏所有的fragment
        switch (index) {
            case 0://历史
                if (historyFragment == null){
                    historyFragment = new CompanyBroHistoryFragment();
                    transaction.add(R.id.framelayoutcompany, historyFragment, "company_history");
                }else {
                    transaction.show(historyFragment);
                }
                break;
            case 1://公司查询
                if (queryFragment == null){
                    queryFragment = new CompanyBroQueryFragment();
                    transaction.add(R.id.framelayoutcompany, queryFragment, "company_query");
                }else {
                    transaction.show(queryFragment);
                }
                break;
            case 2://公司
                if (companyFragment == null){
                    companyFragment = new CompanyBroFragment();
                    transaction.add(R.id.framelayoutcompany, companyFragment, "company_list");
                }else {
                    transaction.show(companyFragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 搜索
     * 1.存储历史
     * 2.跳转
     */
    public void searchResult() {

        saveSearchHistory();
        // Refreshes in place only when the list fragment is already visible; otherwise it switches
        // to tab 2, which adds the fragment the first time.
        if (companyFragment != null && companyFragment.isVisible() && !companyFragment.isHidden()){
            companyFragment.refreshList();
        } else {
            setTabSelection(2);
        }
    }

    /**
     * 搜索相应公司
     * @param text 搜索内容
     */
    private void doSearchCompany(String text) {
        setKeyword(text);
        // Uses the same rule as searchResult, but for the query fragment and tab 1.
        if (queryFragment != null && queryFragment.isVisible() && !queryFragment.isHidden()) {
            queryFragment.searchCompanies(text);
        } else {
            setTabSelection(1);
        }
    }

    /**
     * 隐藏Frameyout
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (historyFragment != null) {
            transaction.hide(historyFragment);
        }
        if (companyFragment != null) {
            transaction.hide(companyFragment);
        }
        if (queryFragment != null) {
            transaction.hide(queryFragment);
        }
    }

    /**
     * 存储 历史关键字
     */
    private void saveSearchHistory(){
        String history = searchInput.getText().toString().trim();
        // Empty or all-space input saves nothing.
        if (StringUtils.isEmpty(history)) {
            return;
        }
        List<String> keywords = (List<String>) SharedPrefsUtils.getSerializable(getApplicationContext(), "company_search_history");
        if (keywords !=null && keywords.size()>0) {

            // An existing keyword is not added again, not moved, and the list is not rewritten.
            if (!keywords.contains(history)) {

                keywords.add(history);

                // 后期需要,保持十条数据
                if (keywords.size() > 10) {
                    for (int i = 10; i < keywords.size(); i++) {
                        keywords.remove(i - 10);
                    }
                }
                SharedPrefsUtils.putSerializable(this,"company_search_history",keywords);
            }
        } else {
            // When no history is stored yet, a new list is created holding just this keyword.
            List<String> keywordList = new ArrayList<>();
            keywordList.add(history);
            SharedPrefsUtils.putSerializable(this,"company_search_history",keywordList);
        }

    }
}
