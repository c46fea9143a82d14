/*
 * Runnable that shows a loading dialog only while AttentionCallback.isFinished is false for the
 * held callback. A getTargetState of 0 selects the unfollow text, and any other value selects the
 * follow text.
 */
package app.ui.listener;

import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity.AttentionCallback;

public class WinnerFollowTask implements Runnable {
    public final AttentionCallback holder;
    public WinnerFollowTask(AttentionCallback h){
        this.holder = h;
    }
    @Override
    public void run() {
        if(!AttentionCallback.isFinished(holder)){
            if (holder.getTargetState() == 0) {
                holder.getActs().showLoadingDialog("正在取消关注");
            } else {
                holder.getActs().showLoadingDialog("正在关注");
            }
        }
    }
}
