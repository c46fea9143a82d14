/*
 * Shows the borrower's current loan status as a fragment in R.id.contentPanel. On creation, and
 * whenever the update-loan-status event is posted on EventBus, it fetches the user's base info,
 * caches it in shared preferences and reloads it into GyApplication. It then picks a fragment:
 * loan state 3, 4 or 5 selects the success screen, and any other loan state lets the information
 * state choose between the check, enable and check-fail screens. Nothing is fetched for a
 * logged-out user, and the EventBus registration in onCreate is paired with the unregistration in
 * onDestroy.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import app.bidding.api.ApiRequest;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.LogUtil;
import app.util.SharedPrefsUtils;
import app.util.StringUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 借款状态
 */
public class LoanStatusActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load, so an event posted while that request is in flight
        // still triggers a reload; without the matching unregister in onDestroy, EventBus would
        // keep holding this activity after it is destroyed.
        EventBus.getDefault().register(this);//订阅者
        setContentView(R.layout.activity_loan_status);
        initActionBar();
        loadUserInfoFromHttp();
    }

    // Called on the main thread when an Integer event is posted; 55 reloads the user info
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // Any other Integer posted on the bus is ignored here.
        if (event.intValue() == JalmeRelContants.Event.UPADTE_LOAN_STATUS) {
            loadUserInfoFromHttp();
        }
    }

    private void loadUserInfoFromHttp() {
        // Logs only whether a token exists, never the token itself.
        LogUtil.logError("ApiCommon.ApiConfig.token----->" + (StringUtils.isEmpty(ApiRequest.ApiConfig.token) ? "empty" : "present"));
        // With no logged-in user no request is made, so the content panel keeps whatever fragment
        // it had, which is none on first open.
        if (!GyApplication.instance.isUserLogined()) {
            LogUtil.logError("未登录， 不更新");
            return;
        }
        // The request sends an empty parameter array; the action in the path selects the base-info
        // query.
        ApiCommon api = new ApiCommon("/SelfUserInfo.aspx?action=getuserbaseinfo", new String[][]{});
        // The request is tagged with this activity so it can be cancelled by tag; the loading
        // dialog shown in onBefore is dismissed in onAfter once the call finishes.
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body).tag(this)
                .build()
                .execute(new JsonCallback<UserRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dimissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserRoot response, int id) {
                        LogUtil.logError("3>>>>>应用程序启动更新用户缓存数据...");
                        // A reply without content leaves both the cache and the screen unchanged.
                        UserInfoContent userInfoContent = response.getJsonContent();
                        if (userInfoContent == null) {
                            return;
                        }
                        // The current API token is stamped onto the content before caching so the
                        // stored user keeps it; when the token is empty, the server's value stays.
                        if (!StringUtils.isEmpty(ApiRequest.ApiConfig.token)) {
                            userInfoContent.setTokenKey(ApiRequest.ApiConfig.token);
                        }

                        // The cache is written first and GyApplication reloads right after, so the
                        // status checks below read the application's user info rather than the
                        // response object.
                        SharedPrefsUtils.putSerializable(getApplicationContext(), "user_info", userInfoContent);

                        //然后load一下
                        GyApplication.instance.loadUserInfo();
                        int status = GyApplication.instance.getUserInfo().getLoanState();
                        // Example: loan state 4 shows LoanCheckSuccessFragment whatever the
                        // information state is, while loan state 0 falls through to
                        // updateStateByInfo.
                        if(status == 3 ||  status == 4 || status == 5) {
                            updateStateByLoan();
                        }else {
                            updateStateByInfo();
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        LogUtil.logError(s);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the title, makes the back button finish the activity, and turns the second title into a
     * link to the loan record list.
     */
    private void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("税源e贷");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvSecondText = (TextView) findViewById(R.id.tv_second_title);
        mTvSecondText.setText("借贷记录");
        mTvSecondText.setVisibility(View.VISIBLE);
        mTvSecondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LoanRecordActivity.class));
            }
        });
    }


    /**
     * Maps the information state to a fragment: 1 opens LoanCheckFragment and 3 opens
     * LoanCheckFailFragment, both with type "info" in their arguments, and 2 opens
     * LoanEnableFragment; any other value leaves the panel as it is.
     */
    private void updateStateByInfo() {
        int status = GyApplication.instance.getUserInfo().getInformationState();
        Fragment fragment = null;
        switch (status) {
            case 1:
                fragment = new LoanCheckFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "info");
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new LoanEnableFragment();
                break;
            case 3:
                fragment = new LoanCheckFailFragment();
                Bundle buddle = new Bundle();
                buddle.putString("type", "info");
                fragment.setArguments(buddle);
                break;
            default:
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the replacement happen even if the reply arrives after
            // the activity has saved its state, where commit would throw IllegalStateException.
            fragmentManager.beginTransaction().replace(R.id.contentPanel, fragment).commitAllowingStateLoss();
        }
    }


    /**
     * Re-reads the loan state; only 3, 4 and 5 produce a fragment, matching the check in
     * onSuccess, so when called from there it shows LoanCheckSuccessFragment.
     */
    private void updateStateByLoan() {
        int status = GyApplication.instance.getUserInfo().getLoanState();
        Fragment fragment = null;
        switch (status) {
            case 3:
            case 4:
            case 5:
                fragment = new LoanCheckSuccessFragment();
                break;
            default:
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.contentPanel, fragment).commitAllowingStateLoss();
        }
    }
}
