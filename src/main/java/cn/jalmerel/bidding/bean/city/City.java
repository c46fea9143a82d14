/*
 * Keeps one shared static list of cities and answers lookups over it by linear scan: the children
 * of a parent, a name by id, and a parent id by id. Each entry is built by parsing an
 * id-parent-name string.
 */
package cn.jalmerel.bidding.bean.city;

import java.util.ArrayList;

public class City {
    public int CityId = 0;                  //代表市县ID
    public int SuperCityId = 0;             //代表上级城市ID
    public String CityName = "";            //代表城市名称

    private static ArrayList<City> _cityAllList = null;

    /**
     * For "12-3-Name" this sets CityId 12, SuperCityId 3 and CityName Name; fewer than three parts
     * throws ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    public City(String cityString) {
        String[] city = cityString.split("-");
        CityId = Integer.parseInt(city[0]);
        SuperCityId = Integer.parseInt(city[1]);
        CityName = city[2];
    }

    /**
     * Stores the given list itself, so later changes to it show in every lookup; before this call,
     * lookups return an empty list, "" or -1.
     */
    public static void initCityList(ArrayList<City> cityList) {
        _cityAllList = cityList;
    }

    public static ArrayList<City> GetCityListFromSuperId(int superCityId) {
        ArrayList<City> cityList = new ArrayList<City>();
        if (_cityAllList == null) return cityList;
        for (int i = 0; i < _cityAllList.size(); i++) {
            if (_cityAllList.get(i).SuperCityId == superCityId) {
                cityList.add(new City(_cityAllList.get(i)));
            }
        }
        return cityList;
    }

    public static String GetCityName(int cityId) {
        if (_cityAllList == null) return "";
        for (int i = 0; i < _cityAllList.size(); i++) {
            if (_cityAllList.get(i).CityId == cityId) {
                return _cityAllList.get(i).CityName;
            }
        }
        return "";
    }

    public static int GetSuperCityIdByCityId(int cityId) {
        if (_cityAllList == null) return -1;
        for (int i = 0; i < _cityAllList.size(); i++) {
            City c = _cityAllList.get(i);
            if (c.CityId == cityId) {
                int supCityId = c.SuperCityId;
                // A city whose parent id is 0 reports itself as its own parent.
                if (supCityId == 0) supCityId = cityId;
                return supCityId;
            }
        }
        return -1;
    }

    public City(City c) {
        CityId = c.CityId;
        SuperCityId = c.SuperCityId;
        CityName = c.CityName;
    }
}
