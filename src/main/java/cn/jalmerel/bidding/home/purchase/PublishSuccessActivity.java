/*
 * Confirms a finished publish and routes onward by type. An int extra under this class's simple
 * name picks purchase (0, the default) or supply. initType relabels buttons, so onCreate binds
 * them first. The confirm button opens the matching list screen and then closes this one.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {

    //采购代码
    public static int PURCHASE_TYPE_CODE = 0;
    //供货代码
    public static int SUPPLY_TYPE_CODE = 1;

    public Button confirmButton,viewButton;
    public int type;

    public final void initTitleBar(){
        TextView titleText = (TextView) findViewById(R.id.id_title_text);
        titleText.setText("发布成功");
        View backButton = findViewById(R.id.id_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Any value other than PURCHASE_TYPE_CODE counts as supply, so 1 and 5 alike relabel the
     * confirm button and hide the view button.
     */
    public final void initType(){
        this.type = getIntent().getIntExtra(PublishSuccessActivity.class.getSimpleName(),PURCHASE_TYPE_CODE);
        if(this.type!=PURCHASE_TYPE_CODE){
            confirmButton.setText("管理产品列表");
            viewButton.setVisibility(View.GONE);
        }
    }

    public final void bindViews(){
        confirmButton = findViewById(R.id.id_purchase_confirm);
        viewButton= findViewById(R.id.id_purchase_view);
        confirmButton.setOnClickListener(this);
        viewButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Finishing after starting the list screen keeps this confirmation out of the back stack.
        if(R.id.id_purchase_confirm == viewId){
            if(this.type==PURCHASE_TYPE_CODE){
                startActivity(new Intent(this, MyPurchaseActivity.class));
            }else{
                startActivity(new Intent(this,MySupplyActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_success);
        initTitleBar();
        bindViews();
        initType();
    }
}
