/*
 * Runs a project-contact search screen with two fragments that share the R.id.content container.
 * Typed text goes to the query fragment through doSearchCompany, and the keyboard search action or
 * search button goes to the result fragment through doSearchResult. Both paths store the keyword
 * before switching, so fragments can read it through getKeyword. setTabSelection hides both
 * fragments and then adds the chosen one on first use or shows it again. On start, initSearch
 * reuses any fragments the system restored before selecting the result fragment.
 */
package cn.jalmerel.bidding.home.sort;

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
 * 项目联系人
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    public ClearEditText searchInput;
    public String keyword;
    public ContactsQueryFragment queryFragment;
    public ContactsResultFragment resultFragment;

    /**
     * If the query fragment is already on screen, it searches at once. Otherwise tab 0 is
     * selected; a reused fragment is shown and searched with the stored keyword, while a newly
     * added one gets no search call here.
     */
    public void doSearchCompany(String keyword) {
        setKeyword(keyword);
        if (queryFragment != null && queryFragment.isVisible() && !queryFragment.isHidden()) {
            queryFragment.searchCompany(keyword);
        } else {
            setTabSelection(0);
        }
    }

    /**
     * A visible result fragment is told to reset its search. Otherwise tab 1 adds or shows it
     * without any reset call.
     */
    public void doSearchResult(String keyword) {
        setKeyword(keyword);
        if (resultFragment != null && resultFragment.isVisible() && !resultFragment.isHidden()) {
            resultFragment.resetSearch();
        } else {
            setTabSelection(1);
        }
    }

    public ClearEditText getEtSearchKeyword() {
        return searchInput;
    }

    public String getKeyword() {
        return keyword;
    }


    /**
     * Fragments that have not been created yet are null and are skipped.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (queryFragment != null) {
            transaction.hide(queryFragment);
        }
        if (resultFragment != null) {
            transaction.hide(resultFragment);
        }
    }


    public final void initTitle() {
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        textTitle.setText("项目联系人");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initSearch() {
        searchInput = (ClearEditText) findViewById(R.id.search_input);
        searchInput.requestFocus();
        findViewById(R.id.btn_search).setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text such as "  ab " is trimmed to "ab" before searching. Whitespace-only text
                // passes the emptiness check and is searched as "". Clearing the field only resets
                // the keyword and switches no fragment.
                String inputName = s.toString();
                if (!TextUtils.isEmpty(inputName)) {
                    inputName = inputName.trim();
                    doSearchCompany(inputName);
                } else {
                    setKeyword("");
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling. Unlike the text watcher, this path does not trim the query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchInput.getText().toString();
                    doSearchResult(query);
                    return true;
                }
                return false;
            }
        });

        // Fragments restored by the system are reused instead of being added again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsQueryFragment) {
                queryFragment = (ContactsQueryFragment) fragment;
            } else if (fragment instanceof ContactsResultFragment) {
                resultFragment = (ContactsResultFragment) fragment;
            }
        }
        // 默认进入直接搜索
        setTabSelection(1);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_search == v.getId()) {
            String query = searchInput.getText().toString();
            doSearchResult(query);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_contacts);
        initTitle();
        initSearch();
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Index 0 selects the query fragment and 1 the result fragment; any other index only hides
     * both. Because the commit allows state loss, a change made after state was saved can be lost
     * on restore.
     */
    public void setTabSelection(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (queryFragment == null) {
                    queryFragment = new ContactsQueryFragment();

                    transaction.add(R.id.content, queryFragment);
                } else {
                    transaction.show(queryFragment);
                    // A reshown query fragment is refreshed with the stored keyword, so it matches
                    // the text typed while it was hidden.
                    queryFragment.searchCompany(getKeyword());
                }

                break;
            case 1:
                if (resultFragment == null) {
                    resultFragment = new ContactsResultFragment();
                    transaction.add(R.id.content, resultFragment);
                } else {
                    transaction.show(resultFragment);
                }
                break;
        }

        transaction.commitAllowingStateLoss();

    }
}
