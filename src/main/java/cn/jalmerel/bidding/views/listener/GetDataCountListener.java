package cn.jalmerel.bidding.views.listener;

import java.util.List;

/**
 * Callbacks of a search list loader: before the first page is requested, the total count text,
 * the user-state button to show, and the keywords the server matched.
 */
public interface GetDataCountListener {
    void onBefore();

    void onResult(String count);

    void showButtonType(int type);

    void onKeyWordResult(List<String> keyWords);
}
