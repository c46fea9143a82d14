/*
 * Lists company contacts found for the search keyword held by the host ContactsActivity, in a
 * swipe-to-refresh list. onCreate captures the host activity and initViews builds the list and
 * refresh helper. initData then attaches a data source and adapter to that helper and starts the
 * first load, so it needs both contactsActivity and refreshHelper already set. Tapping a row opens
 * the details screen for that company's guid, and a RESULT_OK return marks the tapped row as read.
 * resetSearch reloads the list from the top with the activity's current keyword.
 */
package cn.jalmerel.bidding.home.sort;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoginGuard;
import app.auction.CompanyDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.EnterpriseContactsAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.company.CompanyBean;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

public class ContactsResultFragment extends BaseFragment {
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public CompanyDataSource dataSource;
    public EnterpriseContactsAdapter adapter;
    public ContactsActivity contactsActivity;
    /**
     * Row tapped last, kept so onActivityResult can mark it read; it is bounds-checked there
     * because the list may have been reloaded in between.
     */
    public int selectedPosition;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    public void initData() {
        dataSource = new CompanyDataSource(getActivity());
        // The keyword is read from the host only here and in resetSearch, so later edits reach the
        // source only through resetSearch.
        dataSource.setKeyword(contactsActivity.getKeyword());
        // Both callbacks are empty: this screen shows no result count.
        dataSource.setListener(new CompanyDataSource.Listener() {

            @Override
            public void onBefore() {
            }

            @Override
            public void onResult(String count) {
            }
        });
        adapter = new EnterpriseContactsAdapter(getActivity());
        // The adapter gets the same keyword as the data source, and resetSearch updates both
        // together so they stay in step.
        adapter.setKeyword(contactsActivity.getKeyword());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);

        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {

            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // Hiding the keyboard needs the search field's window token, so both the host and
                // its field must exist.
                if (contactsActivity != null && contactsActivity.getEtSearchKeyword() != null) {
                    // 刷新时收起软键盘
                    InputMethodManager imm = (InputMethodManager) contactsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(contactsActivity.getEtSearchKeyword().getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                if (contactsActivity != null) {
                    // After every load, finished or not, the host adjusts the list footer through
                    // the same helper.
                    contactsActivity.changeListFootViewByUserState(refreshHelper);
                }
            }

        });
        // First load; refreshHelper must already hold both the adapter and the data source set
        // above.
        refreshHelper.refresh();
    }


    @Override
    public void initViews(View contentView) {
        SwipeRefreshLayout mSwipeRefreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        listView = contentView.findViewById(R.id.frsListView);
        // The helper is created here because initData calls setAdapter and setDataSource on it.
        refreshHelper = new MVCSwipeRefreshHelper<CompanyBean>(mSwipeRefreshLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1.条目有效性判断
                if (adapter == null
                        || adapter.getData() == null
                        || adapter.getData().size() <= position) {
                    // Drops taps at or past the data size, e.g. position 5 when only indices 0–4
                    // are loaded.
                    return;
                }
                // When requireLogin returns true, the tap ends here and no details screen opens.
                if (LoginGuard.requireLogin(getActivity())) return;
                selectedPosition = position;
                // Request code 0x0C must match the check in onActivityResult. The guid extra is
                // keyed by the details class's simple name.
                startActivityForResult(new Intent(getActivity(), ContactsDetailsActivity.class).putExtra(ContactsDetailsActivity.class.getSimpleName(), adapter.getData().get(selectedPosition).getGuid()), 0x0C);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0x0C && adapter != null) {
            // Example: with 3 rows, positions 0–2 pass and 3 is skipped. After resetSearch empties
            // the list, size - 1 is -1, so nothing is marked.
            if (selectedPosition <= adapter.getData().size() - 1) {
                adapter.getData().get(selectedPosition).setRead(true);
                adapter.notifyDataChanged(null, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a ContactsActivity; any other host throws
        // ClassCastException here.
        contactsActivity = (ContactsActivity) getActivity();
    }

    /**
     * Does nothing until initData has created the source and adapter. It pushes the new keyword
     * into both and clears the shown rows with an empty refresh. It re-attaches the source if the
     * helper has none, reloads, then scrolls to the top.
     */
    public void resetSearch() {
        if (dataSource != null && adapter != null) {
            dataSource.setKeyword(contactsActivity.getKeyword());
            adapter.setKeyword(contactsActivity.getKeyword());
            adapter.notifyDataChanged(new ArrayList<CompanyBean>(), true);
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
            // Posted so the scroll runs after the list has processed the cleared data.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }
}
