/*
 * Dialog button handler for the WeChat binding screen. Its onClick body is empty, so pressing that
 * button runs no code in this class.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.BindWeChatActivity;

public class BindWeChatNoopClickListener implements DialogFactory.DialogClickListener {
    public final BindWeChatActivity.NoopCallback source;

    public BindWeChatNoopClickListener(BindWeChatActivity.NoopCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
    }
}
