/*
 * Dialog click listener whose onClick is empty, so the button it backs triggers nothing here; the
 * PromptCallback given to it is only kept in a field.
 */
package app.property.callbacks;

import android.view.View;

import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.property.PropertyDetailsActivity.PromptCallback;

public class PropertyEmptyClick implements DialogClickListener {
    public final PromptCallback activityHolder;

    public PropertyEmptyClick(final PromptCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(View v) {

    }
}
