/*
 * Lets the borrower fill in two steps of loan information: company details first, then personal ID
 * details. It also shows how complete the information is. MVCNormalHelper drives loading: its
 * refresh calls doRequest, which posts to the borrower-info endpoint and passes the result or
 * error to the ResponseSender. The adapter's notifyDataChanged then restyles both items, locking
 * each step once its data exists and enabling submit when both exist. Each item opens an edit
 * screen for a result, and a RESULT_OK reply sets isonActivityResult and refreshes. PAGE_FLAG
 * "222" marks a resubmission, and "LoanCheckFragment" hides the submit button.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.loan.InputInfoContent;
import cn.jalmerel.bidding.bean.loan.InputInfoRoot;
import cn.jalmerel.bidding.datasource.OkHttpRequestHandler;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.ActivityStackManager;
import app.util.StringUtils;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.zhy.http.okhttp.OkHttpUtils;

public class LoanInfoEditActivity extends BaseActivity implements View.OnClickListener {
    private View contentPanel;
    private TextView mTvStep1, mTvStep2, mTvCompanyInfo, mTvUserInfo, mTvPercent;
    private ImageView mIvArrow1, mIvArrow2;
    private ImageView mIvCompanyIcon, mIvUserInfoIcon;
    private View userinfoContainer;
    private TextView mTvIdcardNum, mTvCompanyName, mTvUserName;
    private View item1;
    private View item2;
    private View btnCommit;
    /**
     * Both request codes are used only to match replies in onActivityResult.
     */
    private static final int GET_COMPONY_INFO = 31;
    private static final int GET_LOAN_USER_INFO = 35;
    private String pageFlag;
    private MVCNormalHelper helper;
    /**
     * Stays false until an edit screen first returns RESULT_OK. While it is false in "222" mode,
     * loaded data is not applied to the items, so a resubmission starts from 0%.
     */
    private boolean isonActivityResult = false;
    /**
     * Holds the latest loaded data for finishPage; it is null until the first successful load.
     */
    private InputInfoContent content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageFlag must be read before initView, which uses it to decide whether the submit button
        // is visible.
        pageFlag = getIntent().getStringExtra("PAGE_FLAG");
        setContentView(R.layout.activity_loan_info_edit);
        initActionBar();
        initView();
        setListener();
        // initData comes last because the helper needs contentPanel and the adapter touches views
        // that initView binds.
        initData();
    }

    private void initData() {
        helper = new MVCNormalHelper<InputInfoContent>(contentPanel);
        helper.setDataSource(new IAsyncDataSource() {
            @Override
            public RequestHandle refresh(ResponseSender sender) throws Exception {
                doRequest(sender);
                // doRequest has already started the request; the returned handle is built from the
                // shared OkHttpUtils instance and this activity.
                return new OkHttpRequestHandler(OkHttpUtils.getInstance(), LoanInfoEditActivity.this);
            }

            @Override
            public RequestHandle loadMore(ResponseSender sender) throws Exception {
                // The data is a single record, so there is no second page and hasMore is false.
                return null;
            }

            @Override
            public boolean hasMore() {
                return false;
            }
        });

        helper.setAdapter(new IDataAdapter<InputInfoContent>() {
            @Override
            public void notifyDataChanged(InputInfoContent o, boolean isRefresh) {
                // The record is kept so that finishPage can check what has been filled in.
                content = o;
                // getCompeleteState is shown as a percentage, so 50 appears as "50%" in the red
                // colour.
                mTvPercent.setText(Html.fromHtml("资料完成度：<font color='" + getResources().getColor(R.color.text_color_red) + "'>" + o.getCompeleteState() + "%</font>"));
                //资料重新编辑的情况下（审核失败重新提交资料）
                if (pageFlag != null && pageFlag.equals("222") && isonActivityResult == false) {
                    mTvPercent.setText(Html.fromHtml("资料完成度：<font color='" + getResources().getColor(R.color.text_color_red) + "'>" + "0%" + "</font>"));
                    item1.setEnabled(true);//item1、item2默认可操作，该页面默认数据是：0
                    item2.setEnabled(true);
                } else {//通过网络请求来改变页面
                    // When a company name exists, step one is shown as done and item1 is locked.
                    // Step two is then highlighted in red, with item2's background and icon
                    // switched to mark it as next.
                    if (!StringUtils.isEmpty(o.getCompanyName())) {
                        mTvStep1.setTextColor(getResources().getColor(R.color.second_text_color));
                        mTvCompanyInfo.setTextColor(getResources().getColor(R.color.text_color));
                        mIvArrow1.setVisibility(View.GONE);
                        mTvCompanyName.setVisibility(View.VISIBLE);
                        mTvCompanyName.setText(o.getCompanyName());
                        item1.setEnabled(false);

                        item2.setBackgroundResource(R.drawable.user_menu_item_selector2);

                        mTvStep2.setTextColor(getResources().getColor(R.color.text_color_red));
                        mTvUserInfo.setTextColor(getResources().getColor(R.color.text_color_red));
                        mIvUserInfoIcon.setImageResource(R.drawable.bank_jekuanren);
                    }

                    // item2 is locked once an ID number is on file. Otherwise it is enabled,
                    // overriding the disabled state set in initView, even when there is no company
                    // name.
                    if (!StringUtils.isEmpty(o.getIDCardNum())) {

                        mTvStep2.setTextColor(getResources().getColor(R.color.second_text_color));
                        mTvUserInfo.setTextColor(getResources().getColor(R.color.text_color));
                        mIvArrow2.setVisibility(View.GONE);
                        userinfoContainer.setVisibility(View.VISIBLE);
                        mTvIdcardNum.setText(o.getIDCardNum());
                        if (!StringUtils.isEmpty(o.getName())) {
                            mTvUserName.setText(o.getName());
                        }
                        item2.setEnabled(false);
                    } else {
                        item2.setEnabled(true);
                    }


                    // Submit is enabled only when both steps have data. Nothing here disables it
                    // again, so once enabled it stays enabled.
                    if (!StringUtils.isEmpty(o.getCompanyName()) && !StringUtils.isEmpty(o.getIDCardNum())) {
                        btnCommit.setEnabled(true);
                    }
                }


            }

            @Override
            public InputInfoContent getData() {
                // The adapter does not return its data; the loaded record lives in content
                // instead.
                return null;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        });
        // This is the first load; later loads come from onActivityResult.
        helper.refresh();
    }

    private void doRequest(final ResponseSender sender) {
        final ApiCommon api = new ApiCommon("LoanApply.aspx?action=getLoanBorrowerInfo", new String[][]{});
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new JsonCallback<InputInfoRoot>() {
            @Override
            public void onSuccess(InputInfoRoot response, int id) {
                sender.sendData(response.getOtherContent());
            }

            @Override
            public void onFail(String errorMsg) {
                // The error text is wrapped in an Exception because ResponseSender reports
                // failures that way.
                sender.sendError(new Exception(errorMsg));
            }
        });
    }

    private void setListener() {
        // All three views route to this activity's onClick, which switches on the view id.
        findViewById(R.id.item1).setOnClickListener(this);
        findViewById(R.id.item2).setOnClickListener(this);
        findViewById(R.id.btn_apply_money).setOnClickListener(this);
    }

    private void initView() {
        mTvPercent = (TextView) findViewById(R.id.tv_percent);
        // The page shows 0% until the first load replaces it.
        mTvPercent.setText(Html.fromHtml("资料完成度：<font color='" + getResources().getColor(R.color.text_color_red) + "'>0%</font>"));

        btnCommit = findViewById(R.id.btn_apply_money);
        // "LoanCheckFragment".equals handles a null pageFlag, so the button is visible when no
        // flag was passed.
        if ("LoanCheckFragment".equals(pageFlag)) {
            btnCommit.setVisibility(View.GONE);
        } else {
            btnCommit.setVisibility(View.VISIBLE);
        }
        contentPanel = findViewById(R.id.content);

        item1 = findViewById(R.id.item1);
        item2 = findViewById(R.id.item2);
        // item2 starts disabled until loaded data says whether the ID step may be edited.
        item2.setEnabled(false);
        mIvCompanyIcon = (ImageView) findViewById(R.id.iv_company_icon);
        mTvStep1 = (TextView) findViewById(R.id.tv_step1);
        mTvCompanyInfo = (TextView) findViewById(R.id.tv_input_company_info);
        mIvArrow1 = (ImageView) findViewById(R.id.iv_arrow1);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);

        mIvUserInfoIcon = (ImageView) findViewById(R.id.iv_user_info_icon);
        mTvStep2 = (TextView) findViewById(R.id.tv_step2);
        mTvUserInfo = (TextView) findViewById(R.id.tv_user_info_input);
        mIvArrow2 = (ImageView) findViewById(R.id.iv_arrow2);
        userinfoContainer = findViewById(R.id.ll_user_info_container);
        mTvUserName = (TextView) findViewById(R.id.tv_username);
        mTvIdcardNum = (TextView) findViewById(R.id.tv_idcard_num);
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("完善信息");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finishPage runs first, and super.onKeyDown still receives the back key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishPage() {
        // In "222" mode, leaving only acts when a company name or ID number has been loaded. In
        // that case it finishes the activities above LoanActivity1. In other modes it simply
        // finishes this page.
        if (pageFlag != null && pageFlag.equals("222")) {

            //已填写企业或借款人信息时回到LoanActivity1
            if (content != null && ((!StringUtils.isEmpty(content.getCompanyName())) || (! StringUtils.isEmpty(content.getIDCardNum())))) {
                ActivityStackManager.getInstance().finishAbove(LoanActivity1.class);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item1:
                // The result code that comes back is matched in onActivityResult to decide whether
                // to reload.
                startActivityForResult(new Intent(getApplicationContext(), EditCompanyActivity.class), GET_COMPONY_INFO);
                break;

            case R.id.item2:
                startActivityForResult(new Intent(getApplicationContext(), IdcardIdentificationActivity.class), GET_LOAN_USER_INFO);
                break;

            case R.id.btn_apply_money:
                // Submitting opens LoanStatusActivity without finishing this page.
                startActivity(new Intent(getApplicationContext(), LoanStatusActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply from either edit screen reloads the page. Setting
        // isonActivityResult makes the loaded data be applied from then on, even in "222" mode.
        if (resultCode == RESULT_OK) {
            if (requestCode == GET_COMPONY_INFO || requestCode == GET_LOAN_USER_INFO) {
                isonActivityResult = true;
                helper.refresh();
            }
        }
    }
}
