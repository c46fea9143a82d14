package cn.jalmerel.bidding.views.listener;

import expandtab.adapter.ExpandItem;

/**
 * Called with the key/value item picked in a list and its position.
 */
public interface OnItemKeyValueListener {
    void onClick(ExpandItem item, int position);
}
