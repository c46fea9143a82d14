/*
 * Holds a province id and name pair, carried as the payload of IpRoot's otherContent field.
 */
package cn.jalmerel.bidding.bean.city;

public class IpOtherContent {

    private int ProvinceId;
    private String ProvinceName;

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }
}
