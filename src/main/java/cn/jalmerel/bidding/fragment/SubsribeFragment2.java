/*
 * Shows the user's saved bidding subscriptions as a horizontal strip, with a pull-to-refresh list
 * below it of the bidding items that match the selected subscription and its filters. initView
 * creates two helpers: normalHelper loads the subscription set through SubscribeSetDataSource, and
 * swipeRefreshHelper loads bidding items through SubscribeBiddingDataSource. After each set load,
 * onPageContentsLoaded picks currentIndex, binds the strip, rebuilds the filter tabs, resets the
 * filters and calls loadSubscribeList. Each filter popup, search action and strip tap writes into
 * contentDataSource and calls loadSubscribeList again, so currentIndex, subscribeId,
 * recycleAdapter and the two data sources are shared by most methods. A notice bar and prompt
 * dialogs about WeChat and push settings are driven by checkSubscribeNotice, and EventBus events
 * arrive only between onStart and onStop.
 */
package cn.jalmerel.bidding.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.ui.handler.SubscribeHandler;
import app.ui.callback.ProgressListener;
import app.ui.presenter.AgreementManager;
import app.filter.FilterOptions;
import app.datasource.SubscribeBiddingDataSource;
import app.datasource.DensityUtils;
import app.datasource.SubscribeSetDataSource;
import app.util.LogUtil;
import app.util.ToastUtils;
import app.util.SpUtils;
import app.util.StringUtils;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.SubscribeAdapter;
import cn.jalmerel.bidding.adapter.home.SubscribeRecycleAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.ExportConditionBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.common.WeChatRoot;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.subscribe.SubscribeEmailActivity;
import cn.jalmerel.bidding.subscribe.SubscribeSetDetailActivity;
import cn.jalmerel.bidding.views.AutoEditText;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;
import cn.jalmerel.bidding.views.bottomdialog.NoticePromptDialog;
import cn.jalmerel.bidding.views.bottomdialog.WeChatPromptDialog;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopDoubleListView;
import com.obvavio.expandtab.PopOneListView;
import com.obvavio.expandtab.PopOneTimeListView;
import com.obvavio.expandtab.PopTextListView;

import expandtab.adapter.ExpandItem;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Implements View.OnClickListener so that one switch in onClick serves every button wired in
 * initView. The handler field is built with this fragment and receives the delayed refresh
 * messages posted when a load starts.
 */
public class SubsribeFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Index into recycleAdapter's items of the selected subscription. reloadSubscribeData resets
     * it to 0, and findSelectedIndex or a strip tap sets it; each read below first checks that the
     * item list is longer than it.
     */
    public int currentIndex = 0;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Drives the bidding result list inside swipeRefreshLayout. It is created anew in initView for
     * each view and bound to contentDataSource on the first loadSubscribeList.
     */
    public MVCSwipeRefreshHelper swipeRefreshHelper;
    /**
     * Drives loading of the subscription set inside contentContainer, with its own loading and
     * empty views; setupRefreshHelpers binds it to pageDataSource.
     */
    public MVCNormalHelper normalHelper;

    /**
     * Null until setupRefreshHelpers binds it, and reset to null in onDestroyView. Its nullness is
     * what tells setupRefreshHelpers whether normalHelper still needs a data source, adapter and
     * listener.
     */
    public SubscribeSetDataSource pageDataSource;
    /**
     * Adapter handed to normalHelper; it keeps the last loaded subscription list and forwards each
     * delivery to onPageContentsLoaded.
     */
    public IDataAdapter<List<SubscribeSetPageContent>> listAdapter;
    /**
     * Null until the first loadSubscribeList with a non-empty subscribeId. That first call builds
     * the bidding adapter and listeners, and later calls only retarget and refresh. Filter
     * callbacks ignore selections while it is null.
     */
    public SubscribeBiddingDataSource contentDataSource;

    public View subscribeSettingView, rootView;
    public ListView listView;
    public TextView totalCountText;
    public View countLayout;

    public TextView newMessageText;
    public TextView noticeText;
    public Button noticeButton;
    public AutoEditText searchEditText;
    public View titleBar, searchBar;
    public RecyclerView recyclerView;
    public SubscribeAdapter subscribeAdapter;
    public ExpandPopTabView popTabView;
    public SubscribeRecycleAdapter recycleAdapter;
    /**
     * Id of the selected subscription, set by bindSubscribeList and strip taps. loadSubscribeList
     * returns at once while it is empty.
     */
    public String subscribeId;
    /**
     * Set when a subscription set refresh starts. The next bidding refresh that ends then leaves
     * the current subscription's new-message count alone instead of zeroing it, and clears the
     * flag.
     */
    public boolean pendingRefresh = false;
    /**
     * Row of the bidding list whose detail page was opened with request code 12, so
     * onActivityResult can write the returned state back into that row.
     */
    public int selectedPosition;
    /**
     * True from onCreate until the first bidding refresh ends, at which point checkSubscribeNotice
     * runs once.
     */
    public boolean isCreated;
    public MainActivity mainActivity;
    public View contentContainer;
    public View noticeBar;
    public final SubscribeHandler handler = new SubscribeHandler(this);
    /**
     * Set by the close icon. While true, checkWeChatNotice and showWeChatFollowDialog keep the
     * notice bar hidden for the life of this fragment instance.
     */
    public boolean noticeClosed = false;
    /**
     * Subscription id returned by the settings page. findSelectedIndex uses it to reselect that
     * subscription after a reload, and clears it when the reloaded list does not contain it.
     */
    public String pendingSubscribeId = "";
    /**
     * Created once on first need and shown again on later calls, so repeated checks do not stack
     * new dialogs.
     */
    public WeChatPromptDialog weChatDialog;

    public void dismissPopup() {
        // Does nothing before initView has found the tab view.
        if (null != popTabView) {
            popTabView.closePopView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles the results of pages this fragment opened. Each branch is keyed on the request code
     * used when starting that page, and several branches can run for one result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A subscription was added, so the set is reloaded from index 0 and the first subscription
        // is selected unless pendingSubscribeId says otherwise.
        if (resultCode == Activity.RESULT_OK && requestCode == SubscribeAddInfoActivity.SUBSCRIBE_ADD_CODE) {
            reloadSubscribeData();
        }
        // Request code 12 comes from the detail pages opened by list row clicks. The row at
        // selectedPosition gets its browse count raised by one, its attention state from the
        // "isAttention" extra (-1 when the extra is absent), and its read flag set, and the
        // adapter is then notified so it redraws.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (subscribeAdapter != null && subscribeAdapter.getData() != null &&
                    subscribeAdapter.getData().size() > 0 && subscribeAdapter.getData().size() > selectedPosition) {
                ((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).setBrowseCount(((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).getBrowseCount() + 1);
                int attStatus = data.getIntExtra("isAttention", -1);
                ((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).setAttentionState(attStatus);
                ((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).setIsRead(true);
                subscribeAdapter.notifyDataChanged(null, false);
            }

        }
        //保存关键词重新加载数据
        if (requestCode == 15) {
            // Keeps the id the settings page returned so the reload below selects that
            // subscription instead of index 0.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("SUBSCRIBE_POSITION_ID"))) {
                pendingSubscribeId = data.getStringExtra("SUBSCRIBE_POSITION_ID");
            }
            reloadSubscribeData();
            checkSubscribeNotice();
        }
        // Coming back from the notification settings page may change whether the notice bar or a
        // prompt should show.
        if (requestCode == SubscribeEmailActivity.SUBSCRIBE_SETTING_CODE) {
            checkSubscribeNotice();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the ids registered in initView reach here.
        switch (v.getId()) {
            case R.id.tv_add_subscribe:
                // Logs the tap, then opens the add page with SUBSCRIBE_ADD_CODE, whose OK result
                // makes onActivityResult reload the set.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "添加订阅按钮", ""));
                startActivityForResult(new Intent(getContext(), SubscribeAddInfoActivity.class), SubscribeAddInfoActivity.SUBSCRIBE_ADD_CODE);
                break;
            case R.id.tv_export:
                // Export is only for logged-in users; anyone else is sent to the login page.
                if (GyApplication.instance.isUserLogined()) {
                    // Nothing happens until a bidding list has been loaded. The export condition
                    // copies the current filter state of contentDataSource, adding optional fields
                    // only when they are set: keyword type when not -1, text fields when
                    // non-empty, publish dates when non-empty and not "-1", and time type when not
                    // 0.
                    if (recycleAdapter != null && contentDataSource != null) {
                        ExportConditionBean conditionBean = new ExportConditionBean();
                        conditionBean.setSubscribeId(contentDataSource.getSubscribeId());
                        if (contentDataSource.getKeyWordType() != -1) {
                            conditionBean.setKeyWordType(contentDataSource.getKeyWordType());
                        }
                        conditionBean.setIsFuzzyMatching(contentDataSource.getFuzzyMatching());
                        conditionBean.setSubscribeType(contentDataSource.getPageType());
                        if (!TextUtils.isEmpty(contentDataSource.getKeyWord())) {
                            conditionBean.setKeyWord(contentDataSource.getKeyWord());
                        }
                        if (!TextUtils.isEmpty(contentDataSource.getBidProcessIds())) {
                            conditionBean.setBidProcessIds(contentDataSource.getBidProcessIds());
                        }
                        if (!TextUtils.isEmpty(contentDataSource.getCityIds())) {
                            conditionBean.setCityIds(contentDataSource.getCityIds());
                        }
                        if (!TextUtils.isEmpty(contentDataSource.getSubscribeKeyWord())) {
                            conditionBean.setSubscribeKeyWord(contentDataSource.getSubscribeKeyWord());
                        }
                        if (!TextUtils.isEmpty(contentDataSource.getBidProcessTypes())) {
                            conditionBean.setBidProcessTypes(contentDataSource.getBidProcessTypes());
                        }
                        if (!StringUtils.isEmpty(contentDataSource.getPubTime1()) && !"-1".equals(contentDataSource.getPubTime1())) {
                            conditionBean.setPubTime1(contentDataSource.getPubTime1());
                        }
                        if (!StringUtils.isEmpty(contentDataSource.getPubTime2()) && !"-1".equals(contentDataSource.getPubTime2())) {
                            conditionBean.setPubTime2(contentDataSource.getPubTime2());
                        }
                        if (contentDataSource.getTimeType() != 0) {
                            conditionBean.setTimeType(contentDataSource.getTimeType());
                        }
                        // The condition is sent to the export dialog as a Gson JSON string and
                        // marked as an all-subscriptions export.
                        String json = new Gson().toJson(conditionBean);
                        BottomExportDialog exportDialog = new BottomExportDialog();
                        exportDialog.setExportCondition(json);
                        exportDialog.setReportType(BottomExportDialog.ALL_SUBSCRIBE_TYPE);
                        exportDialog.show(getChildFragmentManager());
                    }
                } else {
                    AgreementManager.getInstance().openLoginPage(getActivity());
                }
                break;
            case R.id.bt_notice_click:
                if (GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser() == 0) {//弹出二维码
                    // The settings page is opened with SUBSCRIBE_SETTING_CODE so its return
                    // re-runs checkSubscribeNotice.
                    requestWeChatBinding();
                } else {//跳转设置页面
                    startActivityForResult(new Intent(getContext(), SubscribeEmailActivity.class), SubscribeEmailActivity.SUBSCRIBE_SETTING_CODE);
                }
                break;
            case R.id.iv_close_notice:
                // Only hides the bar for now and marks it closed; the flag stops the notice checks
                // from showing it again.
                noticeClosed = true;
                noticeBar.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // Switches the header from the title bar to the search bar, then searches with the
                // current text.
                if (titleBar != null && searchBar != null) {
                    titleBar.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                }
                submitSearch();
                break;
            case R.id.tv_clear:
                // Clearing the text and searching again sets an empty subscribe keyword, which
                // removes the text search from the list.
                searchEditText.setText("");
                submitSearch();
                break;
            case R.id.iv_search:
                // Goes back to the title bar; the search text and the search already applied are
                // left as they are.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "搜索框", ""));
                if (searchBar != null) {
                    titleBar.setVisibility(View.VISIBLE);
                    searchBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        isCreated = true;
        LogUtil.logError("SubsribeFragment2 onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logError("SubsribeFragment2 onCreateView");
        rootView = inflater.inflate(R.layout.subscribe_fragment_1, container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both helpers are created in initView and released in onDestroyView and again here.
        if (swipeRefreshHelper != null)
            swipeRefreshHelper.destory();
        if (normalHelper != null)
            normalHelper.destory();
        LogUtil.logError("SubsribeFragment2 onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeRefreshHelper != null)
            swipeRefreshHelper.destory();
        if (normalHelper != null)
            normalHelper.destory();
        // The next view gets new helpers, so the data sources are bound to them again.
        pageDataSource = null;
        contentDataSource = null;
        LogUtil.logError("SubsribeFragment2 onDestroyView");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer eventCode) {
        if (eventCode == R.id.rb2) {
            reloadSubscribeData();
        }
        if (eventCode == 24) {
            checkSubscribeNotice();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logError("SubsribeFragment2 onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logError("SubsribeFragment2 onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.logError("SubsribeFragment2 onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this);
        LogUtil.logError("SubsribeFragment2 onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logError("SubsribeFragment2 onStop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logError("SubsribeFragment2 onViewCreated");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LogUtil.logError("SubsribeFragment2 onViewStateRestored");
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; any other editor action returns false and
        // keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
            return true;
        }
        return false;
    }

    private void openSubscribeSettings(View v) {
        // Opens the settings page with request code 15; its return reloads the set and may
        // reselect a subscription through pendingSubscribeId.
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "订阅设置", ""));
        startActivityForResult(new Intent(getActivity(), SubscribeSetDetailActivity.class), 15);
    }

    public final void showDoubleListPopup(ExpandPopTabView expandPopTabView, List<ExpandItem> oneData,
                                          List<List<ExpandItem>> twoData, String defOne, String defTwo, String title) {
        // Builds the two-level information-type tab. A selection writes the chosen idCode as the
        // bid process types and reloads the list.
        PopDoubleListView doubleListView = new PopDoubleListView(getContext());
        doubleListView.setPendingSelection(defOne, defTwo);
        doubleListView.setData(expandPopTabView, oneData, twoData, new PopDoubleListView.OnSelectListener() {

            @Override
            public void getValue(String showText, String typeCode, String idCode) {
                // Selections made before any bidding list exists are ignored.
                if (null == contentDataSource)
                    return;
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "招标选择", ""));
                contentDataSource.setBidProcessTypes(idCode);

                loadSubscribeList();
            }

        });
        expandPopTabView.addItemToExpandTab(title, doubleListView);
    }

    public void showSingleListPopup(int type, ExpandPopTabView expandPopTabView,
                                    final List<ExpandItem> listItem, String defOneValue, String title) {
        // Builds a single-list tab. Type 1 sets bid process ids; any other type, such as the 2
        // that setupKeywordFilter passes, sets the keyword on both the data source and the list
        // adapter. Either way the list is reloaded.
        PopOneListView singleListView = new PopOneListView(getContext());
        singleListView.setDefaultSelectByValue(defOneValue);
        singleListView.setData(listItem, expandPopTabView, new PopOneListView.OnOneSelectListener() {

            @Override
            public void onSelected(String value, String code) {
                if (null == contentDataSource)
                    return;
                if (1 == type) {
                    contentDataSource.setBidProcessIds(value);
                } else {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "关键词选择", value));
                    contentDataSource.setKeyWord(value);
                    if (null != subscribeAdapter) {
                        subscribeAdapter.setKeyword(value);
                    }
                }
                loadSubscribeList();
            }
        });
        expandPopTabView.addItemToExpandTab(title, singleListView);
    }

    public void showCityPopup(ExpandPopTabView expandPopTabView,
                              final List<ExpandItem> oneData, final List<ArrayList<ExpandItem>> twoData, String leftDefault, String rightDefault, String title) {
        // Builds the region tab. The chosen areaId becomes the city filter and the list reloads;
        // the selection is logged even when no data source exists yet.
        PopCityListView cityView = new PopCityListView(getContext());
        cityView.setDefaultSelect(leftDefault, rightDefault);
        cityView.setData(expandPopTabView, oneData, twoData, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String showContent, String parentIds, String areaId) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "地区选择", showContent));
                if (null != contentDataSource) {
                    contentDataSource.setCityIds(areaId);
                    loadSubscribeList();
                }
            }

        });
        expandPopTabView.addItemToExpandTab(title, cityView);
    }

    public final void showFilterPopup(ExpandPopTabView expandPopTabView) {
        // First-level items are keyword types (0 full text, 1 title) and second-level items are
        // match types (2 recommended, 0 exact).
        final List<ExpandItem> oneData = new ArrayList<>();
        oneData.add(new ExpandItem("0", "全文"));
        oneData.add(new ExpandItem("1", "标题"));

        List<ExpandItem> twoData = new ArrayList<>();
        twoData.add(new ExpandItem("2", "推荐"));
        twoData.add(new ExpandItem("0", "精准"));

        PopTextListView searchType = new PopTextListView(getContext());
        String defaultTitle = "精准全文";
        // The tab title follows the selected subscription's saved settings. For example, fuzzy
        // matching 1 with keyword type 0 gives 模糊全文, and matching 2 with keyword type 1 gives
        // 推荐标题. A matching value outside 0, 1 and 2 keeps the default 精准全文.
        if (null != recycleAdapter && recycleAdapter.getItems().size() > currentIndex) {
            SubscribeSetPageContent pageContent = recycleAdapter.getItems().get(currentIndex);
            searchType.setMatchType(pageContent.getIsFuzzyMatching());
            searchType.setTitleType(pageContent.getKeywordType());
            searchType.setShowType(getShowType());

            if (1 == pageContent.getIsFuzzyMatching() && 1 != pageContent.getKeywordType()) {
                defaultTitle = "模糊全文";
            } else if (1 == pageContent.getIsFuzzyMatching() && 1 == pageContent.getKeywordType()) {
                defaultTitle = "模糊标题";
            } else if (pageContent.getIsFuzzyMatching() == 0 && 1 == pageContent.getKeywordType()) {
                defaultTitle = "精准标题";
            } else if (pageContent.getIsFuzzyMatching() == 0 && 1 != pageContent.getKeywordType()) {
                defaultTitle = "精准全文";
            } else if (2 == pageContent.getIsFuzzyMatching() && 1 == pageContent.getKeywordType()) {
                defaultTitle = "推荐标题";
            } else if (2 == pageContent.getIsFuzzyMatching() && 1 != pageContent.getKeywordType()) {
                defaultTitle = "推荐全文";
            }
        } else {
            // With no selected subscription the popup starts on exact matching.
            searchType.setMatchType(0);
        }

        searchType.setData(oneData, twoData, expandPopTabView, (keywordType, matchType, showType) -> {
            applyFilterSelection(keywordType, matchType, showType);
        });

        expandPopTabView.addItemToExpandTab(defaultTitle, searchType);
    }

    private void applyFilterSelection(int keywordType, int matchType, int showType) {
        // The logged label joins the three choices. For example, matchType 2, keywordType 1 and
        // showType 1 give "推荐标题简约", and 0, 0, 2 give "精准全文明细".
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "精准全文选择",
                (1 == matchType ? "模糊" : 2 == matchType ? "推荐" : "精准") +
                (1 == keywordType ? "标题" : "全文") +
                (1 == showType ? "简约" : "明细")));
        // The show type is applied to the adapter and saved even before any list is loaded; the
        // saved value is what getShowType returns on later loads.
        if (null != subscribeAdapter) {
            subscribeAdapter.setShowType(showType);
        }
        //存储显示类型
        saveShowType(showType);
        // Reloading needs the subscription set to be bound. The matching fields are copied only
        // when the bidding data source already exists.
        if (null != pageDataSource) {
            if (null != contentDataSource) {
                contentDataSource.setKeyWordType(keywordType);
                contentDataSource.setFuzzyMatching(matchType);
                contentDataSource.setShowType(showType);
            }
            loadSubscribeList();
        }
    }

    public void showTimePopup(ExpandPopTabView expandPopTabView, List<ExpandItem> oneData, String bottomDefault, String title) {
        // The listener reads the contentDataSource field when a selection happens, not when the
        // tab is built, so a data source created later is still the one used.
        PopOneTimeListView bottomView = new PopOneTimeListView(getContext());
        bottomView.setDefaultSelectByValue(bottomDefault);
        bottomView.setData(oneData, expandPopTabView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem item) {
                applyTimeSelection(contentDataSource, item);
            }
        });
        expandPopTabView.addItemToExpandTab(title, bottomView);
    }

    /**
     * 更新新消息点
     */
    public final void updateNewMessageDot() {
        // Only whether any subscription has unread messages matters, so the sum stops at the first
        // positive total. For example, counts 0, 3, 5 stop at 3 and the dot is shown; all zeros
        // clear it.
        int messageCount = 0;
        if (null != recycleAdapter && recycleAdapter.getItemCount() > 0) {
            for (int i = 0; i < recycleAdapter.getItems().size(); i++) {
                messageCount += recycleAdapter.getItems().get(i).getNewmessagecount();
                if (messageCount > 0) {
                    break;
                }
            }
        }
        setNewMessageDot(messageCount > 0);
    }

    public final void loadSubscribeList() {
        // Without a selected subscription id there is nothing to query.
        if (TextUtils.isEmpty(subscribeId)) {
            return;
        }

        // The first call builds the data source, its listeners and the adapter, binds them to
        // swipeRefreshHelper and refreshes. Later calls take the else branch and only retarget and
        // refresh. Both paths need swipeRefreshHelper from initView.
        if (null == contentDataSource) {
            contentDataSource = new SubscribeBiddingDataSource(getActivity(), subscribeId);
            contentDataSource.setShowType(getShowType());
            // The data source starts with the selected subscription's fuzzy matching and keyword
            // type, so the first results follow its saved settings.
            if (null != recycleAdapter && recycleAdapter.getItems().size() > currentIndex) {
                SubscribeSetPageContent pageContent = recycleAdapter.getItems().get(currentIndex);
                contentDataSource.setFuzzyMatching(pageContent.getIsFuzzyMatching());
                contentDataSource.setKeyWordType(pageContent.getKeywordType());
            }
            contentDataSource.setOnListListener(new ProgressListener() {

                @Override
                public void onStart() {
                }

                // Shows the total and today's new count in red. An empty total hides the count
                // bar, and any failure while formatting is only printed.
                @Override
                public void onProgressUpdate(String total, int todayNewSize) {
                    if (totalCountText != null && countLayout != null) {
                        try {
                            if (!TextUtils.isEmpty(total)) {
                                totalCountText.setText(Html.fromHtml("共<font color='#EC191B'>" + total + "</font>条数据", 0));
                                newMessageText.setText(Html.fromHtml("今日新增<font color='#EC191B'>" + todayNewSize + "</font>条标讯", 0));
                                countLayout.setVisibility(View.VISIBLE);
                            } else {
                                countLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });

            swipeRefreshHelper.setDataSource(contentDataSource);
            swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {

                // Each results refresh posts a delayed message to SubscribeHandler.
                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                    if (handler != null) {
                        // Message REFRESH_SUBSCRIBE_BIDDING is posted 8 s after a results refresh
                        // starts and is handled by SubscribeHandler.
                        handler.sendEmptyMessageDelayed(JalmeRelContants.MESSAGE.REFRESH_SUBSCRIBE_BIDDING, 8000);
                    }
                }

                // When a refresh ends, an empty result list is shown with the "few results" empty
                // view, but only if at least one subscription exists; with none, the set's own
                // empty view applies.
                @Override
                public void onEndRefresh(IDataAdapter adapter, Object result) {
                    if (adapter != null && adapter.isEmpty() && recycleAdapter != null && recycleAdapter.getItemCount() > 0) {
                        swipeRefreshHelper.getLoadView().showEmpty("订阅结果较少", R.drawable.zwsjdb);
                    }
                    if (isCreated) {//第一次加载数据成功
                        isCreated = false;
                        checkSubscribeNotice();
                    }
                    // After the current subscription's results load, its new-message count is
                    // zeroed and the strip redraws, unless the refresh followed a subscription set
                    // refresh.
                    if (recycleAdapter != null && recycleAdapter.getItemCount() > currentIndex
                            && !pendingRefresh) {
                        recycleAdapter.getItems().get(currentIndex).setNewmessagecount(0);
                        recycleAdapter.notifyDataSetChanged();
                    }
                    pendingRefresh = false;
                }

            });

            //构造适配器
            subscribeAdapter = new SubscribeAdapter(getContext());
            // The adapter gets the selected subscription's keyword string and its comma-separated
            // parts, for example "a,b" gives the list a, b.
            if (null != recycleAdapter && null != recycleAdapter.getItems()
                    && recycleAdapter.getItems().size() > currentIndex) {
                //获取关键词
                subscribeAdapter.setKeyword(recycleAdapter.getItems().get(currentIndex).getKeyword());
                String[] keywords = recycleAdapter.getItems().get(currentIndex).getKeyword().split(",");
                if (keywords.length > 0) {
                    subscribeAdapter.setKeyWordResults(Arrays.asList(keywords));
                }
            }
            subscribeAdapter.setShowType(getShowType());

            swipeRefreshHelper.setAdapter(subscribeAdapter);
            swipeRefreshHelper.refresh();
        } else {
            // Before the first path has built an adapter there is nothing to refresh.
            if (null == subscribeAdapter)
                return;
            if (null != recycleAdapter && recycleAdapter.getItemCount() > currentIndex) {
                // The data source is pointed at the current strip item's id, which covers strip
                // taps and reselection after a reload.
                contentDataSource.setSubscribeId(recycleAdapter.getItems().get(currentIndex).getId());
            }
            subscribeAdapter.setShowType(getShowType());
            // The old rows are dropped with reload set to true before refreshing, so previous
            // results do not stay visible while loading.
            subscribeAdapter.notifyDataChanged(new ArrayList<>(), true);
            swipeRefreshHelper.refresh();
            // Posted so the jump to the top runs after the list has taken in the cleared data.
            listView.post(new Runnable() {

                @Override
                public void run() {
                    listView.setSelection(0);
                }

            });
        }


    }

    public final List<ExpandItem> findCitiesByIds(List<String> cityIds, CityManager cityManager) {
        // Result order follows cityIds. The break leaves only the current child group, so an id
        // present in several groups is added once per group. The cost is the number of ids times
        // the total number of children.
        List<ExpandItem> selectedCities = new ArrayList<>();
        for (String id : cityIds) {
            for (List<ExpandItem> cityArr : cityManager.getChildrenListLists()) {
                for (ExpandItem city : cityArr) {
                    if (id.equals(city.getId())) {
                        selectedCities.add(city);
                        break;
                    }
                }
            }
        }
        return selectedCities;
    }

    public final List<ExpandItem> findParentCities(List<ExpandItem> selectedCities, CityManager cityManager) {
        // A selected city's display name is compared with each parent's id, so that field links a
        // child to its parent. contains() keeps each parent once, in order of first match.
        List<ExpandItem> parentCities = new ArrayList<>();
        for (ExpandItem selectedCity : selectedCities) {
            for (ExpandItem parentCity : cityManager.getParentLists()) {
                if (selectedCity.getDisplayName().equals(parentCity.getId()) && !parentCities.contains(parentCity)) {
                    parentCities.add(parentCity);
                }
            }
        }
        return parentCities;
    }

    public final void setupRefreshHelpers() {
        // The two log calls only report state. Binding below needs normalHelper to be non-null,
        // which initView ensures.
        if (normalHelper == null) {
            LogUtil.logError("helperSubscribe is null");
        }

        if (null == pageDataSource) {
            LogUtil.logError("datasource is null");
        }

        // Binding happens once per view, because onDestroyView nulls pageDataSource and the next
        // view's new helper has to be bound again. The refresh at the end runs on every call.
        if (pageDataSource == null) {
            pageDataSource = new SubscribeSetDataSource(getActivity());
            normalHelper.setDataSource(pageDataSource);
            // Keeps the delivered list for getData and isEmpty, then hands it to
            // onPageContentsLoaded. A null or empty list counts as empty.
            listAdapter = new IDataAdapter<List<SubscribeSetPageContent>>() {
                public List<SubscribeSetPageContent> data;

                @Override
                public List<SubscribeSetPageContent> getData() {
                    return data;
                }

                @Override
                public void notifyDataChanged(List<SubscribeSetPageContent> data, boolean isReload) {
                    this.data = data;
                    onPageContentsLoaded(data);
                }

                @Override
                public boolean isEmpty() {
                    return data == null || data.size() <= 0;
                }
            };

            normalHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                    // Marks the refresh so the bidding refresh it triggers keeps unread counts;
                    // see pendingRefresh.
                    pendingRefresh = true;
                    if (handler != null) {
                        // Message REFRESH_SUBSCRIBE is posted 8 s after a subscription set refresh
                        // starts and is handled by SubscribeHandler.
                        handler.sendEmptyMessageDelayed(JalmeRelContants.MESSAGE.REFRESH_SUBSCRIBE, 8000);
                    }
                }

                @Override
                public void onEndRefresh(IDataAdapter adapter, Object result) {
                    // When the set load ends, the "add a subscription" empty view is shown if no
                    // subscriptions exist.
                    showEmptyState();
                }
            });

            normalHelper.setAdapter(listAdapter);
        }

        if (null != normalHelper) {
            normalHelper.refresh();
        }
    }

    public final void checkPushSetting() {
        // Fetches the push settings for push type 3. The request is tagged with this fragment, so
        // OkHttpUtils can cancel it by that tag.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/pushnew/getUserPushSetList",
                new String[][]{{"pushType", "3"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<SubscribeEmail>() {

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onSuccess(SubscribeEmail response, int id) {
                // If the first setting is of type 3 and not in use, the WeChat notice is checked;
                // otherwise the bar is hidden. A null or empty response leaves the bar as it is,
                // and failures are ignored.
                if (null != response && response.getPageContent() != null && response.getPageContent().size() > 0) {
                    if (response.getPageContent().get(0).getPushType() == 3 && !response.getPageContent().get(0).isIsUse()) {
                        checkWeChatNotice();
                    } else {//关闭
                        noticeBar.setVisibility(View.GONE);
                    }
                }

            }

        });
    }

    public final void requestWeChatBinding() {
        // Asks the server for a WeChat binding QR code and, if one is returned, opens a WeChat
        // mini program with that code in its page path.
        ApiRequest request = new ApiRequest(true, "/jrzb-weixin/api/weixin/getBindQRCode",
                new String[][]{});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<WeChatRoot>() {


            @Override
            public void onSuccess(WeChatRoot response, int id) {
                String bindQrCode = response.getJsonContent().getBindQrCode();
                if (!TextUtils.isEmpty(bindQrCode)) {//二维码
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(GyApplication.instance, "YOUR_WECHAT_APP_ID");

                    // Without WeChat installed the user only gets a toast; the request is recorded
                    // on MainActivity only after it has been sent.
                    if (msgApi.isWXAppInstalled()) {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.path = "pages/components/goWeb?bindQrCode=" + bindQrCode;
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        msgApi.sendReq(req);
                        //记录请求了微信二维码
                        if (mainActivity != null) {
                            mainActivity.setBiddingWeChat(true);
                        }
                    } else {
                        ToastUtils.showToast(GyApplication.instance, "无法使用此功能，请安装微信！");
                    }
                } else {
                    // An empty QR code means binding is not offered, so a toast points to customer
                    // service.
                    ToastUtils.showToast(GyApplication.instance, "暂不支持此功能，请联系客服！");
                }


            }

            @Override
            public void onFail(String error) {

                ToastUtils.showToast(GyApplication.instance, error);
            }
        });
    }

    /**
     * 重置筛选项
     */
    public final void resetFilterState() {
        // Clears the text, region, keyword and process filters and sets time type 4 with no custom
        // dates. Matching and keyword type are then restored from the selected subscription, so
        // switching subscriptions starts from that subscription's defaults. Does nothing before a
        // bidding data source exists.
        try {
            if (null != contentDataSource) {
                contentDataSource.setCityIds(null);
                contentDataSource.setKeyWord(null);
                contentDataSource.setBidProcessIds(null);
                contentDataSource.setBidProcessTypes(null);
                contentDataSource.setSubscribeKeyWord("");
                contentDataSource.setPubTime1("");
                contentDataSource.setPubTime2("");
                contentDataSource.setTimeType(4);
                if (null != recycleAdapter && recycleAdapter.getItems() != null && recycleAdapter.getItems().size() > currentIndex) {
                    SubscribeSetPageContent pageContent = recycleAdapter.getItems().get(currentIndex);
                    if (null != pageContent) {
                        contentDataSource.setFuzzyMatching(pageContent.getIsFuzzyMatching());
                        contentDataSource.setKeyWordType(pageContent.getKeywordType());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupCityFilter(SubscribeSetPageContent pageContent) {
        // A subscription limited to regions gets a tab with only those regions; a missing value or
        // "0" gives the full region tree. Each parent found gets one child list: a selected city
        // whose id equals the parent's id brings the whole child group that starts with that id,
        // and a selected city whose display name equals the parent's id is added by itself.
        try {
            List<ExpandItem> parentCities = new ArrayList<>();
            List<ArrayList<ExpandItem>> childCitiesList = new ArrayList<>();

            if (!TextUtils.isEmpty(pageContent.getCityIds()) &&
                    !pageContent.getCityIds().equals("0")) {

                CityManager cityManager = CityManager.getInstance();
                List<String> cityIds = Arrays.asList(pageContent.getCityIds().split(","));
                List<ExpandItem> selectedCities = findCitiesByIds(cityIds, cityManager);
                parentCities = findParentCities(selectedCities, cityManager);

                // Build children list for each parent city
                for (ExpandItem parentCity : parentCities) {
                    ArrayList<ExpandItem> childCities = new ArrayList<>();
                    for (ExpandItem selectedCity : selectedCities) {
                        if (selectedCity.getId().equals(parentCity.getId())) {
                            // If selectedCity is exactly a parent in cityManager, add all its children
                            for (List<ExpandItem> childGroup : cityManager.getChildrenListLists()) {
                                if (childGroup.get(0).getId().equals(selectedCity.getId())) {
                                    childCities.addAll(childGroup);
                                    break;
                                }
                            }
                        } else if (selectedCity.getDisplayName().equals(parentCity.getId())) {
                            // If selectedCity is a child of parentCity, just add it
                            childCities.add(selectedCity);
                        }
                    }
                    childCitiesList.add(childCities);
                }
            } else {
                parentCities.addAll(CityManager.getInstance().getParentLists());
                childCitiesList.addAll(CityManager.getInstance().getChildrenListLists());
            }

            // The tab is only added when at least one parent exists and the first child list is
            // non-empty, so an unmatched region list leaves the region tab out.
            if (parentCities.size() > 0 && childCitiesList.size() > 0 && childCitiesList.get(0) != null && childCitiesList.get(0).size() > 0) {
                // With several parents the title is "全国" when the first parent's getId() is "0", and
                // "地区" otherwise.
                if (parentCities.size() > 1) {
                    if (parentCities.get(0).getId().equals("0")) {
                        showCityPopup(popTabView, parentCities, childCitiesList, parentCities.get(0).getName(), childCitiesList.get(0).get(0).getName(),
                                "全国");
                    } else {
                        showCityPopup(popTabView, parentCities, childCitiesList, parentCities.get(0).getName(), childCitiesList.get(0).get(0).getName(),
                                "地区");
                    }
                } else {
                    // With one parent there is exactly one child list. A single child gives that
                    // child's getName() as the title; otherwise the parent's getName() is used.
                    if (childCitiesList.size() <= 1 && childCitiesList.get(0).size() <= 1) {
                        showCityPopup(popTabView, parentCities, childCitiesList, parentCities.get(0).getName(), childCitiesList.get(0).get(0).getName(),
                                childCitiesList.get(0).get(0).getName());
                    } else {
                        showCityPopup(popTabView, parentCities, childCitiesList, parentCities.get(0).getName(), childCitiesList.get(0).get(0).getName(),
                                parentCities.get(0).getName());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupKeywordFilter(SubscribeSetPageContent pageContent) {
        // Keyword "a,b" gives the items 全部 (whose id is the whole "a,b"), a and b, with default 全部
        // and title 关键词. A single keyword "a" gives one item, used as both default and title. With
        // no keyword no tab is added, and the adapter's subscribe keyword is cleared only when a
        // keyword exists.
        try {
            String[] keywords;
            List<ExpandItem> keywordList;
            if (null != pageContent && !TextUtils.isEmpty(pageContent.getKeyword())) {
                if (null != subscribeAdapter) {
                    subscribeAdapter.setKeyword(pageContent.getKeyword());
                    subscribeAdapter.setSubscribeKeyWord("");
                }
                keywords = pageContent.getKeyword().split(",");
                if (null != subscribeAdapter && keywords.length > 0) {
                    subscribeAdapter.setKeyWordResults(Arrays.asList(keywords));
                }
                keywordList = new ArrayList<>();
                if (keywords.length > 1) {
                    keywordList.add(new ExpandItem(pageContent.getKeyword(), "全部"));
                }
                for (String key : keywords) {
                    keywordList.add(new ExpandItem(key, key));
                }
                if (keywordList.size() == 1) {
                    showSingleListPopup(2, popTabView, keywordList, keywordList.get(0).getId(), keywordList.get(0).getId());
                } else {
                    showSingleListPopup(2, popTabView, keywordList, "全部", "关键词");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupProcessTypeFilter(SubscribeSetPageContent pageContent) {
        // Process types "p,q" keep, in each group, only the items whose ids are p or q, and drop
        // groups with no match. The first-level entry kept for a group is taken from the option
        // list at the same index, so the two lists must stay aligned. An empty value or "0" shows
        // every type.
        try {
            String processTypes = pageContent.getProcessTypes();

            if (!TextUtils.isEmpty(processTypes) && !processTypes.equals("0")) {
                List<List<ExpandItem>> conInfo = new ArrayList<>(FilterOptions.loadProcessTypeGroups());
                List<ExpandItem> dataList1 = FilterOptions.loadProcessTypeOptions("全部");
                String[] arr = processTypes.split(",");

                List<List<ExpandItem>> dataList2 = new ArrayList<>();
                List<ExpandItem> arrData = new ArrayList<>();

                for (int i = 0; i < conInfo.size(); i++) {
                    List<ExpandItem> tempList = new ArrayList<>();
                    for (int j = 0; j < conInfo.get(i).size(); j++) {
                        for (int k = 0; k < arr.length; k++) {
                            if (conInfo.get(i).get(j).getId().equals(arr[k])) {//被选中了
                                tempList.add(conInfo.get(i).get(j));
                            }
                        }
                    }
                    if (tempList.size() > 0) {
                        arrData.add(dataList1.get(i));
                        dataList2.add(tempList);
                    }
                }
                showDoubleListPopup(popTabView, arrData, dataList2, "全部", "全部",
                        "信息类型");
            } else {
                showDoubleListPopup(popTabView, FilterOptions.loadProcessTypeOptions("全部"), FilterOptions.loadProcessTypeGroups(), "全部", "全部",
                        "信息类型");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateFilterPanels() {
        // Old tabs are removed first, because each builder below adds a new tab.
        if (null != popTabView) {
            if (popTabView.getViewLists() != null && popTabView.getViewLists().size() > 0) {
                popTabView.removeAllItems();
            }
        }
        // With no selected subscription the filter bar stays empty.
        if (null == recycleAdapter || recycleAdapter.getItems() == null || recycleAdapter.getItems().size() <= currentIndex) {
            return;
        }

        SubscribeSetPageContent pageContent = recycleAdapter.getItems().get(currentIndex);
        if (null == pageContent)
            return;

        // Tabs are added by calling the builders in this order: region, time, keyword, information
        // type, then the match filter.
        setupCityFilter(pageContent);

        setupTimeFilter();

        setupKeywordFilter(pageContent);

        setupProcessTypeFilter(pageContent);


        // Callers run resetFilterState right after this, which restores the keyword type from the
        // subscription, so -1 only lasts until then.
        if (null != contentDataSource) {
            contentDataSource.setKeyWordType(-1);
        }


        showFilterPopup(popTabView);
    }

    public final void setupTimeFilter() {
        try {
            List<ExpandItem> bottomInfo = FilterOptions.getInstance().loadBidQueryTimeOptions();
            showTimePopup(popTabView, bottomInfo, "近半年", "近半年");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getShowType() {
        // Returns the show type saved by saveShowType, 2 if none was ever saved, and 1 when no
        // host activity is cached.
        if (null != mainActivity) {
            SharedPreferences showTypePref = mainActivity.getSharedPreferences("BIDDING_SHOW_TYPE", Context.MODE_PRIVATE);
            if (null != showTypePref) {
                return showTypePref.getInt("type", 2);
            }
        }
        return 1;
    }

    public final void initData() {
        reloadSubscribeData();
    }

    public final void initView() {
        // The load-view factory is set before the helpers below are constructed, so they use it.
        // The fake status bar is sized to the real status bar height.
        MVCHelper.setLoadViewFractory(new DensityUtils());
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        View fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
        ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        fakeStatusBar.setLayoutParams(params);

        subscribeSettingView = rootView.findViewById(R.id.tv_subscribe_setting);
        swipeRefreshLayout = rootView.findViewById(R.id.srl_refresh);
        listView = rootView.findViewById(R.id.lv_subscribe);
        totalCountText = rootView.findViewById(R.id.tv_total_count_text);
        countLayout = rootView.findViewById(R.id.rl_total_count);
        noticeBar = rootView.findViewById(R.id.ll_notice_bar);
        noticeText = rootView.findViewById(R.id.tv_notice_text);
        noticeButton = rootView.findViewById(R.id.bt_notice_click);
        searchEditText = rootView.findViewById(R.id.et_search);
        titleBar = rootView.findViewById(R.id.rl_title_bar);
        searchBar = rootView.findViewById(R.id.ll_search_bar);
        newMessageText = rootView.findViewById(R.id.tv_new_message_text);
        popTabView = rootView.findViewById(R.id.ep_pop);
        contentContainer = rootView.findViewById(R.id.rl_content_container);
        recyclerView = rootView.findViewById(R.id.rv_subscribe);

        rootView.findViewById(R.id.tv_export).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close_notice).setOnClickListener(this);
        rootView.findViewById(R.id.tv_search).setOnClickListener(this);
        rootView.findViewById(R.id.tv_clear).setOnClickListener(this);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
        rootView.findViewById(R.id.tv_add_subscribe).setOnClickListener(this);
        noticeButton.setOnClickListener(this);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        subscribeSettingView.setOnClickListener(v -> openSubscribeSettings(v));
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                // A click is handled only when the position falls inside the adapter's current
                // data.
                if (null != subscribeAdapter && null != subscribeAdapter.getData() && subscribeAdapter.getData().size() > 0 && subscribeAdapter.getData().size() > position && position >= 0 &&
                        null != subscribeAdapter && null != subscribeAdapter.getData() &&
                        subscribeAdapter.getData().size() > 0) {
                    GyApplication.setCurrentPageName("订阅");
                    BiddingBean bean = (BiddingBean) subscribeAdapter.getData().get(position);
                    selectedPosition = position;
                    // The item's data type picks the detail page: 40, 41, 44 and 43 each open
                    // their own page with the item id, and anything else opens the bid info page
                    // with id, attention, process id and query keyword. Every page uses request
                    // code 12 so onActivityResult can update the row.
                    if (bean.getDataType() == 40) {
                        Intent intent = new Intent(getContext(), NiJianDetailActivity.class);
                        intent.putExtra(NiJianDetailActivity.class.getSimpleName(), String.valueOf(((BiddingBean) subscribeAdapter.getData().get(position)).getId()));
                        startActivityForResult(intent, 12);
                    } else if (bean.getDataType() == 41) {
                        Intent intent = new Intent(getContext(), PredictionDetailActivity.class);
                        intent.putExtra(PredictionDetailActivity.class.getSimpleName(), bean.getId());
                        startActivityForResult(intent, 12);
                    } else if (bean.getDataType() == 44) {
                        Intent intent = new Intent(getActivity(), AuctionDetailsActivity.class);
                        intent.putExtra(AuctionDetailsActivity.class.getSimpleName(), bean.getId());
                        startActivityForResult(intent, 12);
                    } else if (bean.getDataType() == 43) {
                        Intent intent = new Intent(getActivity(), PropertyDetailsActivity.class);
                        intent.putExtra(PropertyDetailsActivity.class.getSimpleName(), bean.getId());
                        startActivityForResult(intent, 12);
                    } else {
                        Intent intent = new Intent(getContext(), BidInfoDetailActivity.class);
                        selectedPosition = position;
                        intent.putExtra("Bid_InfomationId", ((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).getId());
                        intent.putExtra("RelateInfomationId", ((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).getId());
                        intent.putExtra("isAttention", ((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).getAttentionState());
                        intent.putExtra("BidProcessId", ((BiddingBean) subscribeAdapter.getData().get(selectedPosition)).getProcessId());
                        intent.putExtra("KEYWORD_NAME", subscribeAdapter.getQueryKeyword());
                        startActivityForResult(intent, 12);
                    }
                }

            }

        });


        // The subscription strip scrolls horizontally.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);

        // New helpers are made for every new view, which is why onDestroyView nulls the data
        // sources so they are bound to these.
        swipeRefreshHelper = new MVCSwipeRefreshHelper<List<BiddingBean>>(swipeRefreshLayout);
        normalHelper = new MVCNormalHelper<List<SubscribeSetPageContent>>(contentContainer);
    }


    public final void submitSearch() {
        // The trimmed text is applied only once a bidding list exists. Before that the search does
        // nothing except hide the keyboard, which uses the cached MainActivity.
        String query = searchEditText.getText().toString().trim();
        if (null != contentDataSource) {
            contentDataSource.setSubscribeKeyWord(query);
            if (null != subscribeAdapter) {
                subscribeAdapter.setSubscribeKeyWord(query);
            }
            loadSubscribeList();
        }
        if (null != searchEditText) {
            InputMethodManager inputManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    public void applyTimeSelection(SubscribeBiddingDataSource contentDataSource, ExpandItem item) {
        // Callers pass the fragment's contentDataSource; a null item or data source is ignored.
        if (null == item || contentDataSource == null)
            return;
        try {
            if (!TextUtils.isEmpty(item.getId())) {
                // getId() must parse as an int. If it does not, the NumberFormatException is caught
                // and neither the filter nor the list changes. -100 marks a custom range: getCode() and
                // getAllTitle() become pubTime1 and pubTime2, with timeType 0. Any other number becomes
                // timeType and both dates are cleared. An empty getId() clears both dates and sets
                // timeType 0.
                int timeType = Integer.parseInt(item.getId());
                if (-100 == timeType) {
                    contentDataSource.setPubTime1(item.getCode());
                    contentDataSource.setPubTime2(item.getAllTitle());
                    contentDataSource.setTimeType(0);
                } else {
                    contentDataSource.setPubTime1("");
                    contentDataSource.setPubTime2("");
                    contentDataSource.setTimeType(timeType);
                }
            } else {
                contentDataSource.setPubTime1("");
                contentDataSource.setPubTime2("");
                contentDataSource.setTimeType(0);
            }
            loadSubscribeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reloadSubscribeData() {
        // Reloading starts from index 0; findSelectedIndex then moves the selection to
        // pendingSubscribeId if that id is in the new list.
        currentIndex = 0;
        setupRefreshHelpers();
    }

    public final int findSelectedIndex(List<SubscribeSetPageContent> list) {
        // For example, pending id "s2" with list ids s1, s2 returns 1. An id not in the list is
        // cleared and 0 is returned. A null or empty list returns 0 but keeps the id for the next
        // load.
        if (TextUtils.isEmpty(pendingSubscribeId)) {
            return 0;
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (pendingSubscribeId.equals(list.get(i).getId())) {
                    return i;
                }
            }
            pendingSubscribeId = "";
        }
        return 0;
    }

    public void showLoadError() {
        // Acts only while a results load is in progress. Rows already shown stay unless the user
        // is pulling to refresh; otherwise the fail view shows when offline and the "few results"
        // view when online.
        if (null != swipeRefreshHelper && swipeRefreshHelper.isLoading()) {
            if (null != subscribeAdapter && subscribeAdapter.getCount() > 0 && null != swipeRefreshLayout && !swipeRefreshLayout.isRefreshing()) {
                return;
            }
            if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                String errMsg = "加载失败，请检查网络";
                swipeRefreshHelper.getLoadView().showFail(new Exception(errMsg));
            } else {
                swipeRefreshHelper.getLoadView().showEmpty("订阅结果较少", R.drawable.zwsjdb);
            }
        }
    }

    public final void onPageContentsLoaded(List<SubscribeSetPageContent> pageContents) {
        // A non-empty set selects a subscription, binds the strip, rebuilds and resets the filters
        // and loads its results. An empty set only empties the strip, leaving the result list
        // untouched.
        if (pageContents != null && pageContents.size() > 0) {
            //设置初次选中项
            currentIndex = findSelectedIndex(pageContents);
            // The strip adapter is built once, with the first list already in it, so the first
            // bind passes no new data; later loads replace its data.
            if (null == recycleAdapter) {
                recycleAdapter = new SubscribeRecycleAdapter(pageContents, getContext());
                recycleAdapter.setOnItemClickListener(new SubscribeRecycleAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅", "订阅器切换", ""));
                        currentIndex = position;
                        searchEditText.setText("");
                        if (null != recycleAdapter) {
                            recycleAdapter.setSelectPosition(position);
                            recycleAdapter.notifyDataSetChanged();
                            if (recycleAdapter.getItemCount() > currentIndex) {
                                subscribeId = recycleAdapter.getItems().get(currentIndex).getId();
                                recycleAdapter.getItems().get(currentIndex).setNewmessagecount(0);
                            }
                        }
                        updateFilterPanels();
                        resetFilterState();
                        loadSubscribeList();
                        updateNewMessageDot();
                    }

                });
                bindSubscribeList(false, null);
            } else {
                bindSubscribeList(true, pageContents);
            }

            updateFilterPanels();

            resetFilterState();

            loadSubscribeList();
        } else {
            if (null != recycleAdapter) {
                recycleAdapter.setNewData(pageContents);
                recycleAdapter.notifyDataSetChanged();
            }
        }
        // The unread dot is updated for empty and non-empty sets alike.
        updateNewMessageDot();
    }


    public final void checkWeChatNotice() {
        // Runs after network callbacks, so it returns when the fragment is no longer attached.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Once the stored flag is set the prompt becomes the notice bar, unless the user closed
        // it. Before that a modal dialog is shown, and either of its buttons sets the flag, so the
        // dialog is meant for one showing.
        if (SpUtils.getDefault().getBoolean("show_open_we_chat_notice")) {
            if (!noticeClosed) {
                noticeButton.setText("去开启");
                noticeText.setText("开启微信通知，随时随地把握商机！");
                noticeBar.setVisibility(View.VISIBLE);
            } else {
                noticeBar.setVisibility(View.GONE);
            }
        } else {
            noticeBar.setVisibility(View.GONE);
            NoticePromptDialog dialog = new NoticePromptDialog();
            dialog.setCancelable(false);
            dialog.setOnOkClickListener(new NoticePromptDialog.OnOkClickListener() {
                @Override
                public void onSureClick() {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    // OK opens the notification settings page, whose return re-runs
                    // checkSubscribeNotice.
                    startActivityForResult(new Intent(requireActivity(), SubscribeEmailActivity.class), SubscribeEmailActivity.SUBSCRIBE_SETTING_CODE);
                    //直接记录已经弹出过
                    SpUtils.getDefault().putBoolean("show_open_we_chat_notice", true);
                }

                @Override
                public void onCancelClick() {
                    //记录已经弹出过
                    SpUtils.getDefault().putBoolean("show_open_we_chat_notice", true);
                }
            });
            // Skips showing when the fragment is detached or this dialog is already added.
            if (isAdded() && !dialog.isAdded()) {
                dialog.show(getChildFragmentManager());
            }
        }
    }

    public final void setNewMessageDot(Boolean flag) {
        // The badge number is -1 when there are unread messages and 0 otherwise; nothing happens
        // while the host is missing or finishing.
        MainActivity activity = (MainActivity) getActivity();
        if (null == activity || activity.isFinishing())
            return;
        if (flag) {
            activity.subscribeNewMsgDot.setBadgeNumber(-1);
        } else {
            activity.subscribeNewMsgDot.setBadgeNumber(0);
        }
    }


    public void showEmptyOnLoading() {
        // Acts only while the subscription set is loading and the user is not pulling to refresh.
        // If subscriptions are already listed they stay; otherwise the "add a subscription" empty
        // view appears, and its button opens the add page with request code 22.
        if (null != normalHelper && normalHelper.isLoading()) {
            if (null != swipeRefreshLayout && !swipeRefreshLayout.isRefreshing()) {
                if (null != recycleAdapter && recycleAdapter.getItemCount() > 0) {//有数据
                    return;
                }
                String todayData = getResources().getString(R.string.you_subscribe_no_result);
                String msg = getResources().getString(R.string.not_only);
                String button_string = getResources().getString(R.string.add_subscribe);
                Drawable drawable2 = getResources().getDrawable(com.shizhefei.mvc.mvchelper.R.drawable.button_bg_item_selector_net);
                normalHelper.getLoadView().showEmpty(R.drawable.img_you_not_subscribe, todayData, msg, button_string, drawable2, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(getContext(), SubscribeAddInfoActivity.class), 22);
                    }

                });
            }
        }
    }

    public final void showEmptyState() {
        // Unlike showEmptyOnLoading this does not depend on loading state: whenever no
        // subscriptions are listed, the "add a subscription" view is shown.
        Drawable drawable2 = getResources().getDrawable(com.shizhefei.mvc.mvchelper.R.drawable.button_bg_item_selector_net);
        if (null == recycleAdapter || recycleAdapter.getItemCount() <= 0) {
            String todayData = getResources().getString(R.string.you_subscribe_no_result);
            String msg = getResources().getString(R.string.not_only);
            String button_string = getResources().getString(R.string.add_subscribe);
            if (null == normalHelper) {
                return;
            }
            normalHelper.getLoadView().showEmpty(R.drawable.img_you_not_subscribe, todayData, msg, button_string, drawable2, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(getContext(), SubscribeAddInfoActivity.class), 22);
                }

            });
        }
    }

    public final void saveShowType(int type) {
        // Stores the type under "type" in the "BIDDING_SHOW_TYPE" preferences that getShowType
        // reads; apply() writes to disk in the background.
        if (null != mainActivity) {
            SharedPreferences showTypePref = mainActivity.getSharedPreferences("BIDDING_SHOW_TYPE", Context.MODE_PRIVATE);
            if (null != showTypePref) {
                showTypePref.edit().putInt("type", type).apply();
            }
        }
    }


    public final void bindSubscribeList(boolean isChange, List<SubscribeSetPageContent> pageContents) {
        try {
            // isChange replaces the strip's data; the first bind passes false because the adapter
            // was built with the data.
            if (null == recycleAdapter) {
                return;
            }

            if (isChange) {
                recycleAdapter.setNewData(pageContents);
            }
            // subscribeId follows currentIndex, which is what makes loadSubscribeList query the
            // chosen subscription.
            if (null != recycleAdapter.getItems() && recycleAdapter.getItems().size() > currentIndex) {
                subscribeId = recycleAdapter.getItems().get(currentIndex).getId();
            }

            // Selection and scrolling change only when the index differs from the adapter's
            // current selection. The adapter is attached again on each call.
            if (recycleAdapter.getSelectPosition() != currentIndex) {
                recycleAdapter.setSelectPosition(currentIndex);
                recyclerView.scrollToPosition(currentIndex);
            }
            recyclerView.setAdapter(recycleAdapter);
            recycleAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示微信通知
     */
    public final void showWeChatFollowDialog() {
        // With the stored flag set the notice becomes the bar, unless the user closed it.
        // Otherwise the follow dialog is shown, built once and then reused; nothing in this
        // fragment sets that flag.
        if (SpUtils.getDefault().getBoolean("show_bidding_we_chat_notice")) {
            if (!noticeClosed) {
                noticeButton.setText("关注公众号");
                noticeText.setText("关注公众号，不错过任何项目信息！");
                noticeBar.setVisibility(View.VISIBLE);
            } else {
                noticeBar.setVisibility(View.GONE);
            }
        } else {
            noticeBar.setVisibility(View.GONE);
            if (null == weChatDialog) {
                weChatDialog = new WeChatPromptDialog();
                weChatDialog.setTitle("关注公众号");
                weChatDialog.setPromptText("绑定您的微信");
                weChatDialog.setPromptSubtitle("不错过任何重要的项目信息");
                weChatDialog.setBtnText("立即关注");
                weChatDialog.setCancelable(false);
                weChatDialog.setOnOkClickListener(new WeChatPromptDialog.OnOkClickListener() {
                    @Override
                    public void onSureClick() {
                        // Following starts the same QR binding request as the notice button.
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "分享-关注公众号", "立即关注按钮", ""));
                        requestWeChatBinding();
                    }


                    @Override
                    public void onCancelClick() {

                    }
                });
                weChatDialog.show(getChildFragmentManager());
            } else {
                // The reused dialog is shown again only when it is not already visible and
                // attached.
                if (!weChatDialog.isVisible() || weChatDialog.isHidden() || !weChatDialog.isAdded()) {
                    weChatDialog.show(getChildFragmentManager());
                }
            }
        }
    }

    /**
     * 检测是否需要显示微信通知
     */
    public void checkSubscribeNotice() {
        // For a logged-in user who has not followed the official account (a value other than 1),
        // the follow prompt is shown; followers instead get their push settings checked.
        // Logged-out users have the bar hidden.
        if (GyApplication.instance.isUserLogined()) {
            //已关注公众号时才检测推送消息设置
            if (1 != GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser()) {
                showWeChatFollowDialog();
            } else {
                checkPushSetting();
            }
        } else {
            if (null != noticeBar) {
                noticeBar.setVisibility(View.GONE);
            }
        }
    }
}
