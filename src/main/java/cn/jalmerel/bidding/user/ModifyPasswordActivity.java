/*
 * Lets the signed-in user change their password from three text fields: the old password, the new
 * one and a confirmation. The save button is tied to the three fields through TextWatchBinder, and
 * a click runs doPasswordChange. That method checks the fields locally, then posts the old and new
 * values to the updatePwd endpoint with a PasswordChangeCallback. On success, the callback clears
 * the session and the stored password, closes activities back to MainActivity and opens
 * LoginActivity. The static accessors at the bottom expose the prefs, the callback's finished flag
 * and the submit action.
 */
package cn.jalmerel.bidding.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.user.listener.ModifyPasswordLoadingTask;
import app.util.ActivityStackManager;
import app.util.LogUtil;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class ModifyPasswordActivity extends BaseActivity {

    public SharedPreferences accountPrefs;
    public EditText          oldPasswordInput;
    public EditText          newPasswordInput;
    public EditText          confirmPasswordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prefs are opened first so that they are ready when the success path clears the saved
        // password.
        accountPrefs = getSharedPreferences("user_account_cache", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_modify_password);
        initTitleBar();
        initViews();
    }

    public final void initTitleBar() {
        TextView title = ((TextView) findViewById(R.id.title_tv));
        title.setText("修改密码");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initViews() {
        oldPasswordInput = ((EditText) findViewById(R.id.old_password_input));
        newPasswordInput = ((EditText) findViewById(R.id.new_password_input));
        confirmPasswordInput = ((EditText) findViewById(R.id.confirm_password_input));

        Button saveButton = ((Button) findViewById(R.id.save_btn));
        // Links the save button to all three inputs, so each field's edits reach the binder.
        new TextWatchBinder(saveButton).bind(oldPasswordInput, newPasswordInput, confirmPasswordInput);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPasswordChange();
            }
        });
    }

    public final void doPasswordChange() {
        final String oldpwd = oldPasswordInput.getText().toString();
        final String newpwd = newPasswordInput.getText().toString();
        final String confirmPassword = confirmPasswordInput.getText().toString();
        // The same-as-old check runs before the match check. For example, old "abc", new "abc" and
        // confirm "abd" shows only the same-as-old toast, not the mismatch one.
        if (newpwd.equals(oldpwd)) {
            showToast("新密码不能与旧密码一样");
        } else {
            if (newpwd.equals(confirmPassword)) {
                // The URL and body are built by ApiRequest from the path and the key/value pairs,
                // then read back from its fields on the next line.
                ApiRequest request = new ApiRequest(true, "/jrzb-user/api/userinfo/updatePwd", new String[][] { { "oldPwd", oldpwd }, {
                                "newPwd", newpwd } });
                // The activity is passed in so the callback can show toasts, dismiss the loading
                // dialog and finish this screen.
                OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new PasswordChangeCallback(this));
            }
            else {
                showToast("两次输入的密码不一致");
            }
        }
    }

    public static class PasswordChangeCallback extends BaseStringCallback {
        public final ModifyPasswordActivity activity;
        /**
         * Starts false and becomes true in onAfter; it is read from outside the class through
         * isFinished.
         */
        public boolean                       finished;

        public PasswordChangeCallback(ModifyPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Hands the loading task to a Handler on the current thread with a 300 ms delay,
            // passing this callback. A response that arrives sooner may therefore set finished
            // before the task runs.
            new Handler().postDelayed(new ModifyPasswordLoadingTask(this), 300L);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            finished = true;
            // The loading dialog is dismissed here, not in onSuccess or onFail.
            activity.dimissLoadingDialog();
        }

        @Override
        public void onFail(String error) {
            // The error text is shown to the user as it arrives, without change.
            activity.showToast(error);
        }

        @Override
        public void onSuccess(String s, int id) {
            activity.showToast("密码修改成功，请重新登陆");
            // Clears the cached user info first, then closes the activity stack down to
            // MainActivity.
            GyApplication.instance.clearUserInfo();
            LogUtil.logError("send msg to update home city change");
            ActivityStackManager.getInstance().finishUntil(MainActivity.class);
            // In SharedPreferences, putString with null removes the key. commit writes the change
            // at once, before the login screen starts.
            getAccountPrefs(activity).edit().putString("password", null).commit();
            activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
            activity.finish();
        }
    }

    public static SharedPreferences getAccountPrefs(ModifyPasswordActivity activity) {
        return activity.accountPrefs;
    }

    public static boolean isFinished(PasswordChangeCallback callback) {
        return callback.finished;
    }

    public static void triggerSubmit(ModifyPasswordActivity activity) {
        activity.doPasswordChange();
    }
}
