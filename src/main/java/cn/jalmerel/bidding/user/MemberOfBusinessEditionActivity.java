/*
 * Team member list for a team-edition membership. refreshHelper joins the SwipeRefreshLayout,
 * MemberDataSource and MemberListAdapter. initViews must run before initDataSource because it
 * creates the helper. After each refresh, the listener enables the add button and shows how many
 * seats remain, based on the pricing package type. EventBus is registered in onCreate and
 * unregistered in onDestroy, and an UPDATE_MEMBER_LIST event triggers a new refresh. Tapping a
 * list row opens AddMemberActivity with that member's details, except for the first row.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.MemberDataSource;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MemberListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.user.UserInfoContent;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队成员
 */
public class MemberOfBusinessEditionActivity extends BaseActivity {
    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public MemberDataSource dataSource;
    public MemberListAdapter adapter;
    public TextView tipTextView;
    public TextView addButton;
    /**
     * Read from the launching intent as a string extra in onCreate.
     */
    public String flag;

    public final void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText("成员管理");
        findViewById(R.id.iv_back).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        }));
        addButton = (TextView) findViewById(R.id.tv_more);
        // Starts disabled; only onEndRefresh enables it, once a refresh returns data.
        addButton.setEnabled(false);
        addButton.setVisibility(View.VISIBLE);
        addButton.setText("新增");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoContent content = GyApplication.instance.getUserInfo();
                if (content != null) {
                    int typeNum = content.getPricingPackageType();
                    if (adapter != null) {
                        // Compares the current row count with the seat limit taken from the
                        // pricing package type. For example, type 5 with 5 rows shows the limit
                        // dialog and does not navigate. If there is no user info or no adapter,
                        // the check is skipped and AddMemberActivity opens directly.
                        if (adapter.getCount() >= typeNum) {
                            DialogFactory.getInstance().showMessageDialog("您当前购买的是" + typeNum + "人版团队会员，添加成员数量已达上限", MemberOfBusinessEditionActivity.this);
                            return;
                        }
                    }
                }
                Intent intent = new Intent(getApplicationContext(), AddMemberActivity.class);
                // The flag value 1 is passed as an int extra.
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
    }

    public final void initDataSource() {
        //初始化数据管理类
        dataSource = new MemberDataSource(MemberOfBusinessEditionActivity.this);
        refreshHelper.setDataSource(dataSource);
        //初始化适配器
        adapter = new MemberListAdapter(getApplicationContext());
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object data) {
                // Once enabled, the add button is never disabled again by this code, even if a
                // later refresh comes back empty.
                if (!adapter.isEmpty()) {
                    addButton.setEnabled(true);
                }
                if (MemberOfBusinessEditionActivity.this.adapter != null) {
                    if (MemberOfBusinessEditionActivity.this.adapter.getCount() > 0) {
                        UserInfoContent userInfo = GyApplication.instance.getUserInfo();
                        if (userInfo != null) {
                            // Remaining seats are the package type minus the row count. For
                            // example, 10 − 3 = 7. When the rows exceed the package (type 5 with 6
                            // rows gives −1), the tip shows 0 instead. An empty list leaves the
                            // tip text unchanged.
                            int count = userInfo.getPricingPackageType() - MemberOfBusinessEditionActivity.this.adapter.getCount();
                            if (count >= 0) {
                                tipTextView.setText("温馨提示：您可以添加" + count + "名成员，添加成功后会员即可用手机一键登录或验证码登录，享受星河招标会员服务特权。");
                            }else {
                                tipTextView.setText("温馨提示：您可以添加" + 0 + "名成员，添加成功后会员即可用手机一键登录或验证码登录，享受星河招标会员服务特权。");
                            }

                        }
                    }
                }

            }
        });
    }

    public final void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) findViewById(R.id.listview);
        tipTextView = (TextView) findViewById(R.id.tv_tip);
        // A 1 dp header view takes list position 0, so every data row's list position is one
        // higher than its data index.
        View view = new View(getApplicationContext());
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, DensityUtil.dp2px(getApplicationContext(), 1)));
        listView.addHeaderView(view);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
    }

    public final void setItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    if (adapter.getData() != null) {

                        // Because of the header, list position p maps to data index p − 1.
                        // Positions 2 to size open data indices 1 to size − 1 for editing.
                        // Position 1, data index 0, is refused as the user's own entry.
                        if (position >= 2 && position <= adapter.getData().size()) {
                            Intent intent = new Intent(getApplicationContext(), AddMemberActivity.class);
                            intent.putExtra("name", adapter.getData().get(position - 1).getName());
                            intent.putExtra("phone", adapter.getData().get(position - 1).getTel());
                            // memberId and companyMemberId both carry the same id, as a string.
                            intent.putExtra("memberId", adapter.getData().get(position - 1).getId() + "");
                            intent.putExtra("companyMemberId", adapter.getData().get(position - 1).getId() + "");
                            startActivity(intent);
                        }
                        if (position == 1) {
                            showToast("不能修改本人数据");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        // Registered before the layout is set, and paired with the unregister in onDestroy so the
        // bus keeps no reference to a destroyed activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_person_member_details);
        initTitleBar();
        initViews();
        initDataSource();
        setItemClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHelper != null) {
            // Releases the helper once the activity is gone; the method name is spelled as the
            // library defines it.
            refreshHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer msg) {
        LogUtil.logError("UserFragment receive msg>>>>" + msg);
        // Any other integer event is ignored. If the helper has lost its data source, the one made
        // in initDataSource is attached again before refreshing.
        if (msg == JalmeRelContants.Event.UPDATE_MEMBER_LIST) {
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
        }
    }
}
