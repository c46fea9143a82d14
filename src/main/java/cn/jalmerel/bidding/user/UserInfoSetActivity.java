/*
 * Edits the signed-in user's profile on one screen. onCreate loads the current values into the
 * views. Each row collects a new value through a result screen, a bottom list or a date wheel, and
 * the save button posts everything in one form request. The views, together with the birthday and
 * cityId fields, are the shared state: saveUserInfo reads them back instead of keeping a separate
 * model. Nickname and city return through onActivityResult under request codes 13 and 11. A
 * successful save stores the returned profile and reloads it into the application, and onDestroy
 * cancels any pending request by its tag.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.user.listener.UserInfoSetFinishTask;
import app.util.LogUtil;
import app.util.SharedPrefsUtils;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Request;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSetActivity extends BaseActivity implements View.OnClickListener {
    /** The save request; its success closes the screen through UserInfoSetFinishTask. */
    public abstract class UserInfoSetCallback<T> extends NetCallback<T> {
        /**
         * Exposes the enclosing activity to code that holds only the callback, such as the
         * UserInfoSetFinishTask built from it in saveUserInfo.
         */
        public final UserInfoSetActivity activity = UserInfoSetActivity.this;
    }

    public ImageView avatarView;
    public TextView nickView, sexView, birthdayView, cityView, userIdView;
    /**
     * Path of a new avatar image. When it is non-empty, its last path segment becomes the uploaded
     * file name and the file is attached to the save request.
     */
    public String avatarFilePath;
    /**
     * City id at screen start. It is never reassigned, so a successful save can compare it with
     * the application's city id afterwards.
     */
    public String oldCityId;
    /**
     * City id sent on save. It starts as the application's city and is replaced by the city
     * screen's result.
     */
    public String cityId;
    /**
     * Birthday sent on save, as year-month-day numbers joined by dashes. It stays null until
     * either the stored age or the date picker sets it.
     */
    public String birthday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_set_layout);
        cityId = GyApplication.instance.getCityId();
        oldCityId = GyApplication.instance.getCityId();
        initTitleBar();
        initViews();
        fillUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 is the request code used when starting EditUserInfoActivity, which returns the new
        // nickname under the nick key.
        if (resultCode == RESULT_OK && requestCode == 13) { //昵称回调
            String currName = data.getStringExtra("nick");
            nickView.setText(currName);
        }
        // 11 is the request code of SelectCityActivity, which returns the chosen city id as an int.
        if (resultCode == RESULT_OK && requestCode == 11) { //城市回调
            // A missing extra reads as 0. The int is kept as a string because it goes out as a
            // form parameter, so 110 becomes "110".
            cityId = "" + data.getIntExtra("cityId", 0);
            cityView.setText(CityManager.getInstance().getCityNameById(data.getIntExtra("cityId", 0)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // saveUserInfo tags its request with this activity, so this call drops any save still in
        // flight when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public final void initTitleBar() {
        TextView tvCenter = (TextView) findViewById(R.id.title_text_id);
        tvCenter.setText("个人信息");

        findViewById(R.id.title_back_id).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Nothing reaches the server until this button is tapped. Row edits only change the views
        // and fields.
        TextView tvSave = findViewById(R.id.title_right_btn_id);
        tvSave.setText("保存");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserInfo();
            }
        });
    }

    public final void fillUserInfo() {
        // Without a session, every view keeps its layout text and birthday stays null.
        if (GyApplication.instance.getUserInfo() != null) {
            UserInfoContent userInfoContent = GyApplication.instance.getUserInfo();
            if (!StringUtils.isEmpty(userInfoContent.getUserPhotoSmall())) {
                // The small photo path is relative and is joined to the image root. The current
                // drawable serves as the placeholder while the circle-cropped image loads.
                Glide.with(this).load(GyApplication.instance.getContentImageRoot() + userInfoContent.getUserPhotoSmall()).apply(new RequestOptions().placeholder(avatarView.getDrawable()).transform(new CircleCrop())).into(avatarView);
            }
            // Only an age is stored, so the birthday is rebuilt as the first of January of the
            // current year minus the age. For example, age 30 gives January 1 of the year thirty
            // years back.
            if(userInfoContent.getUserAge()>0){
                int age = userInfoContent.getUserAge();
                birthdayView.setText(""+age);
                int currYear = Calendar.getInstance().get(Calendar.YEAR);
                int birthdayYear = currYear-age;
                birthday = birthdayYear+"-1-1";
            }

            if (!StringUtils.isEmpty(userInfoContent.getUserSexName())) {
                sexView.setText(userInfoContent.getUserSexName());
            }
            if (!StringUtils.isEmpty(userInfoContent.getShowUserName())) {
                nickView.setText(userInfoContent.getShowUserName());
            }
            if (!StringUtils.isEmpty(userInfoContent.getCityName())) {
                cityView.setText(userInfoContent.getCityName());
            }
            if (GyApplication.instance.isUserMember()){
                avatarView.setImageResource(R.drawable.user_avatar_vip);
            }else{
                avatarView.setImageResource(R.drawable.user_avatar_default);
            }
        }
    }

    public final void initViews() {
        findViewById(R.id.nickLayout).setOnClickListener(this);
        findViewById(R.id.sexLayout).setOnClickListener(this);
        findViewById(R.id.birthdayLay).setOnClickListener(this);
        findViewById(R.id.cityLayout).setOnClickListener(this);
        avatarView = findViewById(R.id.imgAvatar);
        nickView = findViewById(R.id.nickTxt);
        sexView = findViewById(R.id.sexNameTxt);
        birthdayView = findViewById(R.id.birthdayTxt);
        cityView = findViewById(R.id.cityNameTxt);
        userIdView = findViewById(R.id.user_id_txt);
        UserInfoContent userInfo = GyApplication.instance.getUserInfo();
        if (userInfo != null) {
            // Appending an empty string turns the numeric id into text.
            userIdView.setText(userInfo.getUserId() + "");
        }


    }

    @Override
    public void onClick(View view) {
        // Read once per click. Each row logs an action code with the user id only when a session
        // exists; for example, user 42 editing the nickname logs 16-3-42-0.
        UserInfoContent currInfo = GyApplication.instance.getUserInfo();
        switch (view.getId()) {
            case R.id.nickLayout://编辑昵称
                if(currInfo!=null){
                    GyApplication.instance.writeUserActionLog("16-3-"+currInfo.getUserId()+"-0");
                }
                Intent intent = new Intent(getApplicationContext(), EditUserInfoActivity.class);
                if (!TextUtils.isEmpty(nickView.getText())) {
                    intent.putExtra("nick", nickView.getText().toString());
                }
                startActivityForResult(intent, 13);
                break;
            case R.id.avatarLayout:
                if(currInfo!=null){
                    GyApplication.instance.writeUserActionLog("16-1-"+currInfo.getUserId()+"-0");
                }
                break;
            case R.id.sexLayout://性别
                if(currInfo!=null){
                    GyApplication.instance.writeUserActionLog("16-4-"+currInfo.getUserId()+"-0");
                }
                // The dialog reports only a position. Index 0 maps to the first label and any
                // other index to the second, which matches the two-item list.
                BottomListDialog bottomListDialog = new BottomListDialog();
                bottomListDialog.setTitle("选择性别");
                bottomListDialog.setDataList(new String[]{"男","女"});
                bottomListDialog.show(getSupportFragmentManager());
                bottomListDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        sexView.setText(position==0?"男":"女");
                    }
                });
                break;
            case R.id.cityLayout://城市选择点击
                if(currInfo!=null){
                    GyApplication.instance.writeUserActionLog("16-6-"+currInfo.getUserId()+"-0");
                }
                Intent cityIntent = new Intent(getApplicationContext(), SelectCityActivity.class);
                // Sends cityId as a string extra, although the chosen city comes back as an int
                // extra.
                cityIntent.putExtra("cityId", cityId);
                startActivityForResult(cityIntent, 11);
                break;
            case R.id.birthdayLay:
                if(currInfo!=null){
                    GyApplication.instance.writeUserActionLog("16-5-"+currInfo.getUserId()+"-0");
                }
                showDateTimePicker(birthdayView);
            default:
                break;
        }
    }

    /**
     * These static accessors let code outside the instance, such as the anonymous callback below,
     * read these fields.
     */
    public static String getOldCityId(UserInfoSetActivity activity){
        return activity.oldCityId;
    }

    public static TextView getSexView(UserInfoSetActivity activity) {
        return activity.sexView;
    }

    public static void triggerSave(UserInfoSetActivity activity) {
        activity.saveUserInfo();
    }

    public final void saveUserInfo() {
        UserInfoContent infoContent = GyApplication.instance.getUserInfo();
        if(infoContent!=null){
            GyApplication.instance.writeUserActionLog("16-7-"+infoContent.getUserId()+"-0");
        }
        // Only the url and the buildParams map of this request are used; the profile fields are
        // added on top of that base map.
        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/userinfo/saveUserdata", new String[0][]);
        String fileName = null;
        // Keeps the text after the last slash, so /sdcard/a/face.jpg gives face.jpg. With no
        // slash, lastIndexOf returns -1 and the whole path is kept.
        if (!StringUtils.isEmpty(avatarFilePath)) {
            fileName = avatarFilePath.substring(avatarFilePath.lastIndexOf("/") + 1);
        }
        LogUtil.logError("filename>>>" + fileName);
        // The tag is what lets onDestroy cancel this request.
        PostFormBuilder httpRequest = OkHttpUtils.post().url(apiRequest.url).tag(this);
        if (fileName != null) {
            httpRequest.addFile("file", fileName, new File(avatarFilePath));
        }
        Map params = apiRequest.buildParams();
        // cityId is always sent, even when it is unchanged. The other fields are added only when
        // their views hold text.
        params.put("cityId",""+cityId);
        if(!TextUtils.isEmpty(nickView.getText())){
            params.put("nick",nickView.getText().toString());
        }
        // Maps the sex label back to its code. The first label gives 1, and any other non-empty
        // label except the unknown text gives 2.
        if(!TextUtils.isEmpty(sexView.getText())&&!sexView.getText().toString().equals("未知")){
            String sex = "男".equals(sexView.getText().toString())?"1":"2";
            params.put("userSex",sex);
        }
        // The view shows an age, but the value sent is the birthday field, which fillUserInfo and
        // onDatePicked set alongside that text.
        if(!TextUtils.isEmpty(birthdayView.getText())){
            params.put("birthday",birthday);
        }
        httpRequest.params(params)
                .build()
                .execute(new UserInfoSetCallback<UserRoot>() {
                    @Override
                    public void onSuccess(UserRoot response, int id) {
                        // Null content is treated as a failure even though the request itself
                        // succeeded.
                        UserInfoContent infoContent = response.getJsonContent();
                        if (infoContent != null) {
                            showToast(response.getMsgBox());
                            // The current token is set on the returned profile before it replaces
                            // the copy stored under user_info, so the persisted session keeps its
                            // token.
                            infoContent.setTokenKey(ApiRequest.ApiConfig.token);
                            SharedPrefsUtils.putSerializable(getApplicationContext(), "user_info", infoContent);
                            // The city comparison below reads the application's city id after this
                            // reload.
                            GyApplication.instance.loadUserInfo();
                            EventBus.getDefault().post(15);
                            LogUtil.logError("oldUserCityId------->"+getOldCityId(UserInfoSetActivity.this));
                            LogUtil.logError("currCityId-------------------->"+GyApplication.instance.getCityId());
                            if(!TextUtils.equals(getOldCityId(UserInfoSetActivity.this), GyApplication.instance.getCityId())){
                                LogUtil.logError("send msg to update home city change");
                            }
                            // The task is built from the callback and reaches the activity through
                            // the callback's activity field. It runs 700 ms later on the looper of
                            // the thread that runs onSuccess.
                            new Handler().postDelayed(new UserInfoSetFinishTask(this), 700L);
                        } else {
                            showToast("系统出错，请重新保存！");
                            dimissLoadingDialog();
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        LogUtil.logError("1>>>>正在修改...");
                        // The loading dialog opens before the request is sent. The failure path
                        // and the null-content path both dismiss it.
                        showLoadingDialog();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                        dimissLoadingDialog();
                    }
                });
    }

    /**
     * Shows a year-month-day wheel limited to the range from 80 years ago up to today, then passes
     * the picked date and the year read when the picker opened to onDatePicked.
     */
    public void showDateTimePicker(View view) {
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        wheelLayout.setRange(DateEntity.yearOnFuture(-80), DateEntity.today());
        // Multiplying 15 by scaledDensity makes the text size follow the user's font scale.
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setTextColor(Color.BLACK);
        wheelLayout.setSelectedTextColor(Color.BLACK);
        wheelLayout.setIndicatorEnabled(false);
        picker.setOnDatePickedListener((year, month, day) -> onDatePicked(view, currentYear, year, month, day));
        picker.show();
    }

    /**
     * The age counts years only, so month and day do not change it: any date 30 years back shows
     * 30. The birthday joins the numbers as the wheel reports them, without zero padding, so month
     * 3 and day 7 give year-3-7.
     */
    private void onDatePicked(View textView, int currentYear, int year, int month, int day) {
        int age = currentYear-year;
        ((TextView) textView).setText(""+age);
        birthday = year+"-"+month+"-"+day;
    }
}
