/*
 * Lets the user pick a city and returns its numeric id to the caller as the "cityId" extra with
 * RESULT_OK. A city can come from three places. The first is the tappable location text, filled
 * from a cached city name or a server lookup. The second is tags built from the saved selection
 * history, and the third is a two-level parent/child picker fed by CityManager, which may first
 * load its data over the network. Every selection path saves the chosen name to history before
 * returning. The incoming "cityId" extra preselects a picker entry, and "pageTag" picks the title.
 */
package cn.jalmerel.bidding.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.ui.callback.SuccessListener;
import app.util.LogUtil;
import app.util.SpUtils;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.city.CityBean;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.user.BillInfoActivity;

import com.obvavio.expandtab.PopTwoListView;

import expandtab.adapter.ExpandItem;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    public static final int GET_SELECT_CITY = 0x11;
    public TextView locateButton;
    public TextView locationText;
    public TagCloudView historyTagCloud;
    public PopTwoListView cityPicker;
    public LinearLayout pickerContainer;
    public TextView titleText;
    /**
     * intent进入
     **/
    public int selectedCityId;
    /**
     * intent进入
     **/
    public String pageTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means no city was passed; setupCityPicker then skips the default selection.
        selectedCityId = getIntent().getIntExtra("cityId", -1);
        pageTag = getIntent().getStringExtra("pageTag");
        setContentView(R.layout.base_select_city_activity);
        // Order matters. initTitle assigns titleText, which initViews then overwrites based on
        // pageTag. initViews assigns locateButton, locationText and historyTagCloud, which
        // bindLocateListener and initCity then use.
        initTitle();
        initViews();
        bindLocateListener();
        initCity();
    }


    public final void initTitle() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("城市选择");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public List<ExpandItem> parentCities;
    public List<ArrayList<ExpandItem>> childCities;

    public final void setupCityPicker() {
        // The default selection is applied before setData, and only when the id maps to a known
        // item in CityManager.
        if (selectedCityId != -1) {
            ExpandItem expandItem = CityManager.getInstance().getCityBeanByCityId(selectedCityId);
            if (expandItem != null) {
                cityPicker.setDefaultSelect(expandItem.getTitle(), expandItem.getName());
            }
        }
        // A non-empty parentCities also marks the picker as built; both the load listener in
        // initViews and onDestroy test it.
        parentCities = new ArrayList<>();
        parentCities.addAll(CityManager.getInstance().getParentLists());
        childCities = new ArrayList<>();
        childCities.addAll(CityManager.getInstance().getChildrenListLists());
        cityPicker.setData(null, parentCities, childCities, new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String showTextOne, String showTextTwo, String showTextThree) {
                Log.e("tag", "showText :" +
                        showTextOne + " ,parentKey :" + showTextTwo + " ,childrenKey :" + showTextThree);
                // The third value carries the child city id as text. The saved history entry is
                // the name looked up from that id, not the displayed text.
                int childrenKey = Integer.parseInt(showTextThree);
                SpUtils.saveSearchHistory(CityManager.getInstance().getCityNameById(childrenKey));//城市选择历史。
                Intent intent = new Intent();
                intent.putExtra("cityId", childrenKey);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cityPicker.setOnClickListener(new PopTwoListView.TabClickListener() {
            @Override
            public void onChildClick(int position) {
                GyApplication.instance.writeUserActionLog("2-2-0-0");
            }

            @Override
            public void onParentClick(int position) {
                GyApplication.instance.writeUserActionLog("2-1-0-0");
            }
        });
        // The picker is created in initViews but only attached to pickerContainer here, once its
        // data is set.
        pickerContainer.addView(cityPicker);
        cityPicker.parentListView.setBackgroundColor(Color.parseColor("#e5e5e5"));
    }

    public final void initCity() {
        String user_city = SpUtils.get("User").getString("cityName");
        long user_city_timeStamp = SpUtils.get("User").getLong("timeStamp");
        // The cached name is reused only when isLocationFresh says it was stored under an hour
        // ago; otherwise the server is asked again. History tags are built in both cases.
        if (!TextUtils.isEmpty(user_city) && isLocationFresh(user_city_timeStamp)) {// 距离上次定位时间小于1小时,显示定位的城市，否则则重新post请求定位
            showLocation(user_city);
        } else {
            requestLocation();
        }
        setupHistoryTags();
    }

    public final void showLocation(String location) {
        locationText.setVisibility(View.VISIBLE);
        locationText.setText(location);
    }

    //城市选择历史
    public final void setupHistoryTags() {
        // History is one comma-separated string, so "A,B" gives two tags. An empty string splits
        // into a single empty element, which is cleared so that no blank tag appears.
        String[] history = SpUtils.get("Address_HISTORY").getString("Address_HISTORY").split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(history));
        if (list.size() == 1 && list.get(0).equals("")) {
            list.clear();
        }
        historyTagCloud.setTags(list);
        historyTagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // The city name is read back from the tag view at the clicked position and
                // resolved to an id the same way selectCity does it.
                String cityName = ((TextView) historyTagCloud.getChildAt(position)).getText().toString().trim();
                if (!TextUtils.isEmpty(cityName)) {
                    SpUtils.saveSearchHistory(cityName);
                    String cityIdString = CityManager.getInstance().getCityIdByName(cityName);
                    int cityId;
                    if (!TextUtils.isEmpty(cityIdString)) {
                        cityId = Integer.parseInt(cityIdString);
                    } else {
                        cityId = CityManager.getInstance().getCityIdByProvinceName(cityName);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("cityId", cityId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public final void initViews() {
        locateButton = (TextView) findViewById(R.id.locate_btn);
        locationText = (TextView) findViewById(R.id.location_text);
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cityName = locationText.getText().toString();
                selectCity(cityName);
            }
        });
        historyTagCloud = (TagCloudView) findViewById(R.id.history_tag_cloud);
        pickerContainer = (LinearLayout) findViewById(R.id.picker_container);
        cityPicker = new PopTwoListView(this);
        // An empty parent list means CityManager has no data yet. In that case a listener is
        // registered, the HTTP load is started, and the picker is built on success. The guard
        // skips building if the picker already has data, and the listener removes itself after
        // building.
        if (CityManager.getInstance().getParentLists().size() <= 0) {
            CityManager.getInstance().setOnResultLister(new SuccessListener() {
                @Override
                public void onSuccess() {
                    if (parentCities == null || parentCities.size() <= 0) {
                        setupCityPicker();
                        CityManager.getInstance().setOnResultLister(null);
                    }
                }
            });
            CityManager.getInstance().loadCityFromHttp();
        } else {
            setupCityPicker();
        }
        //从订阅进入的标题显示“选择区域”
        if (!StringUtils.isEmpty(pageTag)){
            if ("SubscribeAddInfoActivity".equals(pageTag)){
                titleText.setText("选择区域");
            }else {
                titleText.setText("我的位置");
            }
        }else {
            titleText.setText("我的位置");
        }
        if (!StringUtils.isEmpty(pageTag)){
            if (BillInfoActivity.class.getSimpleName().equals(pageTag)) {
                LogUtil.logError("remove");
                titleText.setText("选择城市");
            }
        }

    }

    public final boolean isLocationFresh(long user_city_timeStamp) {
        long nowTime = System.currentTimeMillis();
        // Integer division truncates to whole minutes. A timestamp 59 min 59 s old gives 59 and
        // counts as fresh, while exactly 60 min gives 60 and does not. A timestamp in the future
        // gives a negative value and also counts as fresh.
        long between = (nowTime - user_city_timeStamp) / (1000 * 60);//除以1000*60是为了转换成分钟
        long minute = between;
        return minute < 60;
    }

    public final void selectCity(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            SpUtils.saveSearchHistory(cityName);
            // A name found as a city yields its id string; otherwise it is looked up as a province
            // name. An empty name does nothing and leaves the screen open.
            String cityIdString = CityManager.getInstance().getCityIdByName(cityName);
            int cityId;
            if (!TextUtils.isEmpty(cityIdString)) {
                cityId = Integer.parseInt(cityIdString);
            } else {
                cityId = CityManager.getInstance().getCityIdByProvinceName(cityName);
            }
            Intent intent = new Intent();
            intent.putExtra("cityId", cityId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 绑定定位监听事件
     */
    public final void bindLocateListener() {
        locateButton.setOnClickListener(this);
    }

    /**
     * 请求定位
     */
    public final void requestLocation() {
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPositionByIP", new String[0][]);
        // The request is tagged with this activity, and onBefore and onAfter show and dismiss the
        // loading dialog around it.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<CityBean>() {
            @Override
            public void onSuccess(CityBean cityData, int code) {
                // A null body or content leaves the screen unchanged. The city name is preferred,
                // with the province name as the fallback. Only a real name is cached in the "User"
                // preferences; the failure text is shown but not stored.
                if (cityData != null && cityData.getJsonContent() != null) {
                    locateButton.setText("GPS定位");
                    String cityName = cityData.getJsonContent().getCityName();
                    String provinceName = cityData.getJsonContent().getProvinceName();
                    if (!TextUtils.isEmpty(cityName)) {
                        SpUtils.get("User").putString("cityName", cityName);
                        showLocation(cityName);
                    } else if (!TextUtils.isEmpty(provinceName)) {
                        SpUtils.get("User").putString("cityName", provinceName);
                        showLocation(provinceName);
                    } else {
                        showLocation("定位失败");
                    }
                }
            }

            @Override
            public void onAfter(int code) {
                super.onAfter(code);
                dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int code) {
                super.onBefore(request, code);
                showLoadingDialog();
            }

            @Override
            public void onFail(String msg) {
                // On failure the button text changes to a retry label and the message is shown as
                // a toast; the cached location is left alone.
                locateButton.setText("重新获取");
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the locate button is routed here; locationText, the back button and the tags have
        // their own listeners.
        if (view.getId() == R.id.locate_btn) {
            requestLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener set in initViews is still registered while the picker has not been built.
        if (parentCities == null || parentCities.size() <= 0) {
            CityManager.getInstance().setOnResultLister(null);
        }
        super.onDestroy();
    }

}
