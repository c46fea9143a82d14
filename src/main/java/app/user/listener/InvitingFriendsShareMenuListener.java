/*
 * Share menu handler. The tapped menu position serves as the platform choice and goes to
 * ShareHelper.shareByPlatform. It is sent along with the text fixed at construction and the title
 * and content of the callback's link, which are read fresh on each click.
 */
package app.user.listener;

import app.util.ShareHelper;

import cn.jalmerel.bidding.user.InvitingFriendsActivity;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;

public class InvitingFriendsShareMenuListener implements ShareBottomDialog.OnMenuItemClickListener {
    public final InvitingFriendsActivity.ShareMenuCallback owner;
    public final String text;

    public InvitingFriendsShareMenuListener(InvitingFriendsActivity.ShareMenuCallback shareMenuCallback, String text) {
        this.owner = shareMenuCallback;
        this.text = text;
    }

    @Override
    public void onClick(int position) {
        ShareHelper.shareByPlatform(owner.activity, text, position, owner.link.title, owner.link.content);
    }
}
