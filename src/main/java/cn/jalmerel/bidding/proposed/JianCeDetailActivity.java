/*
 * Shows a single monitoring record in a detail screen. onCreate reads the record from the
 * launching Intent, looks up every view, and only then calls initTitleBar, setupExtras and
 * bindContent. That order matters because bindContent writes to the view fields that onCreate has
 * just assigned.
 */
package cn.jalmerel.bidding.proposed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.JianCePageContent;

public class JianCeDetailActivity extends BaseActivity {
    /**
     * Filled from the "content" Parcelable extra in onCreate. It may be null, and in that case
     * bindContent leaves every view with its layout defaults.
     */
    public JianCePageContent pageContent;

    public TextView publishTimeView1;
    public TextView titleView1;

    public TextView priceView;
    public TextView publishTimeView;
    public TextView titleView;
    public View firstDivider;
    public View secondDivider;
    public final void initTitleBar() {
        ((TextView) findViewById(R.id.title_name)).setText("监测详情");
        findViewById(R.id.title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setupExtras() {
    }

    /**
     * Copies the project name and bid time into two separate title and time pairs, hides both
     * dividers, and shows the price with a "¥" prefix. It does nothing at all when no record came
     * with the Intent.
     */
    public void bindContent() {
        if (pageContent != null) {

            titleView.setText(pageContent.getProjectName());
            // Hides the labelled time line when StringUtils reports the bid time empty, so no bare
            // "发布时间：" label shows.
            if (!StringUtils.isEmpty(pageContent.getBidTime())) {
                publishTimeView.setText(
                        "发布时间：" + pageContent.getBidTime());
                publishTimeView.setVisibility(View.VISIBLE);
            } else {
                publishTimeView.setVisibility(View.GONE);
            }
            titleView1.setText(pageContent.getProjectName());
            // This second time view always gets the raw bid time with no label. Unlike
            // publishTimeView, it stays visible even when the time is empty.
            publishTimeView1.setText(pageContent.getBidTime());
            firstDivider.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            priceView.setText("¥" + pageContent.getBidPrice());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record is read before setContentView, but it is not used until bindContent runs at
        // the end of onCreate.
        pageContent = getIntent().getParcelableExtra("content");
        setContentView(R.layout.activity_jiance_detail);
        titleView = findViewById(R.id.tv_title);
        publishTimeView = findViewById(R.id.tv_pub_time);
        titleView1 = findViewById(R.id.tv_project_name);
        publishTimeView1 = findViewById(R.id.tv_bid_time);
        firstDivider = findViewById(R.id.view_divider_first);
        secondDivider = findViewById(R.id.view_divider_second);
        priceView = findViewById(R.id.tv_price);

        initTitleBar();
        setupExtras();
        bindContent();
    }
}
