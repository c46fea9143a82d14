/*
 * Loading-dialog check for a follow or unfollow request: when run, it shows a loading dialog only
 * if the owning callback has not finished yet.
 */
package app.bidding.detail;

import cn.jalmerel.bidding.proposed.AttentionCallback;

/**
 * 操作结果完成判定
 */
public class DetailFollowRunnable implements Runnable{

    public final AttentionCallback owner;
    public DetailFollowRunnable(AttentionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!AttentionCallback.getFinished(owner)){
            // A followState of 0 picks the unfollow wording; any other value picks the follow
            // wording.
            if(owner.followState == 0){
                owner.activity.showLoadingDialog("正在取消关注");
            }else{
                owner.activity.showLoadingDialog("正在关注");
            }
        }
    }
}
