/*
 * Holds one city or province entry from the city-list JSON. CityManager treats an entry with
 * superCity 0 as a province; any other value is the id of its parent province.
 */
package cn.jalmerel.bidding.bean.city;

import java.util.List;

public class CityPageContent {

    /**
     * loadCityData fills this with the entries whose superCity equals this entry's id.
     */
    private List<CityPageContent> childList;
    private int orderid;
    private String cityid;
    private int supercity;
    private String cityname;
    /**
     * CityManager copies this flag into each row's selected state and uses it to choose the
     * municipality label.
     */
    private boolean isProvinceLevelMunicipality;

    public boolean isProvinceLevelMunicipality() {
        return isProvinceLevelMunicipality;
    }

    public void setProvinceLevelMunicipality(boolean provinceLevelMunicipality) {
        isProvinceLevelMunicipality = provinceLevelMunicipality;
    }

    public List<CityPageContent> getChildList() {
        return childList;
    }

    public void setChildList(List<CityPageContent> childList) {
        this.childList = childList;
    }

    public int getOrderId() {
        return orderid;
    }

    public void setOrderId(int orderid) {
        this.orderid = orderid;
    }

    public String getCityId() {
        return cityid;
    }

    public void setCityId(String cityid) {
        this.cityid = cityid;
    }

    public int getSuperCity() {
        return supercity;
    }

    public void setSuperCity(int supercity) {
        this.supercity = supercity;
    }

    public String getCityName() {
        return cityname;
    }

    public void setCityName(String cityname) {
        this.cityname = cityname;
    }
}
