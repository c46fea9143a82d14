/*
 * Presents a menu of two guide topics and opens PhotoGuideActivity for the chosen one. The page
 * type goes in an int extra keyed by PhotoGuideActivity's simple class name, which is the same key
 * that activity reads back in its onCreate. The back button simply finishes this screen.
 */
package cn.jalmerel.bidding.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

public class NoviceGuideActivity extends BaseActivity implements View.OnClickListener{

    private void  closeGuide(View v){
        finish();
    }


    public final void initTitleBar() {
        ((TextView) findViewById(R.id.title_text)).setText("新手指引");
        findViewById(R.id.back_btn).setOnClickListener(view ->
                closeGuide(view));
    }

    /**
     * 初始化点击事件监听
     */
    public final void bindClickListeners() {
        findViewById(R.id.subscribe_info).setOnClickListener(this);
        findViewById(R.id.looking_base_info).setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        if (R.id.subscribe_info == id) {
            startActivity(new Intent(this, PhotoGuideActivity.class)
                    .putExtra(PhotoGuideActivity.class.getSimpleName(), PhotoGuideActivity.SUBSCRIBE_PAGE_TYPE)
            );
        } else if (R.id.looking_base_info == id) {
            startActivity(new Intent(this, PhotoGuideActivity.class)
                    .putExtra(PhotoGuideActivity.class.getSimpleName(), PhotoGuideActivity.QUERY_PAGE_TYPE)
            );
        }
    }



    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and bindClickListeners, since both look up
        // views with findViewById and would get null otherwise.
        setContentView(R.layout.notice_guide_activity);
        initTitleBar();
        bindClickListeners();
    }


}
