/*
 * Supplies the bid-type filter choices as a new list of ExpandItem code-and-label pairs on each
 * call.
 */
package cn.jalmerel.bidding.bean.Monitor;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class BiddingType {

    private String name;

    /**
     * 招投标类型
     * */
    public static List<ExpandItem> getBiddingType(){
        List<ExpandItem> expandItemList = new ArrayList<>();
        // The all choice uses code -1, not 0 as in BiddingMoney; 1 is awarded bids and 2 is issued
        // tenders.
        expandItemList.add(new ExpandItem("-1", "全部"));
        expandItemList.add(new ExpandItem("1", "中标"));
        expandItemList.add(new ExpandItem("2", "发标"));

        return expandItemList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
