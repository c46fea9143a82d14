/*
 * Shows one tab of the user's purchase publications in a swipe-refresh list. createContentView
 * inflates and wires the views once. initData then reads the publish type from the arguments,
 * builds the PurchaseDataSource and adapter, and starts the first refresh through
 * MVCSwipeRefreshHelper. When a refresh ends with nothing to show, an empty view offers a publish
 * button. The add button opens PurchasePublishActivity with request code 17, and a RESULT_OK reply
 * clears and reloads the list.
 */
package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.PurchaseDataSource;
import app.purchase.listeners.PurchasePublishClickListener;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.PurchaseMineAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

public class PurchaseBaseFragment extends BaseLazyFragment {

    public MVCSwipeRefreshHelper refreshHelper;
    public PurchaseDataSource dataSource;
    public View contentView;
    public ListView listView;
    public View addButton;
    public PurchaseMineAdapter adapter;
    public int type = 0;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a later view creation returns the same view without
        // running initViews again.
        if(contentView == null){
            contentView = inflater.inflate(R.layout.fragment_purchase,container,false);
            initViews(contentView);
            contentView.setTag(contentView);
        }else{
            contentView.getTag();
        }
        return contentView;
    }

    @Override
    public void initData() {
        // getArguments must be non-null. The type falls back to the field's current value, 0 on
        // first use. This relies on createContentView having run, since refreshHelper is created
        // in initViews.
        this.type = getArguments().getInt(PurchaseBaseFragment.class.getSimpleName(),type);
        this.dataSource = new PurchaseDataSource(getActivity());
        this.dataSource.setPublishType(type);
        this.refreshHelper.setDataSource(dataSource);
        this.adapter = new PurchaseMineAdapter(this);
        this.refreshHelper.setAdapter(this.adapter);
        this.refreshHelper.setOnStateChangeListener(new PurchaseFragmentHost() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object data) {
                // Runs after every refresh. The empty view appears only when the adapter has no
                // items, and the host listener is passed so its button can reach this fragment.
                Drawable drawable = getResources().getDrawable(R.drawable.empty_purchase_list);
                if(PurchaseBaseFragment.this.adapter!=null && PurchaseBaseFragment.this.adapter.isEmpty()){
                    String title = getResources().getString(R.string.empty_purchase_list_title);
                    String hintText = getResources().getString(R.string.empty_purchase_list_hint);
                    refreshHelper.getLoadView().showEmpty(
                            R.drawable.empty_purchase_image,title,hintText,"添加产品",
                            drawable, new PurchasePublishClickListener(this));
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }
        });
        this.refreshHelper.refresh();
    }

    public final void initViews(View contentView){
        SwipeRefreshLayout swipeRefreshLayout = contentView.findViewById(R.id.id_purchase_swipe_refresh_layout);
        this.refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        this.listView = contentView.findViewById(R.id.id_purchase_base_list_view);
        addButton = contentView.findViewById(R.id.id_purchase_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 17 must match the check in onActivityResult.
                startActivityForResult(new Intent(getContext(),PurchasePublishActivity.class),17);
            }
        });
    }

    /**
     * Does nothing until initData has made both the adapter and the data source. It hands the
     * adapter an empty list so stale rows vanish, restores the data source if the helper lost it,
     * and then refreshes.
     */
    public void refreshList(){
        if(this.adapter!=null && this.dataSource!=null){
            this.adapter.notifyDataChanged(new ArrayList<>(),true);
            if(this.refreshHelper!=null){
                if(this.refreshHelper.getDataSource() == null){
                    this.refreshHelper.setDataSource(dataSource);
                }
                this.refreshHelper.refresh();
            }
            if(listView!=null){
                // Posted so the jump to the top runs on the list's message queue after the current
                // work.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 17 && Activity.RESULT_OK == resultCode){
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose view, and so whose helper, was never created.
        if(refreshHelper!=null){
            refreshHelper.destory();
        }
    }

    /** The list's refresh listener; the empty state's button reaches this fragment through it. */
    public abstract class PurchaseFragmentHost implements OnRefreshStateChangeListener {
        public final PurchaseBaseFragment owner = PurchaseBaseFragment.this;
    }
}
