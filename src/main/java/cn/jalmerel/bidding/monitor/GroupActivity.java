/*
 * Lists the user's monitoring groups, with a local "默认分组" entry of id 0 placed first, and lets the
 * user pick a group and create, rename or delete groups. With the IS_GROUP_MANAGE extra the save
 * button just closes the screen. Otherwise it adds a new monitor for the passed company guid under
 * the selected group, or, with no guid, moves the existing monitor record to that group. Each
 * create, rename and delete is a server call whose success refetches the list, and each fetch
 * rebuilds the adapter. Leaving by back key, title back or manage-mode save posts MONITOR_ADD_CODE
 * on the default EventBus and sets RESULT_OK.
 */
package cn.jalmerel.bidding.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.monitor.GroupEditAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.Monitor.GroupBean;
import cn.jalmerel.bidding.bean.Monitor.GroupRoot;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.views.androidloadingdialog.EditDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;
import okhttp3.Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

/** 监控分组页面 */
public class GroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the IS_GROUP_MANAGE extra. It selects the title text, the adapter's manage flag and
     * what the save button does.
     */
    public boolean isManageMode;
    /**
     * Null until the first successful fetch, and replaced by a new adapter after every later
     * fetch.
     */
    public GroupEditAdapter groupAdapter;
    /**
     * Group to preselect, read from the extra keyed by this class's simple name. It defaults to 0,
     * the id given to the local default group.
     */
    public int selectedGroupId;
    public RecyclerView recyclerView;
    /**
     * Guid of the company to add. When it is null or empty, saving edits the existing monitor
     * identified by monitorId instead.
     */
    public String companyGuid;
    /**
     * Id of an existing monitor record, read from the extra keyed by this class's canonical name
     * and sent as "id" by editMonitor.
     */
    public String monitorId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_group:
                showCreateDialog();
                break;
            case R.id.btn_save_group:
                // In manage mode each create, rename and delete has already gone to the server, so
                // save only notifies listeners and closes.
                if(isManageMode){
                    EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    // A missing guid means the monitor already exists, so it is moved to the
                    // selected group. Otherwise a new monitor is created.
                    if(TextUtils.isEmpty(companyGuid))  editMonitor();
                    else addMonitor();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // Read before initTitleBar, whose title text depends on it. bindGroupList later passes it
        // to each new adapter.
        isManageMode = getIntent().getBooleanExtra("IS_GROUP_MANAGE",false);
        initViews();
        initTitleBar();
        // Called last because it starts the fetch. The recycler view must already have its layout
        // manager when bindGroupList sets the adapter.
        initIntentData();
    }

    public final void initIntentData() {
        // All three extras are keyed by class names. The same simple-name key is used again in
        // editMonitor's result Intent to return the new group id.
        selectedGroupId = getIntent().getIntExtra(GroupActivity.class.getSimpleName(),0);//选中的
        monitorId  =  getIntent().getStringExtra(GroupActivity.class.getCanonicalName());
        companyGuid  =  getIntent().getStringExtra(CompanyDetailsActivity.class.getCanonicalName());

        //请求数据
        fetchGroups();
    }

    public final void initViews() {
        findViewById(R.id.btn_create_group).setOnClickListener(this);//创建分组
        Button saveGroup = findViewById(R.id.btn_save_group);//保存分组
        findViewById(R.id.btn_save_group).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);//分组列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void initTitleBar() {
        TextView tvTitle = findViewById(R.id.tv_custom_title);
        tvTitle.setText(isManageMode ? "分组管理" : "选择分组");
        findViewById(R.id.tv_custom_back).setOnClickListener(v ->
                onBackClick(v)
        );
    }

    /**
     * Same exit steps as the back key and manage-mode save: notify, set RESULT_OK, finish.
     */
    private void onBackClick(View v){
        EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the EventBus post and RESULT_OK happen instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The confirmed text is passed to addGroup unchanged, with no check for an empty name.
     */
    public final void showCreateDialog(){
        EditDialog  creatDialog = new EditDialog(this);
        creatDialog.setTitle("新建分组");
        creatDialog.setYesOnclickListener("确定",value -> {
            addGroup(value);
        });
        creatDialog.show();
    }

    /**
     * The dialog is prefilled with the group's current name through setMessage. Confirming sends
     * the new text to renameGroup through onRenameConfirmed.
     */
    public final void showRenameDialog(GroupBean info){
        EditDialog  creatDialog = new EditDialog(this);
        creatDialog.setTitle("重命名");
        creatDialog.setMessage(info.getMonitoringTypeName());
        creatDialog.setYesOnclickListener("确定",value -> {
            onRenameConfirmed(info,value);
        });
        creatDialog.show();
    }



    /**
     * Success toasts the server message and refetches, which rebuilds the adapter with the new
     * group. Failure and network errors only toast. groupName + "" turns a null name into the text
     * "null".
     */
    public final void addGroup(String groupName) {
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoringType",
                new String[][]{
                        {"monitoringTypeName",groupName + ""},//监控分组名称
                });
        OkHttpUtils.postString()
            .url(apiRequest.url)
            .content(apiRequest.body)
            .build()
            .execute(new NetCallback<URLBean>() {
                @Override
                public void onSuccess(URLBean o, int id) {
                    ToastUtils.showToast(GyApplication.instance, o.getMsgBox());
                    reloadGroups(GroupActivity.this);
                }
                @Override
                public void onFail(String error) {
                    ToastUtils.showToast(GyApplication.instance, error);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils.showToast(GyApplication.instance, getString(R.string.prompt_network_error));
                }
            });
    }

    /**
     * Static forwarder that lets the network callbacks trigger a refetch on the given activity.
     */
    public static void reloadGroups(GroupActivity activity){
        activity.fetchGroups();
    }
    /** 创建添加 此公司监控 */
    public final void addMonitor() {
        // Falls back to group 0 when no adapter exists yet or the selected index is past the list.
        // For example, with the list [默认分组, A, B] and select index 2, B's monitoringTypeId is
        // sent.
        Integer groupId = 0;//默认分组
        if(groupAdapter!=null&&groupAdapter.getData().size()>groupAdapter.getSelectIndex())
            groupId = groupAdapter.getData().get(groupAdapter.getSelectIndex()).getMonitoringTypeId();
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring",
                new String[][]{
                        {"enterpriseGuid",companyGuid},//公司Guid
                        {"monitoringTypeId",groupId + ""},//监控分组Id
                        {"isPushAllInfoData",1 + ""}
                });
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new NetCallback<CommonRoot>() {
                    public boolean isFinished;

                    @Override
                    public void onSuccess(CommonRoot o, int id) {
                        // Listeners are notified at once, while RESULT_OK and finish wait for the
                        // delayed runnable below.
                        EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
                        ToastUtils.showToast(GroupActivity.this, o.getMsgBox());
                        // A 1500 ms delay before closing keeps the screen open while the success
                        // toast shows. A new Handler() made on the main thread posts back to it.
                        new Handler().postDelayed(() -> {
                            setResult(Activity.RESULT_OK);
                            finish();
                        },1500);
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.showToast(GroupActivity.this, error);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        isFinished = true;
                    }
                });
    }
    /** 编辑 此公司 ，修改分组 */
    public final void editMonitor() {
        // Same fallback as in addMonitor: group 0 unless a valid selection exists.
        Integer groupId = 0;//默认分组
        if(groupAdapter!=null&&groupAdapter.getData().size()>groupAdapter.getSelectIndex())
         groupId = groupAdapter.getData().get(groupAdapter.getSelectIndex()).getMonitoringTypeId();
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/editEnterpriseMonitoringInfo",
                new String[][]{
                        {"id", monitorId + ""},
                        {"monitoringTypeId",groupId + ""},//监控分组Id
                });
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new NetCallback<URLBean>() {
                    @Override
                    public void onSuccess(URLBean o, int id) {
                        ToastUtils.showToast(GyApplication.instance, o.getMsgBox());
                        Intent data = new Intent();
                        // The selection is re-checked when the response arrives, because the
                        // adapter may have been rebuilt meanwhile. The chosen group id goes back
                        // to the caller under the simple-name key, the same key the caller used to
                        // pass the initial selection.
                        if(getGroupAdapter(GroupActivity.this)!=null && getGroupAdapter(GroupActivity.this).getSelectIndex() < getGroupAdapter(GroupActivity.this).getData().size()){
                            Integer newGroupId = getGroupAdapter(GroupActivity.this).getItem(getGroupAdapter(GroupActivity.this).getSelectIndex()).getMonitoringTypeId();
                            data.putExtra(GroupActivity.class.getSimpleName(), newGroupId);
                        }
                        EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
                        // The Intent carries no group id when the check above failed, so callers
                        // must handle a missing extra.
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                    @Override
                    public void onFail(String error) {
                        ToastUtils.showToast(GyApplication.instance, error);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showToast(GyApplication.instance, getString(R.string.prompt_network_error));
                    }
                });
    }

    /**
     * Sends the group's id with the new name. On success it refetches so the list shows the
     * server's names.
     */
    public final void renameGroup(GroupBean item,String value) {
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/editEnterpriseMonitoringType",
                new String[][]{
                        {"monitoringTypeId",item.getMonitoringTypeId() + ""},//监控分组Id
                        {"monitoringTypeName",value},//监控分组名称
                });
        OkHttpUtils.postString()
            .url(apiRequest.url)
            .content(apiRequest.body)
            .build()
            .execute(new NetCallback<URLBean>() {
                @Override
                public void onSuccess(URLBean o, int id) {
                    ToastUtils.showToast(GyApplication.instance, o.getMsgBox());
                    reloadGroups(GroupActivity.this);
                }
                @Override
                public void onFail(String error) {
                    ToastUtils.showToast(GyApplication.instance, error);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils.showToast(GyApplication.instance, getString(R.string.prompt_network_error));
                }
            });
    }

    /**
     * The server call is made only after the user confirms in confirmDeleteGroup.
     */
    public final void deleteGroup(int groupId) {
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/delEnterpriseMonitoringType",
                new String[][]{
                        {"monitoringTypeId",groupId + ""},//监控分组Id
                });
        OkHttpUtils.postString()
            .url(apiRequest.url)
            .content(apiRequest.body)
            .build()
            .execute(new NetCallback<URLBean>() {
                @Override
                public void onSuccess(URLBean o, int id) {
                    ToastUtils.showToast(GyApplication.instance, o.getMsgBox());
                    // Resets the current adapter's selection to index 0, the local default group,
                    // before the refetch builds the replacement adapter.
                    if(getGroupAdapter(GroupActivity.this)!=null)
                     getGroupAdapter(GroupActivity.this).setSelectIndex(0);
                    reloadGroups(GroupActivity.this);
                }
                @Override
                public void onFail(String error) {
                    ToastUtils.showToast(GyApplication.instance, error);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils.showToast(GyApplication.instance, getString(R.string.prompt_network_error));
                }
            });
    }

    /**
     * Static accessor used from the anonymous callbacks. It returns null until the first list has
     * been bound.
     */
    public static GroupEditAdapter getGroupAdapter(GroupActivity activity){
        return activity.groupAdapter;
    }

    /**
     * A null list is ignored, which leaves any existing adapter and selection in place. Otherwise
     * the list is changed in place, so the server's first group moves to position 1.
     */
    public final void bindGroupList(List<GroupBean> info) {
        if (info != null){
            //前面默认加入个默认分组
            GroupBean  defaultGroupBean = new GroupBean();
                defaultGroupBean.setMonitoringTypeName("默认分组");
                // Id 0 matches the fallback group id used by addMonitor and editMonitor when
                // nothing valid is selected.
                defaultGroupBean.setMonitoringTypeId(0);
                defaultGroupBean.setEditFlag(false);
                // Needs a mutable list: add(0, …) on an unmodifiable or fixed-size list throws
                // UnsupportedOperationException.
                info.add(0,defaultGroupBean);

            // A fresh adapter is built on every fetch, so the selection starts from what
            // setDefaultType derives from selectedGroupId, not from the previous adapter.
            groupAdapter = new GroupEditAdapter(R.layout.item_group_edit);
            groupAdapter.setManage(isManageMode);//设置是否是管理页面
            groupAdapter.setOnItemClickListener((adapter, view, position) -> {
                onItemClick(adapter,view,position);
            });
                    // Taps on the edit and delete icons go to onItemChildClick instead of the row
                    // click handler.
                    groupAdapter.addChildClickViewIds(R.id.iv_edit,R.id.iv_delete);//重命名  ，  删除
                groupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onItemChildClick(adapter,view,position);
            });
            groupAdapter.setList(info);
            groupAdapter.setDefaultType(info,selectedGroupId);

            recyclerView.setAdapter(groupAdapter);
        }
    }

    /**
     * Takes a raw List so the callback can pass getPageContent straight through to bindGroupList.
     */
    public static void onGroupListLoaded(GroupActivity activity, List list){
        activity.bindGroupList(list);
    }

    /**
     * Redraws the old and new rows so the highlight moves. The choice stays local until save sends
     * it.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //移除当前选中
        int selectIndex = groupAdapter.getSelectIndex();
        groupAdapter.notifyItemChanged(selectIndex);
        //设置最新的选中
        groupAdapter.setSelectIndex(position);
        groupAdapter.notifyItemChanged(position);
    }

    /**
     * Any child view other than iv_delete is treated as rename, which with the registered ids
     * means iv_edit.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GroupBean item = groupAdapter.getItem(position);
        if(view.getId() == R.id.iv_delete){
            Integer id = item.getMonitoringTypeId();
            confirmDeleteGroup(id);
        }else {
            showRenameDialog(item);
        }
    }

    /**
     * The dialog text tells the user that monitors in the deleted group move to the default group.
     * deleteGroup runs only from the confirm action.
     */
    public final void confirmDeleteGroup(Integer groupId){
        DialogFactory.getInstance().showConfirmCancelDialog("删除分组",
                "删除后，该分组内的监控对象将自动移至“默认分组”。是否确认删除？",
                "确定删除", GroupActivity.this, v -> {
                    onDeleteConfirmed(groupId, v);
                });
    }

    private void onDeleteConfirmed(Integer groupId, View v){
        deleteGroup(groupId);
    }

    private void onRenameConfirmed(GroupBean info, String value){
        renameGroup(info, value);
    }

    /** 获取分组数据 */
    public final void fetchGroups() {
        // The request carries no parameters.
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/getEnterpriseMonitoringType", new String[][]{
        });

        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(
                  new NetCallback<GroupRoot>() {
                        public boolean isFinished;

                        @Override
                        public void onSuccess(GroupRoot o, int id) {
                            // A null page content leaves the current list unchanged, because
                            // bindGroupList ignores null.
                            onGroupListLoaded(GroupActivity.this, o.getPageContent());
                        }


                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            // The loading dialog appears only if the request is still running
                            // after 300 ms. For example, a response in 200 ms sets isFinished in
                            // onAfter before the check, so no dialog is shown.
                            new Handler().postDelayed(()->{
                                if(!isFinished){
                                    showLoadingDialog("加载中...");
                                }
                            },300);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            isFinished = true;
                            // Called on every completion, even when the delayed dialog was never
                            // shown.
                            dimissLoadingDialog();
                        }

                        @Override
                        public void onFail(String error) {
                            ToastUtils.showToast(GyApplication.instance, error);
                        }
                    }
                );
    }
}
