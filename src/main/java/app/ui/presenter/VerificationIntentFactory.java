/*
 * Converts a JSON body into a blank Intent carrying randstr and ticket string extras taken from
 * the parsed VerificationBean.
 */
package app.ui.presenter;

import android.content.Intent;

import cn.jalmerel.bidding.bean.user.VerificationBean;

import com.google.gson.Gson;

public abstract class VerificationIntentFactory {

    public static Intent buildVerificationIntent(String body) {
        // A null body makes Gson return null, and the next lines then throw.
        VerificationBean verificationBean = new Gson().fromJson(body, VerificationBean.class);

        Intent intent = new Intent();
        intent.putExtra("randstr", verificationBean.getRandstr());
        intent.putExtra("ticket", verificationBean.getTicket());
        return intent;
    }
}
