/*
 * Holds one option of the proposed-project time filter: the label shown to the user and the
 * integer code that goes with it.
 */
package cn.jalmerel.bidding.bean.common;

/**
 * 拟建项目时间: display name and its numeric type code.
 */
public class ProposedInfoTimeTypeListBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
