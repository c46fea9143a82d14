/*
 * Lets the user add a follow-up note to a project, or edit an existing one, with a stage, content
 * text and reminder time. It then saves the note to the server and adds a matching calendar event.
 * loadIntentData decides the mode: a FollowLabel extra switches to edit mode and pre-fills the
 * fields from it; otherwise the first stage option is preselected. Saving first checks both
 * calendar permissions, asking through a dialog and RxPermissions if needed, then validates the
 * input and posts to the add or edit endpoint. On success a result dialog is shown whose buttons
 * are FollowUp*Listener objects that receive the callback and reach the activity through its
 * activity field.
 */
package cn.jalmerel.bidding.user.follow;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.filter.FilterOptions;
import app.user.listener.follow.FollowUpConfirmListener;
import app.user.listener.follow.FollowUpFinishListener;
import app.user.listener.follow.FollowUpNoopClickListener;
import app.user.listener.follow.FollowUpOpenProjectListener;
import app.util.CalendarReminder;
import app.util.DateFormatUtils;
import app.util.DialogFactory;
import app.util.KeyboardUtils;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.KeywordValueAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.user.FollowLabel;
import cn.jalmerel.bidding.subscribe.SubscribeEmailActivity;
import cn.jalmerel.bidding.views.listener.OnItemKeyValueListener;

import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.tbruyelle.rxpermissions3.RxPermissions;

import expandtab.adapter.ExpandItem;

import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 添加跟进内容
 */
public class FollowUpContentActivity extends BaseActivity implements View.OnClickListener {
    /** The save request; its result dialog closes or moves on through the FollowUp*Listener classes. */
    public abstract class ActionCallback<T> extends NetCallback<T> {
        /**
         * Captured outer instance, so listener objects that are handed this callback can reach the
         * activity.
         */
        public final FollowUpContentActivity activity = FollowUpContentActivity.this;
    }

    /** The calendar permission request; its denial dialog uses FollowUpNoopClickListener. */
    public abstract class NoopCallback implements Observer<Boolean> {
        public final FollowUpContentActivity activity = FollowUpContentActivity.this;
    }

    public TextView titleText;

    public EditText contentEdit;

    public RecyclerView recyclerView;

    public LinearLayout subscribeLayout;

    public TextView reminderTimeText;

    public View saveButton;

    /**
     * Stays 1 when neither the intent extra nor a label supplies a value.
     */
    public int projectType = 1;

    public String projectId;

    /**
     * Stage id sent as followUpStageType. It is set from the label, the first option or the user's
     * chip choice, and stays null when there are no options and no label.
     */
    public String followUpStageType;

    /**
     * Reminder time in epoch milliseconds. 0 means not chosen, and saveFollowUp refuses to send
     * while it is 0.
     */
    public long reminderTime = 0;

    /**
     * Non-null only in edit mode. Its presence selects the edit endpoint, adds the label and
     * record ids to the request, and picks the single-button result dialog.
     */
    public FollowLabel label;

    public String followUpStageTypeName;

    public String followTitle;

    /**
     * Toolbar and views are looked up before loadIntentData, because it writes into titleText,
     * reminderTimeText and contentEdit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_content);
        initToolbar();
        initViews();
        loadIntentData();
    }

    public final void loadIntentData() {
        // projectType and projectId are keyed by the class's simple and canonical names
        // respectively, so callers must use those two keys.
        projectType = getIntent().getIntExtra(FollowUpContentActivity.class.getSimpleName(), 1);
        projectId = getIntent().getStringExtra(FollowUpContentActivity.class.getCanonicalName());
        followTitle = getIntent().getStringExtra("follow_title");
        label = getIntent().getParcelableExtra("FollowLabel");
        if (null != label) {
            titleText.setText("修改跟进");
            reminderTimeText.setText(DateFormatUtils.formatDateTime(label.getReminderTime()));
            contentEdit.setText(label.getFollowUpContent());
            reminderTime = label.getReminderTime();
            followUpStageType = label.getFollowUpStageType() + "";
            followUpStageTypeName = label.getFollowUpStageTypeName();
            // In edit mode the label's project id and type replace whatever the intent extras
            // supplied.
            projectId = label.getProjectId();
            projectType = label.getProjectType();
            followTitle = label.getTitle();
        } else {
            initNewLabel();
        }

        List<ExpandItem> options = FilterOptions.loadFollowUpStageOptions();
        // The first option becomes the default stage only for a new note; in edit mode the label's
        // stage is kept.
        if (options.size() > 0 && label == null) {
            followUpStageType = options.get(0).getId();
            followUpStageTypeName = options.get(0).getName();
        }
        KeywordValueAdapter adapter = new KeywordValueAdapter(R.layout.item_label, options);
        if (null != label) {
            // Pre-highlights a chip from the label's stage type value. The listener below changes
            // the stage fields only when the clicked item is non-null.
            adapter.setDefaultPosition(label.getFollowUpStageType());
        }
        adapter.setSelectListener(new OnItemKeyValueListener() {
            @Override
            public void onClick(ExpandItem item, int position) {
                if (null != item) {
                    followUpStageType = item.getId();
                    followUpStageTypeName = item.getName();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void initNewLabel() {

    }

    public final void initViews() {
        contentEdit = findViewById(R.id.edit_content);
        recyclerView = findViewById(R.id.recycler_view);
        reminderTimeText = findViewById(R.id.text_reminder_time);
        subscribeLayout = findViewById(R.id.layout_subscribe);
        saveButton = findViewById(R.id.button_save);

        // Stage chips are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        subscribeLayout.setOnClickListener(this);
        reminderTimeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public final void initToolbar() {
        titleText = findViewById(R.id.text_toolbar_title);
        titleText.setText("跟进内容");
        findViewById(R.id.image_view_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == subscribeLayout.getId()) {
            Intent intent = new Intent(this, SubscribeEmailActivity.class);
            startActivityForResult(intent, 32);
        } else if (v.getId() == reminderTimeText.getId()) {
            showDateTimePicker(reminderTimeText);
        } else if (v.getId() == saveButton.getId()) {
            KeyboardUtils.hideKeyboard(this, contentEdit);
            handleSaveClick();
        }
    }

    public final void handleSaveClick() {
        // A successful save writes a calendar event, so both calendar permissions are required. If
        // either is missing, the user is asked first and the confirm button starts the system
        // request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
        ) {
            DialogFactory.getInstance().showTitledConfirmCancel("开启日历功能提示",
                    "为了您可以添加日程提醒，使用日历功能，需开启日历权限", FollowUpContentActivity.this, new DialogFactory.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCalendarPermission();
                        }
                    });
        } else {
            saveFollowUp();
        }
    }

    public final void saveFollowUp() {
        HashMap<String, String> params = new HashMap<>();
        String content = contentEdit.getText().toString();
        // Empty content is reported before a missing reminder time. Either one stops the save
        // before any request is built.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写内容！");
            return;
        }

        if (0 == reminderTime) {
            showToast("请选择提醒时间！");
            return;
        }


        params.put("followUpContent", content);
        params.put("followUpStageType", followUpStageType);
        params.put("projectId", projectId);
        params.put("projectType", projectType + "");
        params.put("reminderTime", reminderTime + "");
        // Edit requests also identify the existing label and follow-up record; new notes send
        // neither.
        if (label != null) {
            params.put("labelId", label.getLabelId());
            params.put("followUpRecordId", label.getFollowUpRecordId());
        }

        // ApiRequest builds both the url and the body from the path and the flattened parameters.
        // The request is tagged with this activity.
        ApiRequest apiRequest = new ApiRequest(label == null ? "/jrzb-behavior/api/followUp/addFollowUp"
                : "/jrzb-behavior/api/followUp/editFollowUpLabel", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new ActionCallback<CommonRoot>() {
            @Override
            public void onFail(String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onSuccess(CommonRoot response, int id) {
                // The event title joins the stage name and the project title. The event runs from
                // reminderTime to 3600000 ms (one hour) later, so a 9:00 reminder ends at 10:00.
                CalendarReminder.addEvent(GyApplication.instance, "项目跟进-" + followUpStageTypeName + ":" + followTitle, content,
                        reminderTime, reminderTime + 3600000);
                if (null == label) {
                    // New notes get a two-button dialog wired to FollowUpOpenProjectListener and
                    // FollowUpFinishListener; edits get a single confirm with
                    // FollowUpConfirmListener. The callback itself is passed so the listeners can
                    // use its activity field.
                    DialogFactory.getInstance().showCustomDialog(response.getMsgBox(), "查看跟进", FollowUpContentActivity.this, false,
                            "返回", new FollowUpOpenProjectListener(this), new FollowUpFinishListener(this));
                } else {
                    DialogFactory.getInstance().showAlertDialog(response.getMsgBox(), FollowUpContentActivity.this, new FollowUpConfirmListener(this));
                }
            }
        });
    }

    public final void requestCalendarPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new NoopCallback() {
                    @Override
                    public void onNext(Boolean granted) {
                        // RxPermissions emits true only when every requested permission is
                        // granted, so one denied calendar permission leads to the explanatory
                        // dialog instead of a save.
                        if (granted) {
                            saveFollowUp();
                        } else {
                            DialogFactory.getInstance().showDialogWithCancel("您拒绝了读取日历权限，无法正常使用该功能。可在设置/应用权限管理下开启",
                                    "知道了", FollowUpContentActivity.this, new FollowUpNoopClickListener(this));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void showDateTimePicker(View v) {
        DatimePicker picker = new DatimePicker(this);
        final DatimeWheelLayout datimeWheelLayout = picker.getWheelLayout();
        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                // Values are joined without zero padding, so month 3 and minute 5 give "-3-" and
                // ":5". parseToMillis still reads these because SimpleDateFormat accepts fewer
                // digits when a separator follows the field. Seconds are dropped.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                reminderTimeText.setText(time);
                reminderTime = parseToMillis(time);
            }
        });
        datimeWheelLayout.setDateMode(0);
        datimeWheelLayout.setTimeMode(0);
        // Selectable times run from now up to three years ahead.
        datimeWheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(3));
        datimeWheelLayout.setDateLabel("年", "月", "日");
        datimeWheelLayout.setTimeLabel("时", "分", "秒");

        picker.show();
    }

    public final long parseToMillis(String time) {
        // Parses in the device's default time zone and locale, with the same field order that
        // showDateTimePicker builds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = simpleDateFormat.parse(time);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse returns 0, which saveFollowUp treats as no reminder chosen.
        return 0L;
    }
}
