/*
 * Lists the user's data export records with swipe-to-refresh and polls for the newest export to
 * finish. onCreate sets up the title bar, the list and its refresh helper, then the data source,
 * and finally arms refreshPending. Once armed, the data source's refreshList callback queues one
 * REFRESH_RECORD_LIST message on an ExportRecordHandler after 2000 ms. getNewRecordList asks for
 * the single newest record and, when its status is 2, stops the handler and reloads the list.
 * requestCount caps those polls at three per activity, and onDestroy drops queued messages and
 * cancels the tagged request.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.datasource.ExportDataSource;
import app.net.callback2.BaseJsonCallback;
import app.ui.callback.RefreshListener;
import app.ui.handler.ExportRecordHandler;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.user.DataExportAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.user.ExportBean;
import cn.jalmerel.bidding.bean.user.ExportRoot;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 数据导出
 */
public class ExportRecordActivity extends BaseActivity {

    public MVCSwipeRefreshHelper refreshHelper;
    public ListView listView;
    /**
     * Counts calls to getNewRecordList. It is never reset, so the limit covers the whole life of
     * this activity.
     */
    public int requestCount = 0;
    public ExportRecordHandler handler;

    public DataExportAdapter adapter;
    public ExportDataSource dataSource;

    /**
     * Set true only in onCreate and cleared on first use in refreshList, so at most one delayed
     * message is queued per activity.
     */
    public boolean refreshPending;

    /**
     * 加载最新导出记录，最多请求3次
     */
    public void getNewRecordList(){
        requestCount ++;
        // The fourth call and every later one (counts 4, 5, ...) send no request and clear the
        // handler instead, so counts 1 to 3 are the only polls.
        if (requestCount > 3) {
            clearHandler();
            return;
        }
        ApiRequest request = new ApiRequest("/jrzb-export/api/exportRecord/getMyExportList", new String[][]{
                {"pageSize", "1"},
                {"curPage", "1"},
        });
        // Tagged with the same string that onDestroy cancels, so a poll still in flight is dropped
        // when the screen closes.
        OkHttpUtils.postString().url(request.url).content(request.body).tag("api_get_data_export").build().execute(new BaseJsonCallback<ExportRoot>() {

            @Override
            public void onSuccess(ExportRoot response, int id) {
                // Status 2 on the newest record ends polling. Any other status, or an empty page,
                // leaves the handler as it is.
                if (response.getPageContent()!=null && response.getPageContent().size()>0 && 2 == response.getPageContent().get(0).getExportStatus()){
                    clearHandler();
                    refresh();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Drops REFRESH_RECORD_LIST and every other pending message. The field is set to null, so
     * the next refreshList builds a new handler.
     */
    public void clearHandler() {
        if (handler != null){
            handler.removeMessages(JalmeRelContants.MESSAGE.REFRESH_RECORD_LIST);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public final void initTitleBar() {
        TextView titleBase = findViewById(R.id.titlebar_title_tv_centre);
        titleBase.setText("导出记录");
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView viewTextView = findViewById(R.id.titlebar_save_tv);
        viewTextView.setText("刷新");
        viewTextView.setVisibility(View.VISIBLE);
        viewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               refresh();
            }
        });
    }


    public final void initDataSource() {
        dataSource = new ExportDataSource(ExportRecordActivity.this);

        dataSource.setFilter(new RefreshListener() {
            @Override
            public void refreshList() {
                if (refreshPending) {
                    refreshPending = false;
                    if (handler == null) {
                        handler = new ExportRecordHandler(ExportRecordActivity.this);
                    }
                    // Message REFRESH_RECORD_LIST is posted after 2000 ms on the handler.
                    handler.sendEmptyMessageDelayed(JalmeRelContants.MESSAGE.REFRESH_RECORD_LIST, 2000);
                }
            }
        });
        refreshHelper.setDataSource(dataSource);
        adapter = new DataExportAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_record);
        initTitleBar();
        initListView();
        initDataSource();
        refreshPending = true;
    }

    @Override
    protected void onDestroy() {
        // Messages are removed before super.onDestroy, so the handler delivers nothing to the
        // closing activity.
        clearHandler();
        OkHttpUtils.getInstance().cancelTag("api_get_data_export");
        super.onDestroy();
    }

    public final void initListView() {
        SwipeRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);

        listView = findViewById(R.id.list_view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter!= null && adapter.getData()!=null && adapter.getData().size()>0){
                    adapter.getData().size();
                }
            }
        });

    }

    public void refresh() {
        if (null != dataSource && null != adapter) {
            // Empties the adapter first, so old rows don't show while the reload runs.
            adapter.notifyDataChanged(new ArrayList<ExportBean>(), true);
            if (refreshHelper != null) {
                // Reattaches the data source if the helper reports none, so the refresh always has
                // one to load from.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
            // Posted to the list's queue, so the jump to the top runs after the current frame
            // handles the adapter change.
            listView.post(new Runnable() {
                         @Override
                         public void run() {
                             listView.setSelection(0);
                         }
                     });
        }
    }
}
