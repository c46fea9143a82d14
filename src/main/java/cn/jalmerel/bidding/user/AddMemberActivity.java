/*
 * A form for adding or editing a company member, with deletion available when editing. onCreate
 * reads the mode flag and any prefilled values from the intent, then sets the title, shows or
 * hides the delete button and binds the save and delete buttons. Whether save sends an update or
 * an add depends on memberId, not on flag, and deletion sends companyMemberId. After a successful
 * save or delete, the screen posts UPDATE_MEMBER_LIST on EventBus and closes 300 ms later through
 * a posted task that is handed the callback.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.user.listener.AddMemberCloseTask;
import app.user.listener.AddMemberClickListener;
import app.user.listener.AddMemberFinishTask;
import app.util.DialogFactory;
import app.util.StringUtils;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加，编辑，或者删除成员
 */
public class AddMemberActivity extends BaseActivity {
    /** The save request; its success closes the screen through AddMemberCloseTask. */
    public abstract class CloseCallback extends BaseStringCallback {
        public final AddMemberActivity activity = AddMemberActivity.this;
    }

    /** The delete request; its success closes the screen through AddMemberFinishTask. */
    public abstract class FinishCallback extends BaseStringCallback {
        public final AddMemberActivity activity = AddMemberActivity.this;
    }

    /** The delete button; its confirm dialog deletes through AddMemberClickListener. */
    public abstract class ClickCallback implements View.OnClickListener {
        public final AddMemberActivity activity = AddMemberActivity.this;
    }

    public Button deleteBtn;
    public Button saveButton;

    public EditText nameEt;
    public EditText phoneEt;

    public String memberName;
    public String memberPhone;
    public String memberId;

    //标志 1：添加  其他：编辑
    public int flag;
    /**
     * The id sent by deleteMember; it is separate from memberId, which decides update versus add
     * in submitMember.
     */
    public String companyMemberId;

    /**
     * Holds the request last built by submitMember and is overwritten on every save.
     */
    public ApiRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // A missing flag gives -1, which the title and delete-button checks treat as edit.
        flag = getIntent().getIntExtra("flag", -1);
        memberName = getIntent().getStringExtra("name");
        memberPhone = getIntent().getStringExtra("phone");
        memberId = getIntent().getStringExtra("memberId");
        companyMemberId = getIntent().getStringExtra("companyMemberId");

        initTitle();
        initViews();
        bindListeners();
    }

    public final void submitMember() {
        // An update sends only the typed name and memberId; the phone is neither validated nor
        // sent.
        if (!StringUtils.isEmpty(memberId)) {//memberid非空表示编辑成员
            request = new ApiRequest("/jrzb-user/api/companyMember/updateCompanyMember", new String[][]{{"memberName", nameEt.getText().toString()},
                    {"companyMemberId", memberId}});
        } else {
            String phone = phoneEt.getText().toString();
            // Adding needs a valid phone number; an invalid one stops here with a toast, and no
            // request is made.
            if (!StringUtils.isPhoneNumber(phone)) {
                showToast("请输入正确的联系电话");
                return;
            }
            request = new ApiRequest("/jrzb-user/api/companyMember/addCompanyMember", new String[][]{{"memberName", nameEt.getText().toString()},
                    {"tel", phone}});
        }

        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new CloseCallback() {
            @Override
            public void onSuccess(String string, int id) {
                showToast("操作成功");
                EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_MEMBER_LIST);
                // Closing waits 300 ms and then runs AddMemberCloseTask, which receives this
                // callback and, through it, the activity field.
                new Handler().postDelayed(new AddMemberCloseTask(this), 300);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }
        });
    }

    public final void deleteMember() {
        ApiRequest request = new ApiRequest("/jrzb-user/api/companyMember/deleteCompanyMember", new String[][]{{"companyMemberId", companyMemberId}});
        // The request is tagged with the activity and carries only companyMemberId.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new FinishCallback() {
            @Override
            public void onSuccess(String string, int id) {
                showToast("删除成功");
                EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_MEMBER_LIST);
                // Same 300 ms delayed close as saving, but through AddMemberFinishTask.
                new Handler().postDelayed(new AddMemberFinishTask(this), 300);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("正在删除");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }
        });
    }

    /**
     * A static entry point to deleteMember for code that holds only a reference to the activity.
     */
    public static void triggerDelete(AddMemberActivity activity) {
        activity.deleteMember();
    }

    public final void initTitle() {
        TextView title = findViewById(R.id.tv_title);
        // Only flag 1 means add; every other value, including the -1 default, shows the edit
        // title.
        if (flag == 1) {
            title.setText("添加成员");
        } else {
            title.setText("编辑成员");
        }

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initViews() {
        deleteBtn = (Button) findViewById(R.id.btn_delete);
        //添加成员的时候
        if (flag == 1) {
            deleteBtn.setVisibility(View.GONE);
        } else {//编辑成员的时候
            deleteBtn.setVisibility(View.VISIBLE);
        }

        nameEt = (EditText) findViewById(R.id.et_username);
        phoneEt = (EditText) findViewById(R.id.et_userphone);
        saveButton = (Button) findViewById(R.id.btn_save);
        // TextWatchBinder links the save button to the text of the name and phone fields.
        new TextWatchBinder(saveButton).bind(nameEt, phoneEt);

        if (!StringUtils.isEmpty(memberName)) {
            nameEt.setText(memberName);
            // Puts the cursor at the end of the prefilled name.
            nameEt.setSelection(memberName.length());
        }

        if (!StringUtils.isEmpty(memberPhone)) {
            phoneEt.setText(memberPhone);
            // A prefilled phone is locked, since the edit path sends only the name.
            phoneEt.setEnabled(false);
        }

        // When both values arrive prefilled, save is enabled right away, before any typing.
        if (!StringUtils.isEmpty(memberName) && !StringUtils.isEmpty(memberPhone)) {
            saveButton.setEnabled(true);
        }

    }

    public final void bindListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMember();
            }
        });

        deleteBtn.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                // The confirm dialog names the member; its listener receives this ClickCallback,
                // whose activity field points back to this screen.
                DialogFactory.getInstance().showDialogWithCancel("确定要删除成员(" + memberName + ")吗?", "删除", AddMemberActivity.this, new AddMemberClickListener(this));
            }
        });
    }
}
