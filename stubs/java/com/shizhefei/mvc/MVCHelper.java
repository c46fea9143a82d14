/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: drives a list screen. refresh() shows the loading view (or the subclass's refresh indicator)
 * and asks the data source for the first page; sendData hands the page to the adapter and shows the empty
 * view when there is nothing, sendError shows the fail view (or a tip when data is already shown).
 * loadMore() runs when the list scrolls to its end (ListView, RecyclerView, ScrollView) or the footer is
 * tapped, while the data source has more. The footer is the factory's ILoadMoreView, attached as a ListView
 * footer (or at the end of a ScrollView's content).
 */
package com.shizhefei.mvc;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.imp.CompanyLoadViewFactory;
import com.shizhefei.mvc.imp.DefaultLoadViewFactory;

import java.util.ArrayList;
import java.util.List;

public class MVCHelper<DATA> {

    private static ILoadViewFactory loadViewFactory = new DefaultLoadViewFactory();

    public static void setLoadViewFractory(ILoadViewFactory factory) {
        loadViewFactory = factory;
    }

    public static ILoadViewFactory getLoadViewFractory() {
        return loadViewFactory;
    }

    public static void setDefaultLoadViewFactory() {
        loadViewFactory = new DefaultLoadViewFactory();
    }

    public static void setCompanyLoadViewFactory() {
        loadViewFactory = new CompanyLoadViewFactory();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View contentView;
    private final ILoadViewFactory.ILoadView mLoadView;
    private final ILoadViewFactory.ILoadMoreView mLoadMoreView;
    private final List<View> footViews = new ArrayList<>();
    private View footView;
    private IAsyncDataSource<DATA> dataSource;
    private IDataAdapter<DATA> dataAdapter;
    private OnRefreshStateChangeListener<DATA> onRefreshStateChangeListener;
    private OnStateChangeListener<DATA> onStateChangeListener;
    private RequestHandle requestHandle;
    private int requestToken;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean hasMoreData;
    private boolean isAutoLoadMore = true;
    private boolean hasInitLoadMoreView;

    private final View.OnClickListener onClickRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refresh();
        }
    };

    private final View.OnClickListener onClickLoadMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMore();
        }
    };

    private final ILoadViewFactory.FootViewAdder footViewAdder = new ILoadViewFactory.FootViewAdder() {
        @Override
        public View addFootView(View view) {
            removeFootView(view);
            ViewGroup scrollContent = scrollContent();
            if (contentView instanceof ListView) {
                ((ListView) contentView).addFooterView(view);
            } else if (scrollContent != null) {
                scrollContent.addView(view);
            }
            footViews.add(view);
            footView = view;
            return view;
        }

        @Override
        public View getContentView() {
            return contentView;
        }

        @Override
        public View getFootView() {
            return footView;
        }

        @Override
        public void removeFootView(View view) {
            if (view == null || !footViews.remove(view)) {
                return;
            }
            ViewGroup scrollContent = scrollContent();
            if (contentView instanceof ListView) {
                ((ListView) contentView).removeFooterView(view);
            } else if (scrollContent != null) {
                scrollContent.removeView(view);
            }
            if (footView == view) {
                footView = footViews.isEmpty() ? null : footViews.get(footViews.size() - 1);
            }
        }
    };

    protected MVCHelper(View contentView, View switchView) {
        this.contentView = contentView;
        mLoadView = loadViewFactory.madeLoadView();
        mLoadView.init(switchView, onClickRefreshListener);
        mLoadMoreView = loadViewFactory.madeLoadMoreView();
        listenScrollBottom();
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public IAsyncDataSource<DATA> getDataSource() {
        return dataSource;
    }

    public void setAdapter(IDataAdapter<DATA> adapter) {
        this.dataAdapter = adapter;
        if (!hasInitLoadMoreView && mLoadMoreView != null) {
            mLoadMoreView.init(footViewAdder, onClickLoadMoreListener);
            hasInitLoadMoreView = true;
        }
        if (contentView instanceof AbsListView && adapter instanceof ListAdapter) {
            ((AbsListView) contentView).setAdapter((ListAdapter) adapter);
        } else if (contentView instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView) contentView).setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    public IDataAdapter<DATA> getAdapter() {
        return dataAdapter;
    }

    public ILoadViewFactory.ILoadView getLoadView() {
        return mLoadView;
    }

    public ILoadViewFactory.ILoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    public void setOnStateChangeListener(OnStateChangeListener<DATA> listener) {
        this.onStateChangeListener = listener;
        this.onRefreshStateChangeListener = listener;
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<DATA> listener) {
        this.onStateChangeListener = null;
        this.onRefreshStateChangeListener = listener;
    }

    public void setAutoLoadMore(boolean isAutoLoadMore) {
        this.isAutoLoadMore = isAutoLoadMore;
    }

    public boolean isLoading() {
        return isRefreshing || isLoadingMore;
    }

    public void refresh() {
        if (dataAdapter == null || dataSource == null) {
            showRefreshComplete();
            return;
        }
        cancelRequest();
        final int token = ++requestToken;
        isRefreshing = true;
        isLoadingMore = false;
        if (dataAdapter.isEmpty()) {
            mLoadView.showLoading();
            showRefreshComplete();
        } else {
            mLoadView.restore();
            showRefreshing();
        }
        if (onRefreshStateChangeListener != null) {
            onRefreshStateChangeListener.onStartRefresh(dataAdapter);
        }
        Sender sender = new Sender(token, true);
        try {
            RequestHandle handle = dataSource.refresh(sender);
            if (token == requestToken && isRefreshing) {
                requestHandle = handle;
            }
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    public void loadMore() {
        if (dataAdapter == null || dataSource == null || isLoading() || !hasMoreData) {
            return;
        }
        final int token = ++requestToken;
        isLoadingMore = true;
        mLoadMoreView.showLoading();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStartLoadMore(dataAdapter);
        }
        Sender sender = new Sender(token, false);
        try {
            RequestHandle handle = dataSource.loadMore(sender);
            if (token == requestToken && isLoadingMore) {
                requestHandle = handle;
            }
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    public void destory() {
        cancelRequest();
        requestToken++;
        isRefreshing = false;
        isLoadingMore = false;
    }

    /** Shows the subclass's refresh indicator; the plain helper has none. */
    protected void showRefreshing() {
    }

    protected void showRefreshComplete() {
    }

    private void cancelRequest() {
        if (requestHandle != null) {
            requestHandle.cancle();
            requestHandle = null;
        }
    }

    private void onResult(int token, boolean refresh, DATA data, Exception exception) {
        if (token != requestToken) {
            return;
        }
        requestHandle = null;
        if (refresh) {
            isRefreshing = false;
            if (exception != null) {
                if (dataAdapter.isEmpty()) {
                    mLoadView.showFail(exception);
                } else {
                    mLoadView.tipFail(exception);
                }
            } else {
                dataAdapter.notifyDataChanged(data, true);
                if (dataAdapter.isEmpty()) {
                    mLoadView.showEmpty();
                } else {
                    mLoadView.restore();
                }
                showMoreState();
            }
            if (onRefreshStateChangeListener != null) {
                onRefreshStateChangeListener.onEndRefresh(dataAdapter, data);
            }
            showRefreshComplete();
        } else {
            isLoadingMore = false;
            if (exception != null) {
                mLoadMoreView.showFail(exception);
            } else {
                dataAdapter.notifyDataChanged(data, false);
                showMoreState();
            }
            if (onStateChangeListener != null) {
                onStateChangeListener.onEndLoadMore(dataAdapter, data);
            }
        }
    }

    private void showMoreState() {
        hasMoreData = dataSource.hasMore();
        if (hasMoreData) {
            mLoadMoreView.showNormal();
        } else {
            mLoadMoreView.showNomore();
        }
    }

    private void onScrollBottom() {
        if (isAutoLoadMore && hasMoreData && !isLoading() && dataAdapter != null && !dataAdapter.isEmpty()) {
            loadMore();
        }
    }

    private ViewGroup scrollContent() {
        if ((contentView instanceof ScrollView || contentView instanceof NestedScrollView)
                && ((ViewGroup) contentView).getChildCount() > 0
                && ((ViewGroup) contentView).getChildAt(0) instanceof ViewGroup) {
            return (ViewGroup) ((ViewGroup) contentView).getChildAt(0);
        }
        return null;
    }

    private boolean scrolledToEnd() {
        View child = ((ViewGroup) contentView).getChildAt(0);
        return child != null && child.getBottom() <= contentView.getScrollY() + contentView.getHeight();
    }

    private void listenScrollBottom() {
        if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        onScrollBottom();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        } else if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        onScrollBottom();
                    }
                }
            });
        } else if (contentView instanceof NestedScrollView) {
            ((NestedScrollView) contentView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrolledToEnd()) {
                        onScrollBottom();
                    }
                }
            });
        } else if (contentView instanceof ScrollView) {
            contentView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrolledToEnd()) {
                        onScrollBottom();
                    }
                }
            });
        }
    }

    /**
     * Hands one answer back on the main thread; answers to a request that was replaced are dropped, and a
     * request answers once (later answers to the same request are dropped).
     */
    private class Sender implements ResponseSender<DATA> {
        private final int token;
        private final boolean refresh;
        private boolean answered;

        Sender(int token, boolean refresh) {
            this.token = token;
            this.refresh = refresh;
        }

        @Override
        public void sendData(final DATA data) {
            deliver(data, null);
        }

        @Override
        public void sendError(Exception exception) {
            deliver(null, exception != null ? exception : new Exception());
        }

        private void deliver(final DATA data, final Exception exception) {
            if (answered) {
                return;
            }
            answered = true;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onResult(token, refresh, data, exception);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(token, refresh, data, exception);
                    }
                });
            }
        }
    }
}
