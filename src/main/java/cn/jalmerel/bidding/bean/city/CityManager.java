/*
 * Keeps one in-memory city catalogue for expandable pickers, made of three lists. The first holds
 * province rows, the second holds each province's city rows in the same order, and the third holds
 * area rows for search. init fills the lists from the saved response if it passes the freshness
 * check, otherwise from a bundled asset, and it falls back to a network request. The network path
 * saves the raw reply for later runs. loadCityData and loadCityAreaData turn a parsed CityRoot
 * into ExpandItem rows, and the lookups scan those rows linearly. The same list objects are
 * cleared and refilled in place, so callers that hold them see each reload.
 */
package cn.jalmerel.bidding.bean.city;

import android.content.Context;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.ui.callback.SuccessListener;
import app.net.callback2.NetCallback;
import app.util.LogUtil;
import app.util.ListUtils;
import app.util.SpUtils;

import cn.jalmerel.bidding.GyApplication;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import expandtab.adapter.ExpandItem;

import okhttp3.Call;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *       城市管理类
 */

public class CityManager {
    private static CityManager instance;

    private SuccessListener onResultLister;
    /**
     * Province rows, one per entry whose superCity is 0, with the nationwide row first after a
     * load. Index i here matches index i of mChildrenListLists.
     */
    public List<ExpandItem> mParentLists = new ArrayList<>();
    /**
     * City rows per province, in the same order as mParentLists. Each list starts with a
     * whole-province row (except the nationwide one), followed by that province's cities.
     */
    public List<ArrayList<ExpandItem>> mChildrenListLists = new ArrayList<>();
    public ArrayList<ExpandItem> searchChildrenLists = new ArrayList<>();


    private CityManager() {

    }

    /**
     * Double-checked lazy creation: the inner null test stops two threads that both passed the
     * outer test from each building a manager.
     */
    public static CityManager getInstance() {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the first city row whose numeric id equals cityId, or null if none matches or
     * nothing is loaded. A province's whole-province row shares the province id and sits first in
     * its list. So a province id such as 12 resolves to that row.
     */
    public ExpandItem getCityBeanByCityId(int cityId) {

        if (mChildrenListLists != null && mChildrenListLists.size() > 0) {
            for (int i = 0; i < mChildrenListLists.size(); i++) {
                List<ExpandItem> list = mChildrenListLists.get(i);
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        // Ids are parsed on every comparison, so a row id that is not a decimal
                        // integer throws NumberFormatException out of this method.
                        if (Integer.parseInt(list.get(j).getId()) == cityId) {
                            return list.get(j);
                        }
                    }
                }
            }
        }

        return null;
    }

    public String getCityNameById(int cityId) {
        ExpandItem bean = getCityBeanByCityId(cityId);
        if (bean != null) {
            // An ordinary province's whole-province row has the generic all-cities label as its
            // name, so the province name kept in its title is returned instead. A municipality's
            // whole row keeps its own suffixed name.
            if(bean.getName().equals("本省所有城市")){
                return bean.getTitle();
            }
            return bean.getName();
        } else {
            return null;
        }
    }

    /**
     * Returns the id of the first city row whose name equals cityName exactly, or null. A null
     * cityName throws once any row is reached.
     */
    public String getCityIdByName(String cityName) {
        if (mChildrenListLists != null && mChildrenListLists.size() > 0) {
            for (int i = 0; i < mChildrenListLists.size(); i++) {
                List<ExpandItem> list = mChildrenListLists.get(i);
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        if (cityName.equals(list.get(j).getName())) {
                            return list.get(j).getId();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the numeric id of the first province row with exactly that name, or -1 when none
     * matches or nothing is loaded.
     */
    public int getCityIdByProvinceName(String provinceName) {
        if (mParentLists != null && mParentLists.size() > 0) {
            for (int i = 0; i < mParentLists.size(); i++) {
                ExpandItem item = mParentLists.get(i);
                if (item.getName().equals(provinceName)) {
                    return Integer.parseInt(item.getId());
                }
            }
        }
        return -1;
    }

    /**
     * The context argument is not read; assets are opened through GyApplication.instance. The
     * sources are tried in order: saved response, bundled asset, network.
     */
    public void init(Context context) {
        if (!getLocalData()) {
            try {
                String data = readFileFromAssets(GyApplication.instance, "cityData");
                if (!TextUtils.isEmpty(data)) {
                    CityRoot root = new Gson().fromJson(data, CityRoot.class);
                    if (root!=null&&root.getPageContent() != null && root.getPageContent().size() > 0) {
                        loadCityData(root.getPageContent());
                        loadCityAreaData(root.getListAreaVO());
                        // Asset data is loaded at once. If its responseTime fails the
                        // ListUtils.isWithinFifteenDays check, a network refresh replaces it when
                        // the reply arrives.
                        if (!ListUtils.isWithinFifteenDays(root.getResponseTime())) {
                            loadCityFromHttp();
                        }
                    } else {
                        loadCityFromHttp();
                    }
                } else {
                    loadCityFromHttp();
                }
            } catch (IOException e) {
                // A missing or unreadable asset leaves the lists empty until the network reply
                // arrives.
                loadCityFromHttp();
                e.printStackTrace();
            }
        }
    }

    private boolean getLocalData() {

        //清除不是最新的数据
        SpUtils.getDefault().putString("cityFromHttp","");
        // Reads the JSON that loadCityFromHttp saves under the versioned key. The unversioned key
        // is blanked first on every call.
        String data = SpUtils.getDefault().getString("cityFromHttp_v1");
        if (!TextUtils.isEmpty(data)) {
            try {
                CityRoot root = new Gson().fromJson(data, CityRoot.class);
                // The freshness check alone decides the result: a fresh but empty response still
                // returns true and loads nothing. A parse failure or a null parse result lands in
                // the catch and returns false.
                if (ListUtils.isWithinFifteenDays(root.getResponseTime())) {
                    if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                        loadCityData(root.getPageContent());
                        loadCityAreaData(root.getListAreaVO());
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Collects the entries whose superCity equals pid, in input order. This runs once per
     * province, so a full build scans the list once for each province.
     */
    private List<CityPageContent> getCityByPid(List<CityPageContent> list, int pid) {
        List<CityPageContent> cityList = new ArrayList<>();
        for (CityPageContent item : list) {
            if (item.getSuperCity() == pid) {
                cityList.add(item);
            }
        }
        return cityList;
    }

    /**
     * Rebuilds both outer lists from a flat list where superCity 0 marks a province and any other
     * value is the parent province's id. Exceptions are only printed, so a failure part way leaves
     * the lists partly filled and the listener is not told.
     */
    private void loadCityData(List<CityPageContent> list) {

        if (mParentLists != null && mParentLists.size() > 0) {
            mParentLists.clear();
        }

        if (mChildrenListLists != null && mChildrenListLists.size() > 0) {
            mChildrenListLists.clear();
        }

        try {
            LogUtil.logError("=========获取省份,并对城市归类========");
            // A synthetic nationwide province with id "0" whose only child is a nationwide city
            // with id "0". This lets an id of 0 resolve to the nationwide name.
            List<CityPageContent> hideList = new ArrayList<>();
            CityPageContent hideCity = new CityPageContent();
            hideCity.setSuperCity(0);
            hideCity.setCityId("0");
            hideCity.setOrderId(0);
            hideCity.setCityName("全国");
            hideList.add(hideCity);

            CityPageContent hideProvince = new CityPageContent();
            hideProvince.setSuperCity(0);
            hideProvince.setCityId("0");
            hideProvince.setOrderId(0);
            hideProvince.setCityName("全国");
            hideProvince.setChildList(hideList);

            // Inserts into the caller's list, so the parsed response gains this entry.
            // loadCityFromHttp saves its JSON before calling here, so the stored copy does not
            // contain it.
            list.add(0, hideProvince);

            // Attaches each province's cities as its child list. The synthetic province keeps its
            // prepared list, because a parent id of 0 would collect every province instead.
            for (CityPageContent item : list) {
                if (item.getSuperCity() == 0) {
                    ExpandItem bean = new ExpandItem();
                    bean.setId("" + item.getCityId());
                    bean.setName(item.getCityName());
                    bean.setSelected(item.isProvinceLevelMunicipality());//部分城市直辖市
                    mParentLists.add(bean);
                    if (item.getCityId().equals("0")) {
                    } else {
                        List<CityPageContent> childList = getCityByPid(list, Integer.parseInt(item.getCityId()));
                        item.setChildList(childList);
                    }
                }
            }

            LogUtil.logError("=========城市========");

            for (CityPageContent item : list) {
                if (item.getSuperCity() == 0) {
                    ArrayList<ExpandItem> list2 = new ArrayList<>();
                    ExpandItem cityWhole = new ExpandItem();
                    cityWhole.setId("" + item.getCityId());
                    // A municipality's whole row is named after itself with a suffix. Any other
                    // province gets the generic label, with the real name kept in the title.
                    if (item.isProvinceLevelMunicipality()) {
                        cityWhole.setName(item.getCityName() + "市全市");
                    } else {
                        cityWhole.setName("本省所有城市");
                    }
                    cityWhole.setSelected(item.isProvinceLevelMunicipality());
                    cityWhole.setTitle(item.getCityName());
                    cityWhole.setDisplayName(item.getCityId());
                    // The nationwide province gets no whole row, so its list holds only the
                    // nationwide city.
                    if (!item.getCityId().equals("0")) {
                        list2.add(cityWhole);
                    }

                    for (CityPageContent chiItem : item.getChildList()) {
                        ExpandItem bean1 = new ExpandItem();
                        bean1.setId("" + chiItem.getCityId());
                        bean1.setName(chiItem.getCityName());
                        bean1.setSelected(chiItem.isProvinceLevelMunicipality());
                        bean1.setDisplayName(item.getCityId());
                        bean1.setTitle(item.getCityName());
                        list2.add(bean1);
                    }
                    mChildrenListLists.add(list2);
                }
            }

            // Fires after every successful rebuild, whatever the source. Every caller loads the
            // area rows only after this.
            if (onResultLister != null) {
                onResultLister.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the search rows with a nationwide row plus one row per area. A null or empty
     * argument leaves the previous rows untouched.
     */
    private void loadCityAreaData(List<CityRoot.ListAreaVODTO> listAreaVO) {

        if (listAreaVO != null && listAreaVO.size() > 0) {
            if (searchChildrenLists != null && searchChildrenLists.size() > 0) {
                searchChildrenLists.clear();
            }
            List<ExpandItem> listAreaVODTO = new ArrayList<>();

            ExpandItem cityWhole = new ExpandItem();
            cityWhole.setId("0");
            cityWhole.setName("全国");
            cityWhole.setTitle("全国");
            cityWhole.setDisplayName("0");
            listAreaVODTO.add(cityWhole);

            for (CityRoot.ListAreaVODTO item : listAreaVO) {
                ExpandItem bean = new ExpandItem();
                bean.setId(""+ item.getCityIds());
                bean.setName(item.getName());
                bean.setDisplayName(item.getCityIds());
                bean.setTitle(item.getName());
                listAreaVODTO.add(bean);
            }
            if (searchChildrenLists.size() <= 0) {
                searchChildrenLists.addAll(listAreaVODTO);
            } else {
                searchChildrenLists.clear();
                searchChildrenLists.addAll(listAreaVODTO);
            }
        }
    }

    /**
     * If nothing is loaded, starts a network request but still returns the current, empty list.
     * That same object is filled when the reply arrives.
     */
    public List<ExpandItem> getParentLists() {
        if(mParentLists.size()<1){
            loadCityFromHttp();
        }
        return mParentLists;
    }

    public List<ArrayList<ExpandItem>> getChildrenListLists() {
        if(mChildrenListLists.size()<1){
            //数据失效
            loadCityFromHttp();
        }
        return mChildrenListLists;
    }

    public ArrayList<ExpandItem> getSearchChildrenLists() {
        return searchChildrenLists;
    }

    /**
     * Posts an empty parameter set and rebuilds the lists asynchronously. A reply with content is
     * saved under the versioned key and then loaded. On error or failure, the saved JSON is loaded
     * whatever its age, so an offline start still gets the last good catalogue.
     */
    public void loadCityFromHttp() {
        ApiRequest api = new ApiRequest("/jrzb-pub/api/city/getAllCityList",new String[][] { });
        OkHttpUtils.postString().url(api.url).content(api.body).tag("cityData").build().execute(new NetCallback<CityRoot>() {
            @Override
            public void onSuccess(CityRoot response, int id) {
                if (response != null && response.getPageContent() != null && response.getPageContent().size() > 0) {
                    try {
                        SpUtils.getDefault().putString("cityFromHttp_v1", new Gson().toJson(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadCityData(response.getPageContent());
                    loadCityAreaData(response.getListAreaVO());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String local_data = SpUtils.getDefault().getString("cityFromHttp_v1");
                if (!TextUtils.isEmpty(local_data)) {
                    try {
                        CityRoot root = new Gson().fromJson(local_data, CityRoot.class);
                        if (root != null && root.getPageContent() != null && root.getPageContent().size() > 0) {
                            loadCityData(root.getPageContent());
                            loadCityAreaData(root.getListAreaVO());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
            @Override
            public void onFail(String error) {
                String local_data = SpUtils.getDefault().getString("cityFromHttp_v1");
                if (!TextUtils.isEmpty(local_data)) {
                    try {
                        CityRoot root = new Gson().fromJson(local_data, CityRoot.class);
                        if (root != null && root.getPageContent() != null && root.getPageContent().size() > 0) {
                            loadCityData(root.getPageContent());
                            loadCityAreaData(root.getListAreaVO());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }
        });
    }



    /**
     * Only one listener is kept; a new call replaces it, and null stops notifications.
     */
    public void setOnResultLister(SuccessListener onResultLister) {
        this.onResultLister = onResultLister;
    }

    /**
     * 读取asset目录下文件。
     *
     * @return content
     */
    public String readFileFromAssets(Context context, String file) throws IOException {
        // Returns null when either argument is null. Open and read errors propagate as
        // IOException, and bytes are decoded with the platform default charset.
        if (context == null || file == null) return null;
        StringBuilder sb = new StringBuilder();
        InputStream is = context.getAssets().open(file);
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        byte[] buffer = new byte[1024];
        while ((ch = is.read(buffer)) != -1) {
            bytestream.write(buffer, 0, ch);
        }
        bytestream.close();
        is.close();
        sb.append(bytestream.toString());

        return sb.toString();
    }

    /**
     * Reads byte by byte to end of stream and decodes with the platform default charset. Any
     * IOException yields an empty string, and the stream is left open for the caller.
     */
    public String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            int i = is.read();
            while (i != -1) {

                bo.write(i);
                i = is.read();
            }
            return bo.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
