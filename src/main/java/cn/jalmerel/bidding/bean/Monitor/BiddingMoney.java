/*
 * Supplies the fixed choices for filtering bids by amount, as a new list of ExpandItem
 * code-and-label pairs on each call.
 */
package cn.jalmerel.bidding.bean.Monitor;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class BiddingMoney {

    private String name;

    /**
     * 获取招投标金额
     */
    public static List<ExpandItem> getBiddingMoney(){
        List<ExpandItem> expandItemList = new ArrayList<>();
        // Code 0 means all; codes 1 to 6 are ascending amount bands in 万 (ten thousand), with the
        // last open above 10000万.
        expandItemList.add(new ExpandItem("0", "全部"));
        expandItemList.add(new ExpandItem("1", "100万及以下"));
        expandItemList.add(new ExpandItem("2", "100-500万"));
        expandItemList.add(new ExpandItem("3", "500-2000万"));
        expandItemList.add(new ExpandItem("4", "2000-5000万"));
        expandItemList.add(new ExpandItem("5", "5000-10000万"));
        expandItemList.add(new ExpandItem("6", "10000万以上"));

        return expandItemList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
