/*
 * Dialog click listener that opens the login page through the AgreementManager singleton, starting
 * from the activity held by the property screen's LoginCallback.
 */
package app.property.callbacks;

import android.view.View;

import app.ui.presenter.AgreementManager;
import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.property.PropertyActivity.LoginCallback;

public class PropertyActionClick implements DialogClickListener {
    public final LoginCallback outerActivity;

    public PropertyActionClick(final LoginCallback outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        AgreementManager.getInstance().openLoginPage(outerActivity.activity);
    }
}
