/*
 * Click listener that opens SubscribeAddInfoActivity for a result. It passes the owner activity's
 * mDataCount as an extra, keyed by SubscribeAddInfoActivity's simple class name.
 */
package app.bidding.subscribe;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.subscribe.SubscribeSetDetailActivity;

/**
 * 跳转至添加订阅
 */
public class SetDetailAddClickListener implements View.OnClickListener{
    public final SubscribeSetDetailActivity.SetDetailOwner owner;

    public SetDetailAddClickListener(SubscribeSetDetailActivity.SetDetailOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.activity, SubscribeAddInfoActivity.class)
                .putExtra(SubscribeAddInfoActivity.class.getSimpleName(),this.owner.activity.mDataCount);
        // Without a result launcher the click does nothing, because there is no fallback to
        // startActivity.
        if(this.owner.activity.getActivityResultLauncher() !=null){
            owner.activity.getActivityResultLauncher().launch(intent);
        }
    }
}
