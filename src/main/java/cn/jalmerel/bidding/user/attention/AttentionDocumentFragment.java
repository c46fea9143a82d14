/*
 * Shows the user's followed tender documents in a pull-to-refresh list and keeps the list in step
 * with the detail screen. onCreate captures the host activity, and createContentView builds the
 * list and the refresh helper through initViews. initData then wires a document-type
 * AttentionSource and an adapter into that helper and loads the first page, so initData depends on
 * initViews having run. Tapping a row opens the detail screen for a result. When that screen
 * reports an unfollow, the row is removed or the list is reloaded.
 */
package cn.jalmerel.bidding.user.attention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.AttentionSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.AttentionDocumentAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.home.LibraryDetailActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * @ClassName AttentionDocumentFragment
 * @Description: 关注招投标文档信息
 */
public class AttentionDocumentFragment extends BaseLazyFragment implements View.OnClickListener {

    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public AttentionSource dataSource;
    public AttentionDocumentAdapter adapter;
    /**
     * Index of the last tapped row. onActivityResult removes this row when the detail screen
     * reports an unfollow, so it must still match the adapter's list at that time.
     */
    public int position;
    public Activity activity;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attention_document, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void initData() {

        dataSource = new AttentionSource(activity);
        dataSource.setType(AttentionSource.TYPE_DOCUMENT);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // Runs after each load. When the adapter holds no rows, the load view switches to
                // the empty-state message and image.
                if (adapter != null && adapter.isEmpty()) {
                    refreshHelper.getLoadView().showEmpty("暂无数据，关注数据后再查看", R.drawable.bg_no_data);
                }
            }
        });

        adapter = new AttentionDocumentAdapter(activity);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    public final void initViews(View rootView) {

        SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipe_refresh_follow);
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        listView = rootView.findViewById(R.id.list_view_follow);
        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap whose index is not below the adapter's count, for example index 5
                // when 5 items (0 to 4) are loaded.
                if (adapter != null && adapter.getCount() > position) {
                    AttentionDocumentFragment.this.position = position;
                    // The tapped item's tender id travels under the detail activity's simple class
                    // name as key. Request code 12 identifies this launch in onActivityResult.
                    startActivityForResult(new Intent(activity, LibraryDetailActivity.class)
                            .putExtra(LibraryDetailActivity.class.getSimpleName(), adapter.getItem(AttentionDocumentFragment.this.position).getInfo().getTenderId()), 12);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && 12 == requestCode) {
            int isAttention = data.getIntExtra("isAttention", -1);
            if (0 == isAttention) {
                // 取消关注，刷新列表
                if (adapter.getData().size() <= 1) {
                    adapter.notifyDataChanged(new ArrayList<>(), true);
                    //数据源变空
                    if (refreshHelper != null) {
                        if (refreshHelper.getDataSource() == null) {
                            refreshHelper.setDataSource(dataSource);
                        }
                        refreshHelper.refresh();
                    }
                } else {
                    // Otherwise only the remembered row is dropped from the adapter's list, and
                    // the adapter is notified so it redraws.
                    adapter.getData().remove(position);
                    adapter.notifyDataChanged(null, false);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshHelper is created in initViews, so this assumes the view was built before the
        // fragment is destroyed.
        refreshHelper.destory();
    }

    @Override
    public void onClick(View view) {

    }
}
