/*
 * Company-name picker that searches enterprise names as the user types and returns a choice to its
 * caller. Each text change sends the trimmed keyword to the name-list endpoint, and non-empty
 * results replace the adapter's list. Every exit path, whether back arrow, hardware back, IME Done
 * or a list tap, goes through finishWithResult with RESULT_OK. A tapped row returns both its name
 * and credit code; any other exit returns only the typed text.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.QuerySearchAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.QueryCompanyBean;
import cn.jalmerel.bidding.bean.company.QueryCompanyRoot;
import cn.jalmerel.bidding.views.ClearEditText;

import com.zhy.http.okhttp.OkHttpUtils;

public class CompanyNameActivity extends BaseActivity implements View.OnClickListener{

    private ClearEditText searchInput;			// 搜索框
    private ListView resultList; 					// 搜索结果

    private QuerySearchAdapter queryAdapter; 	// 搜索结果适配器
    public static final int COMPANY_NAME_CODE = 0x202;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        initTitle();
        initListeners();
        initAdapter();
    }

    // 初始化标题栏
    private void initTitle()
    {
        TextView title = (TextView)findViewById(R.id.tv_title);
        title.setText("公司名称");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(null);
            }
        });
    }

    private void initAdapter()
    {
        // Starts with no data; rows appear only after refresh succeeds.
        queryAdapter = new QuerySearchAdapter(this, null);
        resultList.setAdapter(queryAdapter);
    }

    // 绑定监听
    private void initListeners()
    {
        searchInput = findViewById(R.id.et_name);
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Only non-empty input triggers a search, so clearing the box leaves the last
                // results on screen. Whitespace-only input such as "  " passes this check and is
                // searched as "".
                if (!TextUtils.isEmpty(keyword)){
                    keyword = keyword.trim();
                    refresh(keyword);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done confirms the typed text as the result without requiring a row to be picked.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    finishWithResult(null);
                    return true;
                }
                return false;
            }
        });
        resultList = (ListView) findViewById(R.id.list);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check keeps a stale position from indexing past the current list.
                if (queryAdapter != null && queryAdapter.getCompanyBeans() != null && queryAdapter.getCompanyBeans().size() > position)
                {
                    QueryCompanyBean temp = queryAdapter.getCompanyBeans().get(position);
                    // Setting the text fires the watcher above, which starts one more search just
                    // before the activity finishes.
                    if (searchInput != null)
                        searchInput.setText(temp.getName());

                    finishWithResult(temp);
                }
            }
        });
    }

    // 返回所选或输入的公司名称
    private void finishWithResult(QueryCompanyBean companyBean)
    {
        Intent intent = new Intent();
        if (companyBean == null)
        {
            intent.putExtra(CompanyNameActivity.class.getSimpleName(), searchInput.getText().toString());
        }
        else
        {
            intent.putExtra(CompanyNameActivity.class.getSimpleName(), companyBean.getName());
            intent.putExtra(CompanyNameActivity.class.getCanonicalName(), companyBean.getCreditCode());
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; the hardware back key also returns the typed text
        // as a result.
        if (keyCode == 4)
        {
            finishWithResult(null);
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }


    /**
     * On success, both the keyword and the list are updated only if results exist, so an empty
     * response keeps the previous rows. A failure shows the message as a toast.
     */
    public void refresh(final String keyword) {
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList",
                new String[][]{{"keyword", keyword}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<QueryCompanyRoot>() {

            @Override
            public void onSuccess(QueryCompanyRoot result, int id) {
                if (queryAdapter != null && result.getPageContent() != null && result.getPageContent().size() > 0)
                {
                    queryAdapter.setKeyword(keyword);
                    queryAdapter.setCompanyBeans(result.getPageContent());
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
}
