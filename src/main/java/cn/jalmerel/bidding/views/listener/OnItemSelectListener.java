package cn.jalmerel.bidding.views.listener;

/**
 * Called with the text of the item picked in a list.
 */
public interface OnItemSelectListener {
    void onClick(String item);
}
