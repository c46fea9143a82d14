/*
 * Collects a company name and up to five main-business keywords, fills both fields from the
 * server, and saves them back before returning to MainActivity. onCreate binds the views first,
 * then reads sourceType from the intent and starts the load. Text watchers on both fields keep the
 * save button enabled while either field holds text. Typing a name posts a suggestion query, and
 * the results fill a drop-down popup that is built on first use; picking an entry sets
 * suppressRefresh so the resulting text change does not query again. Saving joins the keyword list
 * with the field text and, on success, posts an event and reopens MainActivity with an int extra
 * chosen from sourceType and the business field.
 */
package cn.jalmerel.bidding.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
import app.util.NavigationBarUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BillNameAdapter;
import cn.jalmerel.bidding.adapter.home.SupplyKeywordAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.QueryCompanyBean;
import cn.jalmerel.bidding.bean.company.QueryCompanyRoot;
import cn.jalmerel.bidding.bean.user.EnterpriseRoot;
import cn.jalmerel.bidding.views.ClearEditText;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善资料页
 */

public class PerfectDataActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText companyEditText;
    private ListView suggestionList;
    private LinearLayout bottomLayout;
    private EditText mainBusinessEditText;
    private Button saveButton;
    private TextView backTextView;
    private SupplyKeywordAdapter supplyKeywordAdapter;
    /**
     * Shared with supplyKeywordAdapter, which is given this same list when it is built and on each
     * add. addKeyword caps the list at five entries and refuses exact duplicates.
     */
    private ArrayList<String> keywordList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Int extra read in initFromIntent, 0 when absent. Any non-zero value relabels the save and
     * back views and makes both exits pass 4 to MainActivity.
     */
    private int sourceType;
    /**
     * Created together with suggestionPopup on the first non-empty suggestion result and reused
     * for later results.
     */
    private BillNameAdapter billNameAdapter;
    // 为true时跳过下一次公司名称输入变化触发的联想查询
    private boolean suppressRefresh = true;
    /**
     * Built once by showCompanyPopup and afterwards only re-shown, never rebuilt. returnToMain
     * dismisses it if it is showing, so it does not outlive the activity window.
     */
    private PopupWindow suggestionPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefect_data);
        initEmpty();
        // initViews must run before initFromIntent, because initFromIntent writes to saveButton
        // and backTextView and starts the load whose callback fills the edit texts.
        initViews();
        initFromIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also reopens MainActivity through returnToMain, with the same extra as the
        // back text view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加主营业务
     */
    private void addKeyword() {
        // The keyboard is hidden first, so it closes even when the add is refused. The five-entry
        // cap is checked before the field is read, so at the limit the typed text stays in the
        // field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mainBusinessEditText != null) imm.hideSoftInputFromWindow(mainBusinessEditText.getWindowToken(), 0);//强制隐藏键盘
        if (keywordList == null) keywordList = new ArrayList<>();
        if (keywordList.size() == 5) {
            ToastUtils.showToast(GyApplication.instance, "最多只能添加5个主营业务！");
            return;
        }
        String keyword = mainBusinessEditText.getText().toString().trim();
        // Input that is empty after trimming gets a prompt. A duplicate gets its own toast inside
        // hasDuplicateKeyword and is not added. In both cases the field is still cleared below.
        if (TextUtils.isEmpty(keyword) || supplyKeywordAdapter == null) {
            showToast("请输入关键词！");
        } else if (!hasDuplicateKeyword(keywordList, keyword)) {
            keywordList.add(keyword);
            supplyKeywordAdapter.setList(keywordList);
        }
        // Clearing the field fires the afterTextChanged watcher, which sets the button from the
        // name alone. The next lines recompute it with the keyword count, so a list like ["a"]
        // with an empty name still leaves save enabled.
        mainBusinessEditText.setText(null);
        String newName = companyEditText.getText().toString().trim();
        String field = mainBusinessEditText.getText().toString().trim();
        saveButton.setEnabled(keywordList.size() > 0 || !TextUtils.isEmpty(newName) || !TextUtils.isEmpty(field));
    }

    /**
     * 返回到主界面
     */
    private void returnToMain() {
        // The extra is keyed by MainActivity's simple name: 4 when this page was opened with a
        // non-zero sourceType, otherwise 0.
        Intent intent = new Intent(PerfectDataActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (sourceType != 0) {
            intent.putExtra(MainActivity.class.getSimpleName(), 4);
        } else {
            intent.putExtra(MainActivity.class.getSimpleName(), 0);
        }
        startActivity(intent);
        // The popup is dismissed before finish so its window is not left attached to a finishing
        // activity.
        if (suggestionPopup != null && suggestionPopup.isShowing()) suggestionPopup.dismiss();
        finish();
    }

    public void refreshName(String keyword) {
        // Posts the trimmed name as "keyword". onFail does nothing, so the popup keeps whatever it
        // last showed.
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList", new String[][]{{"keyword", keyword}});
        OkHttpUtils.postString().url(request.url).content(request.body).build()
                .execute(new NetCallback<QueryCompanyRoot>() {
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onSuccess(QueryCompanyRoot root, int statusCode) {
                        // The reply can arrive after the user has left, so the views are not
                        // touched once the activity is finishing.
                        if (isFinishing()) return;
                        // A null or empty result list changes nothing, and an open popup keeps its
                        // previous entries. The first non-empty result builds the popup; later
                        // ones replace the adapter data and keyword and show it again under the
                        // name field.
                        if (root.getPageContent() != null && root.getPageContent()
                                .size() > 0) {
                            if (suggestionPopup == null) {
                                showCompanyPopup(root.getPageContent());
                            } else if (billNameAdapter != null) {
                                billNameAdapter.setCompanyBeans(root.getPageContent());
                                billNameAdapter.setKeyword(companyEditText.getText()
                                        .toString());
                                suggestionPopup.showAsDropDown(companyEditText, 0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * 请求加载保存企业信息接口
     */
    private void loadEnterpriseInfo() {
        // Sends no parameters. On failure the fields stay empty and the button state is unchanged.
        ApiRequest request = new ApiRequest("/jrzb-user/api/userEntInfo/queryUserEntInfo", new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<EnterpriseRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onSuccess(EnterpriseRoot root, int statusCode) {
                if (!isFinishing()) {
                    if (root.getJsonContent() != null) {
                        if (!TextUtils.isEmpty(root.getJsonContent().getEnterpriseName())) {
                            // Setting the name fires the name watcher. Because suppressRefresh
                            // starts true, this first change is consumed without a suggestion
                            // query.
                            companyEditText.setText(root.getJsonContent().getEnterpriseName());
                        }
                        if (!TextUtils.isEmpty(root.getJsonContent().getMainBusiness())) {
                            mainBusinessEditText.setText(root.getJsonContent().getMainBusiness());
                        }
                        // Recomputes the save button from both prefilled fields; for example, a
                        // stored name with no business still enables it.
                        if (companyEditText.getText() != null && mainBusinessEditText.getText() != null) {
                            String newName = companyEditText.getText().toString().trim();
                            String field = mainBusinessEditText.getText().toString().trim();
                            saveButton.setEnabled(!TextUtils.isEmpty(newName) || !TextUtils.isEmpty(field));
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 设置底边距
     */
    public void setBottom() {
        // Adds a bottom margin to clear a navigation bar. The bar height must exceed 60 on API
        // levels above 30 and 50 on lower ones, and the margin becomes height plus 30; for
        // example, a height of 126 gives 156.
        if (bottomLayout == null) return;
        int customHeight = NavigationBarUtil.getNavigationBarHeight(this);
        if (Build.VERSION.SDK_INT > 30) {
            if (NavigationBarUtil.hasNavigationBar(this) && customHeight > 60) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, customHeight + 30);
            }
        } else {
            if (NavigationBarUtil.hasNavigationBar(this) && customHeight > 50) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, customHeight + 30);
            }
        }
    }

    /**
     * 从意图（Intent）类中获取相关信息
     */
    private void initFromIntent() {
        // The extra is keyed by this class's simple name and defaults to 0.
        sourceType = getIntent().getIntExtra(PerfectDataActivity.class.getSimpleName(), 0);
        if (sourceType != 0) {
            saveButton.setText("保存");
            backTextView.setText("返回");
        }
        // Loading runs last so that its callback finds the views already bound.
        loadEnterpriseInfo();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        companyEditText = findViewById(R.id.nameEditText);
        bottomLayout = findViewById(R.id.bottomLayout);
        mainBusinessEditText = findViewById(R.id.keywordEditText);
        findViewById(R.id.addBtn).setOnClickListener(this);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);
        backTextView = findViewById(R.id.return_textview);
        backTextView.setOnClickListener(this);
        recyclerView = findViewById(R.id.keywordRecycler);
        // The adapter receives keywordList itself, so later setList calls pass back the same list
        // instance.
        supplyKeywordAdapter = new SupplyKeywordAdapter(R.layout.supply_keyword_item, keywordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(supplyKeywordAdapter);
        companyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // While suppressRefresh is true, one change is skipped and the flag is cleared, so
            // only the next change is ignored. After that, each change with non-empty trimmed text
            // sends a suggestion query, and the save button follows whichever field has text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (suppressRefresh) {
                    suppressRefresh = false;
                    return;
                }
                String enterpriseName = s.toString().trim();
                if (!TextUtils.isEmpty(enterpriseName)) {
                    refreshName(enterpriseName);
                }
                if (mainBusinessEditText.getText() != null) {
                    String mainBusinessName = mainBusinessEditText.getText().toString().trim();
                    saveButton.setEnabled(!TextUtils.isEmpty(s) || !TextUtils.isEmpty(mainBusinessName));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mainBusinessEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the save button on every edit from this field and the name. The keyword
            // list is not counted here, which is why addKeyword recomputes after clearing the
            // field.
            @Override
            public void afterTextChanged(Editable s) {
                String mainBusinessName = s.toString().trim();
                if (companyEditText.getText() != null) {
                    String enterpriseName = companyEditText.getText().toString().trim();
                    saveButton.setEnabled(!TextUtils.isEmpty(mainBusinessName) || !TextUtils.isEmpty(enterpriseName));
                }
            }
        });
    }

    /**
     * 检查是否出现重复的关键词
     *
     * @param keywordData 关键词数据列表，类型为ArrayList<String>。
     * @param newKeyword  用户新输入的关键词。
     * @return 如果出现重复的关键词，返回true，否则返回false。
     */
    private boolean hasDuplicateKeyword(ArrayList<String> keywordData, String newKeyword) {
        // The comparison is exact and case-sensitive through equals. The duplicate toast is shown
        // here, so the caller only has to skip the add.
        if (TextUtils.isEmpty(newKeyword)) return false;
        if (keywordData != null && keywordData.size() > 0) {
            for (int i = 0; i < keywordData.size(); i++) {
                if (newKeyword.equals(keywordData.get(i))) {
                    ToastUtils.showToast(this, "主营业务不可重复添加！");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存企业信息
     */
    private void saveEnterpriseInfo() {
        if (mainBusinessEditText.getText() != null && companyEditText.getText() != null) {
            String newName = companyEditText.getText().toString().trim();
            String field = mainBusinessEditText.getText().toString().trim();
            // The added keywords go first, joined by commas, before any text still in the field,
            // e.g. ["a","b"] and "c" give "a,b,c".
            if (!keywordList.isEmpty()) field = TextUtils.join(",", keywordList) + (TextUtils.isEmpty(field) ? "" : "," + field);
            // At least one of the name and the main business must be non-empty. Only non-empty
            // trimmed values are put in the request, so an empty one is left out rather than sent
            // blank.
            if (TextUtils.isEmpty(newName) && TextUtils.isEmpty(field)) {
                ToastUtils.showToast(GyApplication.instance, "请输入公司名称或者主营业务！");
                return;
            }
            HashMap<String, String> param = new HashMap<>();
            if (!TextUtils.isEmpty(newName)) param.put("enterpriseName", newName);
            if (!TextUtils.isEmpty(field)) param.put("mainBusiness", field);
            ApiRequest request = new ApiRequest("/jrzb-user/api/userEntInfo/saveUserEntInfo", StringUtils.toParamArray(param));
            OkHttpUtils.postString().url(request.url).content(request.body).build()
                    .execute(new NetCallback<EnterpriseRoot>() {
                        @Override
                        public void onSuccess(EnterpriseRoot root, int statusCode) {
                            // Shows the server message, posts the integer 13 on the default
                            // EventBus, then opens MainActivity and finishes.
                            showToast(root.getMsgBox());
                            EventBus.getDefault().post(13);
                            Intent intent = new Intent(PerfectDataActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A non-zero sourceType passes 4. Otherwise the extra is 2 when the
                            // business field still holds text and 0 when it is empty, so saved
                            // keywords with an empty field give 0.
                            if (sourceType != 0) {
                                intent.putExtra(MainActivity.class.getSimpleName(), 4);
                            } else {
                                if (mainBusinessEditText != null && mainBusinessEditText.getText() != null && !TextUtils.isEmpty(mainBusinessEditText.getText()
                                        .toString())) {
                                    intent.putExtra(MainActivity.class.getSimpleName(), 2);
                                } else {
                                    intent.putExtra(MainActivity.class.getSimpleName(), 0);
                                }
                            }
                            PerfectDataActivity.this.startActivity(intent);
                            PerfectDataActivity.this.finish();
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onFail(String msg) {
                            // The server's failure message is shown and the page stays open for
                            // another attempt.
                            showToast(msg);
                        }
                    });
        }
    }

    /**
     * 显示公司名称联想弹窗
     */
    private void showCompanyPopup(List<QueryCompanyBean> companies) {
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.supply_sugestion, null, false);
        suggestionList = inflate.findViewById(R.id.suggestionList);
        // The width is 84% of the screen width, truncated; for example, 1080 gives 907. The height
        // is fixed at 100 dp.
        int popupWidth = (int) (DensityUtil.getScreenWidth(this) * .84);
        int popupHeight = (int) DensityUtil.dp2px(this, 100);
        suggestionPopup = new PopupWindow(inflate, popupWidth, popupHeight, false);
        // Set the background and behavior of the PopupWindow
        suggestionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        suggestionPopup.setOutsideTouchable(true);
        suggestionPopup.setTouchable(true);
        suggestionPopup.setFocusable(false);
        suggestionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        billNameAdapter = new BillNameAdapter(this, companies);
        billNameAdapter.setKeyword(companyEditText.getText()
                .toString());
        suggestionList.setAdapter(billNameAdapter);
        // Item clicks go to onSuggestionSelected with the row position in billNameAdapter's
        // company list.
        suggestionList.setOnItemClickListener((parent, view, position, id) -> onSuggestionSelected(parent, view, position, id));
        suggestionPopup.showAsDropDown(companyEditText, 0, 0);
    }

    /**
     * 选中联想的公司名称
     */
    private void onSuggestionSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter's current list are ignored. suppressRefresh is set before
        // setText so the chosen name does not start another query that would reopen the popup.
        if (billNameAdapter != null && billNameAdapter.getCompanyBeans() != null && billNameAdapter.getCompanyBeans()
                .size() > position) {
            suppressRefresh = true;
            String selectedName = billNameAdapter.getCompanyBeans()
                    .get(position)
                    .getName();
            companyEditText.setText(selectedName);
            suggestionPopup.dismiss();
            if (companyEditText != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(companyEditText.getWindowToken(), 0);//强制隐藏键盘
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 514 matches the request code used in onClick. The returned name comes under
        // CompanyNameActivity's simple name, and an empty one is ignored. suppressRefresh is not
        // set here, so the watcher treats the new text like typing and may query suggestions.
        if (requestCode == 514) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra(CompanyNameActivity.class.getSimpleName()))) {
                companyEditText.setText(data.getStringExtra(CompanyNameActivity.class.getSimpleName()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens CompanyNameActivity with request code 514; its answer is handled in
            // onActivityResult.
            case R.id.nameEditText:
                Intent intent = new Intent(this, CompanyNameActivity.class);
                startActivityForResult(intent, 514);
                break;
            case R.id.addBtn:
                addKeyword();
                break;
            case R.id.saveButton:
                saveEnterpriseInfo();
                break;
            case R.id.return_textview:
                returnToMain();
                break;
        }
    }

    private void initEmpty() {
    }
}
