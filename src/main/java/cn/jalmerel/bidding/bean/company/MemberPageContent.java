package cn.jalmerel.bidding.bean.company;

import com.google.gson.annotations.SerializedName;

/**
 * One member (sub-account) of the business edition: its id, name and phone number.
 */
public class MemberPageContent {
    /**
     * Sent as companyMemberId, the key the member update and delete requests take.
     */
    @SerializedName("companyMemberId")
    private int id;
    private String name;
    private String tel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
