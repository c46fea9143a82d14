/*
 * Shows a swipe-refreshable list of supply publications for one publish type, which newInstance
 * stores in the arguments. createContentView inflates the layout once and calls initViews to set
 * up the list, the refresh helper and the host MySupplyActivity. initData then builds the
 * SupplySource and SupplyAdapter, attaches them to the helper and starts the first refresh. For
 * type 0, each finished refresh also queries the enterprise info, binds it as a list header and
 * shares it with the host activity, whose stored bean enables item clicks. Coming back from the
 * publish screen with RESULT_OK empties the list and reloads it.
 */
package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseJsonCallback;
import app.datasource.SupplySource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.SupplyAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;
import cn.jalmerel.bidding.bean.home.SupplierInfoRoot;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class SupplyBaseFragment extends BaseLazyFragment {

    /**
     * Kept across view recreation, so the layout is inflated and initViews runs only once per
     * fragment instance.
     */
    public View rootView;
    /**
     * Read from the arguments in initViews. Value 0 turns on the enterprise query and header, and
     * shifts click positions by one.
     */
    public int type;
    public SupplyAdapter adapter;
    /**
     * Last bean bound by bindSupplierInfo and passed to the publish screen. It stays null until
     * the first successful query.
     */
    public SupplierInfoBean supplierInfo;
    /**
     * Set by casting getActivity() in initViews, so the host must be a MySupplyActivity or the
     * cast throws ClassCastException.
     */
    public MySupplyActivity activity;

    public TextView enterpriseNameView;
    public TextView publishButton;
    public TextView statusView;
    public TextView remarksView;

    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public SupplySource dataSource;

    /**
     * The type travels in the arguments bundle because initViews reads it back with
     * getArguments(). Without the bundle, getArguments() returns null and that read fails.
     */
    public static SupplyBaseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SupplyBaseFragment fragment = new SupplyBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout and sets it up. Later calls return the same view, so
        // listeners and the refresh helper from initViews stay in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_supply_base, container, false);
            initViews(rootView);
            rootView.setTag(rootView);
        } else {
            rootView.getTag();
        }

        return rootView;
    }

    @Override
    public void initData() {
        // Needs refreshHelper, which initViews creates, so createContentView must have run before
        // initData.
        dataSource = new SupplySource(getActivity());
        dataSource.setPublishType(type);
        refreshHelper.setDataSource(dataSource);
        adapter = new SupplyAdapter(this);
        adapter.setPublishType(type);
        refreshHelper.setAdapter(adapter);

        // The listener is an anonymous subclass of the inner SupplyFragmentHost, so it implements
        // both refresh callbacks itself. It is registered before refresh() so that the first
        // end-of-refresh is seen.
        refreshHelper.setOnStateChangeListener(new SupplyFragmentHost() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object data) {
                // 刷新结束后查询企业信息
                if (type == 0) {
                    // Only type 0 queries the enterprise, so only that list gets the header and
                    // the host's bottom view.
                    querySupplierInfo();
                }

                // An empty result shows the empty state, whose button opens the publish screen
                // with request code 1, the code onActivityResult checks. supplierInfo may still be
                // null here because the enterprise query answers asynchronously.
                if (SupplyBaseFragment.this.adapter != null && SupplyBaseFragment.this.adapter.isEmpty()) {
                    Drawable emptyDrawable = getResources().getDrawable(R.drawable.icon_no_push);
                    refreshHelper.getLoadView().showEmpty(R.drawable.icon_no_data, "暂无产品信息", "发布产品信息，让更多的采购商看到你的产品", "添加产品", emptyDrawable, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SupplyBaseFragment.this.startActivityForResult(new Intent(getContext(), SupplyPublishActivity.class)
                                    .putExtra(SupplyPublishActivity.class.getSimpleName(), supplierInfo), 1);
                        }
                    });
                }

            }
        });
        // Starts the first load. Later loads come from pull-to-refresh or refreshAfterPublish.
        refreshHelper.refresh();

        // The adapter's own click callback has no body. Opening a product goes through the
        // ListView item listener set in initViews.
        adapter.setOClickListener(new SupplyAdapter.onClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both publish launches, the empty-state button and the header button, use request code 1,
        // so either one leads to a reload after a successful publish.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAfterPublish();
            }
        }
    }

    /**
     * 查询企业基本信息
     *
     */
    public final void querySupplierInfo() {
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierInfo", new String[][] {
        });

        // The call is tagged with this fragment so it can be looked up by that tag in OkHttpUtils.
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .tag(SupplyBaseFragment.this)
                .build()
                .execute(new BaseJsonCallback<SupplierInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(SupplierInfoRoot response, int id) {
                        // Non-null content binds the header and shows the host's bottom view. Null
                        // content marks the adapter empty and redraws it. Errors and failures
                        // change nothing, so the header stays as it was.
                        if (response.getJsonContent() != null) {
                            bindSupplierInfo(response.getJsonContent());
                            showBottomView();
                            return;
                        }

                        if (adapter != null) {
                            adapter.setEmpty(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public final void initViews(View root) {
        activity = (MySupplyActivity)getActivity();
        type = getArguments().getInt("type");

        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.detail_swipe_refresh);
        refreshHelper = new MVCSwipeRefreshHelper<>(refreshLayout);

        listView = (ListView) root.findViewById(R.id.tender_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored until the host activity holds a supplier bean. In this file,
                // only bindSupplierInfo sets that bean.
                if (activity == null || activity.getSupplierInfoBean() == null) {
                    return;
                }

                // 类型0的列表首项是企业信息头部
                if (type == 0 && position > 0) {
                    // With the header present, a tap at list position 3 becomes adapter index 2.
                    position = position - 1;
                }

                // The bounds check keeps a tap beyond the adapter's rows from calling getItem.
                if (adapter != null && adapter.getCount() > position) {
                    startActivity(new Intent(getContext(), ProductDetailActivity.class)
                            .putExtra(ProductDetailActivity.class.getSimpleName(), adapter.getItem(position).getSupplierPublishId())
                            .putExtra(ProductDetailActivity.class.getCanonicalName(), activity.getSupplierInfoBean()));
                }
            }
        });
    }

    public void refreshAfterPublish() {
        if (adapter != null && dataSource != null) {
            // Empties the visible list before reloading, so rows from before the publish are not
            // shown while the new data loads.
            adapter.notifyDataChanged(new ArrayList(), true);

            if (refreshHelper != null) {
                // Puts the data source back on the helper if it has none, so refresh() has
                // something to load.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }

                refreshHelper.refresh();
            }

            if (listView != null) {
                // Posted so the jump to the top runs after the list has processed the new content.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                    }
                });
            }
        }
    }

    public final void showBottomView() {
        if (activity != null) {
            activity.showBottomView();
        }
    }

    public final void bindSupplierInfo(final SupplierInfoBean jsonContent) {
        // The query result may arrive after the fragment was removed or the activity began
        // finishing. In that case nothing is bound and supplierInfo is left unchanged.
        if (!isAdded() || activity == null || activity.isFinishing() || isRemoving()) {
            return;
        }

        // The header is inflated and added only once. Later calls reuse the stored TextViews and
        // only update their text, so those fields depend on this first pass.
        if (listView.getHeaderViewsCount() <= 0) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.supply_enterprise_header, null, true);

            enterpriseNameView = header.findViewById(R.id.supply_enterprise_name);
            publishButton = header.findViewById(R.id.supply_img_enterprise_associate);
            statusView = header.findViewById(R.id.supply_enterprise_status);
            remarksView = header.findViewById(R.id.enterprise_remarks_view);

            publishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same request code 1 as the empty-state button, so a successful
                    // publish from the header also reloads the list.
                    startActivityForResult(new Intent(getContext(), SupplyPublishActivity.class).putExtra(SupplyPublishActivity.class.getSimpleName(), supplierInfo), 1);
                }
            });

            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes SUPPLY_USER_CODE, which makes the details screen query the current
                    // user's own supplier info instead of looking one up by id.
                    startActivity(new Intent(getContext(), SupplyDetailsActivity.class)
                            .putExtra(SupplyDetailsActivity.class.getCanonicalName(), SupplyDetailsActivity.SUPPLY_USER_CODE));
                }
            });
            listView.addHeaderView(header);
        }

        enterpriseNameView.setText(jsonContent.getEnterpriseName());
        // Remarks are hidden by default. For example, publishType 3 with non-empty remarks shows
        // them, while publishType 2 keeps them hidden.
        remarksView.setVisibility(View.GONE);

        // 发布类型：1 待审核   2 通过   3 未通过   4 撤回
        if (1 == jsonContent.getPublishType()) {
            statusView.setText("审核中");
        } else if (2 == jsonContent.getPublishType()) {
            statusView.setText("已通过");
        } else if (3 == jsonContent.getPublishType()) {
            statusView.setText("未通过");
            if (!TextUtils.isEmpty(jsonContent.getRemarks())) {
                remarksView.setText(jsonContent.getRemarks());
                remarksView.setVisibility(View.VISIBLE);
            }
        } else if (4 == jsonContent.getPublishType()) {
            statusView.setText("已撤回");
        } else {
            statusView.setText("");
        }

        // Stored after the views are updated. It is also pushed to the host activity, which is
        // what enables item clicks in the list.
        this.supplierInfo = jsonContent;

        if (activity != null) {
            activity.setSupplierInfoBean(jsonContent);
        }
    }

    /** The list's refresh listener. */
    public abstract class SupplyFragmentHost implements OnRefreshStateChangeListener {
    }
}
