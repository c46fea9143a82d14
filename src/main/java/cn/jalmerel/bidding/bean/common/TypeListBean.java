package cn.jalmerel.bidding.bean.common;

/**
 * A filter option of the base data: display name and its numeric type code.
 */
public class TypeListBean {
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
