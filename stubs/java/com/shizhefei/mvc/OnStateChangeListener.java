/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: told when a refresh or a load-more starts and ends.
 */
package com.shizhefei.mvc;

public interface OnStateChangeListener<DATA> extends OnRefreshStateChangeListener<DATA> {

    void onStartLoadMore(IDataAdapter<DATA> adapter);

    void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result);
}
