package cn.jalmerel.bidding.bean.common;

import java.io.Serializable;

/**
 * 标讯流程: one bid process (招标, 中标, 变更...). Serializable because it is handed to
 * QueryActivity as the "Bidprocess" intent extra.
 */
public class BidprocessListBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
