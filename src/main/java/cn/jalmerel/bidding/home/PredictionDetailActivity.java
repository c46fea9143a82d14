/*
 * Shows one project-prediction record. It reads the record id from the launching intent, loads the
 * record through PredictionLoader and renders it either as a WebView page or as an inflated native
 * layout with purchase history and paged contact lists. refresh is the single entry into loading:
 * its success callback stores attentionState, then applyPredictionDetail picks the display mode,
 * and each reload swaps the content through replaceDetailContent. Bottom-bar actions post to
 * backend endpoints through ApiRequest and OkHttpUtils to toggle the follow state, export the
 * record to an email address, and subscribe to pushes before launching a mini program. Links,
 * phone numbers and document attachments tapped in the page go to option dialogs, or to a
 * storage-permission check followed by a download.
 */
package cn.jalmerel.bidding.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.bidding.api.ApiRequest;
import app.datasource.EnterpriseContactSource;
import app.datasource.PredictionLoader;
import app.net.callback.ResultCallback;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.ui.task.PredictionContactsClickListener;
import app.ui.task.PredictionEmptyClickListener;
import app.ui.task.PredictionClearTask;
import app.ui.task.PredictionFileSaveTask;
import app.ui.task.PredictionFollowLoadingTask;
import app.ui.task.PredictionPermissionGrantTask;
import app.ui.task.PredictionUpdateTask;
import app.ui.callback.UserCheckView;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.FileOpenUtil;
import app.util.LogUtil;
import app.util.SpUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WebEventHandler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.PredictionBaseAdapter;
import cn.jalmerel.bidding.adapter.home.ProjectContactsAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.common.WeChatRoot;
import cn.jalmerel.bidding.bean.company.WebEventInfo;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.bean.home.PredictionDetailBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.user.ExportRecordActivity;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;
import cn.jalmerel.bidding.views.bottomdialog.DataExportDialog;
import cn.jalmerel.bidding.views.bottomdialog.ExportResultDialog;
import cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog;
import cn.jalmerel.bidding.views.bottomdialog.WeChatPromptDialog;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.google.android.material.tabs.TabLayout;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - 预测信息详情
 */
public class PredictionDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Container and view of the flashing loading animation; initViews looks both up, and they are
	 * passed together to FlashLoadingViewHelper to start and stop it.
	 */
	public RelativeLayout loadingContainer;
	/**
	 * Cleared after the first successful load, so logDetailView writes its tracking entry once per
	 * activity instance even when refresh runs again.
	 */
	public boolean firstLog = true;
	/**
	 * Set from each loaded record before setupContacts runs; loadContacts hands it to a newly
	 * built EnterpriseContactSource as its guid.
	 */
	public String enterpriseId;
	/**
	 * Record id read from the intent extra keyed by this class's simple name; it is passed to each
	 * load, follow request, export and follow-up screen.
	 */
	public String bidId;
	public String keyword;
	public BidInfoLoadViewHelper bidInfoLoadViewHelper;

	/**
	 * Created by the first refresh and reused afterwards, so its callback and keyword are set only
	 * once.
	 */
	public PredictionLoader dataHelper;
	/**
	 * Paging helper bound to the contacts ListView; showNativeDetail replaces it with a new one on
	 * each native render.
	 */
	public MVCNormalHelper mvcHelper;
	public ProjectContactsAdapter contactsAdapter;

	public View bidInfoContainer;
	public FrameLayout contentContainer;
	public TextView followButton;
	public TextView tipView;
	public View followUpView;

	/**
	 * Tab titles in tender, win, agency order, holding only the kinds whose count is positive; tab
	 * selection maps a title back to a contact type by substring.
	 */
	public ArrayList<String> tabTitles;
	/**
	 * Scratch holder reused for whichever tab view is being styled; it is not tied to one tab.
	 */
	public TabHolder tabHolder;

	@Override
	public void setTracking() {
	}

	/**
	 * Used as the confirm action of the membership dialog.
	 */
	private void openBuyVipActivity(View view) {
		startActivity(new Intent(this, BuyVipActivity.class));
	}

	public FlashLoadingView loadingView;
	public TabLayout tabLayout;
	public ListView contactsListView;
	/**
	 * Null until the first loadContacts after a native render; whether it is set decides if
	 * loadContacts builds the list or only switches the contact type and reloads.
	 */
	public EnterpriseContactSource contactsDataSource;

	public static final int TO_RECHARGE_BUT_CLICK_BACK = 21;

	public int attentionState;// 1：已关注，0：未关注

	public String title;

	public boolean needRefreshOnResume = false;// 是否需要重载信息

	@Override
	public void setLoadViewFactory() {
		MVCHelper.setCompanyLoadViewFactory();
	}

	/**
	 * 关注/取消
	 */
	public final void updateAttention(String bidId, int isAttention) {
		// Type 41 is the same number passed as the follow-up type in onClick. AttentionCallback
		// receives the requested state, and on success it stores that state as attentionState.
		ApiRequest request = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
				new String[][]{{"id", bidId + ""}, {"isAttention", isAttention + ""}, {"type", "41"}});

		OkHttpUtils.postString().url(request.url).content(request.body)
				.build()
				.execute(new AttentionCallback(this, isAttention));

	}

	/**
	 * 导出招标信息
	 */
	public final void exportBidding(String email) {
		// Second step of the export flow: the dialog from getExportEmail calls this only with an
		// address that passed StringUtils.isEmail.
		ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newExportBidding",
				new String[][]{{"id", bidId}, {"exportEmail", email}});

		OkHttpUtils.postString().url(request.url)
				.content(request.body)
				.build()
				.execute(new NetCallback<BidInfoRoot>() {
					@Override
					public void onBefore(Request requestCall, int id) {
						super.onBefore(requestCall, id);
					}

					@Override
					public void onSuccess(BidInfoRoot userRoot, int id) {
						showExportResultDialog();
					}

					@Override
					public void onFail(String content) {
					}

					@Override
					public void onFail(String content, int id) {
						super.onFail(content, id);
						// Failure id 100 opens the membership dialog instead of a plain toast; any
						// other id shows the message text.
						if (id == 100) {
							showMemberPayDialog(content);
						} else {
							showToast(content);
						}
					}
				});
	}

	public final void downloadFile(String fileUrl) {
		String dirPath = getExternalFilesDir(null) + File.separator + getPackageName();
		final String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

		OkHttpUtils.get().url(fileUrl).tag(this).build().execute(
				new DownloadCallback(dirPath, fileName) {
					@Override
					public void onResponse(File file, int id) {
						super.onResponse(file, id);
						// Posted with runOnUiThread so the handling of the saved file runs on the
						// UI thread; the task receives this callback, which carries the activity,
						// directory and name.
						runOnUiThread(new PredictionFileSaveTask(this, file));
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
						// The fraction is multiplied by 100 and truncated to get a percentage, so
						// 0.425 logs 42.
						LogUtil.logError("下载进度-------------->" + (int) (progress * 100));
					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
						// onAfter runs after both success and error, so the dialog shown in
						// onBefore is dismissed either way.
						dimissLoadingDialog();
					}

					@Override
					public void onBefore(Request requestCall, int id) {
						super.onBefore(requestCall, id);
						showLoadingDialog("正在下载, 请稍候...");
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						showToast("文件下载失败");
					}
				});
	}

	public final void checkStoragePermissionAndDownload(final String fileUrl) {
		// The prompt is skipped only when both read and write storage are already granted. If
		// either is missing, an explanatory dialog comes first, and only its confirm button starts
		// the runtime request.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务", "为了您可以下载文件，使用本机存储文件，需开启存储服务",
					this, new DialogFactory.DialogClickListener() {
						@Override
						public void onClick(View view) {
							requestStoragePermission(fileUrl);
						}
					});
		} else {
			downloadAttachment(fileUrl);
		}
	}

	public final void startDownloadIfUrlPresent(String fileUrl) {
		// An empty URL stops here, so no request is made and no loading dialog is shown.
		if (StringUtils.isEmpty(fileUrl)) {
			return;
		}
		downloadFile(fileUrl);
	}

	/**
	 * 记录用户在该页面的操作类型log
	 *
	 * @param projectData
	 */
	public final void logDetailView(PredictionDetailBean projectData) {
		// The entry carries the record id as "id_" plus getId(); an id of 88 gives "id_88".
		if (firstLog) {
			GyApplication.instance.writeUserActionLog(new TrackBean(
					System.currentTimeMillis(),
					1,
					"首页-项目预测-详情",
					"", "id_" + projectData.getId()
			));
			firstLog = false;
		}
	}

	// 1：招标，2：中标，3：代理
	public int contactType = 1;

	/**
	 * There are two paths. The first call after a native render builds the data source with page
	 * size 3, attaches the refresh listener and adapter, and refreshes. Later calls keep that
	 * source, change its contact type, empty the adapter and refresh again. contactType is stored
	 * first so the static getContactType reports the type being loaded.
	 */
	public final void loadContacts(int type) {
		contactType = type;
		if (contactsDataSource == null) {
			contactsDataSource = new EnterpriseContactSource(this);
			// Page size 3 matches onEndRefresh, which treats three or more rows as a full first
			// page and shows the custom footer.
			contactsDataSource.setPageSize(3);
			contactsDataSource.setGuid(enterpriseId);// 企业id
			contactsDataSource.setContactsType(type);
			mvcHelper.setDataSource(contactsDataSource);
			mvcHelper.setOnStateChangeListener(new ContactsCallback() {
				@Override
				public void onStartRefresh(IDataAdapter adapter) {

				}

				@Override
				public void onEndRefresh(IDataAdapter adapter, Object result) {
					// The list height in dp follows the row count. Three or more rows give 200
					// plus the custom footer, two give 160, one gives 100, and none gives 265 with
					// the empty view. The footer listener gets this callback, whose activity field
					// reaches back to the screen.
					if (contactsAdapter.getCount() >= 3) {
						setListViewHeight(contactsListView, 200);
						mvcHelper.getLoadMoreView().showCustomeView("", "", null, new PredictionContactsClickListener(this));
					} else if (contactsAdapter.getCount() >= 2) {
						mvcHelper.getLoadMoreView().showNomore();
						setListViewHeight(contactsListView, 160);
					} else if (contactsAdapter.getCount() >= 1) {
						setListViewHeight(contactsListView, 100);
						mvcHelper.getLoadMoreView().showNomore();
					} else {
						setListViewHeight(contactsListView, 265);
						mvcHelper.getLoadView().showEmpty("暂无联系人", R.drawable.no_network);
					}
				}
			});
			// The adapter is created after the listener, which reads contactsAdapter only when a
			// refresh ends, and before refresh starts.
			contactsAdapter = new ProjectContactsAdapter(this);
			mvcHelper.setAdapter(contactsAdapter);
			mvcHelper.refresh();
		} else {
			contactsDataSource.setContactsType(type);
			if (contactsDataSource != null && contactsAdapter != null) {
				// The rows are cleared first so the previous type's contacts are not shown while
				// the new type loads.
				contactsAdapter.notifyDataChanged(new ArrayList(), true);
				if (mvcHelper.getDataSource() == null) {
					mvcHelper.setDataSource(contactsDataSource);
				}
				mvcHelper.refresh();
				// Posted to the view's queue so the jump to the first row happens after the
				// pending list changes are processed.
				contactsListView.post(new Runnable() {
					@Override
					public void run() {
						contactsListView.setSelection(0);
					}
				});
			}
		}
	}

	/**
	 * Binds the title and indicator views of one custom tab layout; a new holder is made each time
	 * a tab is styled.
	 */
	public static class TabHolder {
		public TextView titleView;
		public ImageView indicatorView;

		public TabHolder(View view) {
			titleView = view.findViewById(R.id.tab_title);
			indicatorView = view.findViewById(R.id.tab_indicator);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The request asks for the opposite of the current attentionState; the state itself
		// changes only in AttentionCallback.onSuccess.
		if (id == R.id.tv_follow) {// 关注
			if (attentionState == 1) {// 取消关注
				updateAttention(bidId, 0);
			} else {// 加关注
				updateAttention(bidId, 1);
			}
		} else if (id == R.id.tv_export) {// 导出
			getExportEmail();

		} else if (id == R.id.back_button) {
			// Returns the current follow state to the caller in the isAttention extra, as the
			// hardware back key does in onKeyDown.
			setResult(RESULT_OK);
			Intent intent = getIntent();
			intent.putExtra("isAttention", attentionState);
			setResult(RESULT_OK, intent);
			finish();
		} else if (id == R.id.tv_call) {// 联系我们
			startActivity(new Intent(PredictionDetailActivity.this, ContactUsActivity.class));

		} else if (id == followUpView.getId()) {
			// 写跟进
			startActivity(new Intent(this, FollowUpContentActivity.class)
					.putExtra(FollowUpContentActivity.class.getSimpleName(), 41)
					.putExtra(FollowUpContentActivity.class.getCanonicalName(), bidId)
					.putExtra("follow_title", title));

		}
	}

	public final void readIntentExtras() {
		// When the id is empty, nothing is loaded and the screen stays as laid out.
		bidId = getIntent().getStringExtra(PredictionDetailActivity.class.getSimpleName());
		keyword = getIntent().getStringExtra("KEYWORD_NAME");// 重点关注词
		if (!TextUtils.isEmpty(bidId)) {
			refresh();
		}
	}

	public final void initLoadingView() {
		loadingContainer = (RelativeLayout) findViewById(R.id.rl_flash_load_view);
		loadingView = (FlashLoadingView) findViewById(R.id.flashLoadingView);
		loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
	}

	/**
	 * Builds one tab per title with the custom item layout, styles tab 0 as selected, then
	 * installs the listener that restyles tabs and reloads contacts. Tab 0 matches the type
	 * setupContacts already loaded, because tabTitles and its loading chain follow the same
	 * tender, win, agency priority.
	 */
	public final void setupTabs() {
		tabHolder = null;
		TabLayout.Tab tab;
		View customView;
		for (int i = 0; i < tabTitles.size(); i++) {
			tabLayout.addTab(tabLayout.newTab());
			tab = tabLayout.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(R.layout.view_prediction_tab_item);
				customView = tab.getCustomView();
				if (customView != null) {
					tabHolder = new TabHolder(tab.getCustomView());
					tabHolder.titleView.setText(tabTitles.get(i));
					tabHolder.titleView.findViewById(R.id.tab_indicator);
					// Each tab starts unselected, with no indicator and gray text; tab 0 is then
					// restyled as selected.
					tabHolder.indicatorView.setBackgroundResource(0);
					tabHolder.titleView.setTextColor(Color.parseColor("#333333"));
					if (i == 0) {
						tabHolder.titleView.setSelected(true);
						tabHolder.titleView.setTextSize(16);
						tabHolder.indicatorView.setBackgroundResource(R.drawable.shape_rectangle_corner2_blue_bg);
						tabHolder.titleView.setTextColor(getResources().getColor(R.color.app_theme));
					}
				}
			}


		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			// Kept across callbacks and compared with each index so the other tabs can be
			// restyled.
			public int selectedPosition;

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab.getCustomView() != null) {
					tabHolder = new TabHolder(tab.getCustomView());
					tabHolder.titleView.setSelected(true);
					tabHolder.titleView.setTextSize(16);
					selectedPosition = tab.getPosition();
					tabHolder.titleView.setTextColor(getResources().getColor(R.color.app_theme));
					tabHolder.indicatorView.setBackgroundResource(R.drawable.shape_rectangle_corner2_blue_bg);

					// The other tabs are reset to tab_title_color with no indicator; afterwards
					// tabHolder refers to the last restyled tab.
					for (int i = 0; i < tabLayout.getTabCount(); i++) {
						if (i != selectedPosition) {
							TabLayout.Tab unselectedTab = tabLayout.getTabAt(i);
							if (unselectedTab != null && unselectedTab.getCustomView() != null) {
								tabHolder = new TabHolder(unselectedTab.getCustomView());
								tabHolder.titleView.setTextColor(getResources().getColor(R.color.tab_title_color));
								tabHolder.titleView.setTextSize(16);
								tabHolder.indicatorView.setBackgroundResource(0);
							}
						}
					}
					// Guards against a position beyond the titles list before it is read.
					if (tabTitles.size() <= selectedPosition) {
						return;
					}

					String selectedValue = tabTitles.get(selectedPosition);// 当前选项标识
					if (TextUtils.isEmpty(selectedValue))
						return;

					// The contact type comes from the title text: "招标联系人" gives 1, "中标联系人" gives
					// 2, and any other title, such as the agency one, gives 3.
					if (selectedValue.contains("招标")) {// 请求招标的人员
						loadContacts(1);
					} else if (selectedValue.contains("中标")) {
						loadContacts(2);
					} else {
						loadContacts(3);
					}
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

	}

	public View contactsSection;

	/**
	 * Stores the title for the follow-up screen and refreshes the follow button before rendering.
	 * attentionState was already set by the load callback, so the button shows the loaded state.
	 */
	public final void applyPredictionDetail(PredictionDetailBean data) {
		if (data == null) {
			return;
		}

		title = data.getTitle();
		updateFollowButton();

		// Web rendering needs both a non-empty htmlUrl and display mode 1. A URL with any other
		// mode, or mode 1 without a URL, falls back to the native layout.
		if (!TextUtils.isEmpty(data.getHtmlUrl()) && data.getDisplayMode() == 1) {
			showWebDetail(data);
		} else {
			showNativeDetail(data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs before readIntentExtras because readIntentExtras may call refresh, whose
		// callbacks use the loading and content views.
		setContentView(R.layout.activity_prediction_detail_layout);
		GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),
				1,
				"首页-预测-详情",
				"",
				""));
		initViews();
		readIntentExtras();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the finished activity stops receiving
		// events.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Integer what) {
		// Only the integer 15 reloads the record; any other posted integer is ignored here.
		switch (what) {
			case 15:
				refresh();
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with RESULT_OK and the isAttention extra so the caller can pick up
		// a follow change made on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = getIntent();
			intent.putExtra("isAttention", attentionState);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set only after followOfficialAccount launches the mini program. On return, the user info
		// is fetched again, and on success the integer 24 is posted on EventBus. The flag is
		// cleared at once, so one launch triggers one refetch.
		if (needRefreshOnResume) {
			GyApplication.instance.updateUserInfoFromHttp(new UserCheckView() {
				@Override
				public void checkUserInfo() {// 成功
					EventBus.getDefault().post(24);
				}

				@Override
				public void showToast(String msg) {

				}
			});
			needRefreshOnResume = false;
		}
	}

	/**
	 * 点击关注公众号
	 */
	public final void followOfficialAccount() {
		// The push subscription request is sent first and not awaited; the QR-code request below
		// runs regardless of its result.
		subscribeUserPush();

		ApiRequest request = new ApiRequest(true, "/jrzb-weixin/api/weixin/getBindQRCode", new String[][]{
		});
		OkHttpUtils.postString().url(request.url)
				.content(request.body)
				.build()
				.execute(new NetCallback<WeChatRoot>() {
					@Override
					public void onFail(String content) {
						ToastUtils.showToast(GyApplication.instance, content);
					}

					@Override
					public void onSuccess(WeChatRoot weChatRoot, int id) {
						String bindQrCode = weChatRoot.getJsonContent().getBindQrCode();
						// An empty QR code, or a device without the WeChat app, ends with a toast
						// and leaves needRefreshOnResume unchanged.
						if (!TextUtils.isEmpty(bindQrCode)) {
							String appId = "YOUR_WECHAT_APP_ID";
							IWXAPI api = WXAPIFactory.createWXAPI(PredictionDetailActivity.this, appId);

							if (api.isWXAppInstalled()) {// 检测是否安装微信
								WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
								req.userName = "YOUR_MINI_PROGRAM_ID";  //小程序原始id
								// The QR code is appended unencoded as the bindQrCode query
								// parameter of the mini program path.
								req.path = "pages/components/goWeb" + "?bindQrCode=" + bindQrCode;                  //拉起小程序页面的可带参路径
								req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
								api.sendReq(req);
								needRefreshOnResume = true;
							} else {
								ToastUtils.showToast(PredictionDetailActivity.this, "无法使用此功能，请安装微信！");
							}
						} else {
							ToastUtils.showToast(GyApplication.instance, "暂不支持此功能，请联系客服！");
						}
					}
				});
	}

	/**
	 * First step of the export flow: it fetches the last used email and the export message, then
	 * opens the dialog that leads to exportBidding.
	 */
	public void getExportEmail() {
		ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newQueryLastEmail", new String[][]{
		});
		OkHttpUtils.postString().url(request.url)
				.content(request.body)
				.build()
				.execute(new NetCallback<EmailRoot>() {
					@Override
					public void onBefore(Request requestCall, int id) {
						super.onBefore(requestCall, id);
					}

					@Override
					public void onFail(String content, int id) {
						super.onFail(content, id);
					}

					@Override
					public void onFail(String content) {
						ToastUtils.showToast(GyApplication.instance, content);
					}

					@Override
					public void onSuccess(EmailRoot emailRoot, int id) {
						EmailRoot.JsonContentBean contentBean = emailRoot.getJsonContent();
						// A null content bean makes showDataExportDialog return without showing
						// anything.
						showDataExportDialog(contentBean);
					}
				});
	}

	/**
	 * 用户订阅推送
	 */
	public final void subscribeUserPush() {
		Map<String, String> selectedSubscribeItemsMap = new HashMap<>();
		// Push type 3 with isUse true is sent as the parameter array built from this map; the
		// screen does nothing with the answer.
		selectedSubscribeItemsMap.put("pushType", "3");
		selectedSubscribeItemsMap.put("isUse", "true");

		ApiRequest request = new ApiRequest(true, "/jrzb-behavior/api/pushnew/setUserPush", StringUtils.toParamArray(selectedSubscribeItemsMap));
		OkHttpUtils.postString().url(request.url)
				.content(request.body)
				.tag(this)
				.build()
				.execute(new NetCallback<SubscribeEmail>() {
					@Override
					public void onBefore(Request requestCall, int id) {
						super.onBefore(requestCall, id);
					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
					}

					@Override
					public void onSuccess(SubscribeEmail subscribeEmail, int id) {

					}

					@Override
					public void onFail(String content) {
					}

					@Override
					public void onFail(String content, int id) {
						super.onFail(content, id);
					}
				});
	}

	public final void showLinkOptions(final String url) {
		BottomListDialog dialog = new BottomListDialog();
		dialog.setTitle("选择操作类型");
		dialog.setDataList(new String[]{"复制", "打开该链接"});
		dialog.show(getSupportFragmentManager());
		dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				// Item 0 copies the URL to the clipboard; item 1 passes it to ACTION_VIEW and
				// shows a hint toast when no app can handle it.
				switch (pos) {
					case 0:// 复制
						ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						cm.setText(url);
						showToast("复制成功");
						break;
					case 1://打开
						try {
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
							showToast(getString(R.string.hint_no_software));
						}
						break;
				}
			}
		});
	}

	public final void showPhoneOptions(String mediaPath) {
		BottomListDialog dialog = new BottomListDialog();
		dialog.setTitle("选择操作类型");
		dialog.setDataList(new String[]{"呼叫", "复制", "保存到通讯录"});
		dialog.show(getSupportFragmentManager());
		final String mediaPathValue = mediaPath;
		dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				String phone = mediaPathValue;
				// The text after the last colon is kept, so "tel:010-12345" becomes "010-12345"; a
				// value without a colon is used as is.
				if (phone.contains(":")) {
					phone = phone.substring(phone.lastIndexOf(":") + 1);
				}
				switch (pos) {
					case 0:
						try {
							// ACTION_DIAL only opens the dialer with the number filled in; it does
							// not place the call.
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
									+ phone));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							showToast(getString(R.string.hint_no_software_deal_phone));
						}
						break;
					case 1:// 复制
						ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						cm.setText(phone);
						showToast("复制成功");
						break;
					case 2:
						try {
							// Item 2 opens the contacts insert screen with the number in the phone
							// extra.
							Intent intent = new Intent(Intent.ACTION_INSERT,
									Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),
											"contacts"));
							intent.setType("vnd.android.cursor.dir/person");
							intent.putExtra("phone", phone); // 携带号码
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							showToast(getString(R.string.hint_no_software_deal_phone));
						}
						break;
				}
			}
		});
	}

	/**
	 * Builds the tab titles from the three contact counts and loads the first available type. When
	 * all three counts are zero, the contact section is hidden and no tabs are built. With tender
	 * 0, win 2 and agency 1, the tabs are win and agency, and type 2 is loaded.
	 */
	public final void setupContacts(PredictionDetailBean data) {
		tabTitles = new ArrayList<>();
		if (data.getTenderContactCount() > 0) {// 类型
			tabTitles.add("招标" + "联系人");
		}
		if (data.getWinContactCount() > 0) {// 类型
			tabTitles.add("中标" + "联系人");
		}
		if (data.getAgencyContactCount() > 0) {// 类型
			tabTitles.add("代理" + "联系人");
		}
		if (data.getTenderContactCount() > 0) {// 默认（请求招标的人员）
			loadContacts(1);
		} else if (data.getWinContactCount() > 0) {
			loadContacts(2);
		} else if (data.getAgencyContactCount() > 0) {
			loadContacts(3);
		} else {// 默认情况：隐藏视图
			contactsSection.setVisibility(View.GONE);
			return;
		}
		setupTabs();
	}

	public final void openDownloadedFile(File file) {
		// When the viewer package checked by isInstallByread is present, the file opens through
		// FileOpenUtil; otherwise a dialog offers to open the app store page through downloadWPS.
		if (isInstallByread("cn.wps.moffice_eng")) {
			LogUtil.logError("1>>>>>.");
			FileOpenUtil.openFile(getApplicationContext(), file);
		} else {
			LogUtil.logError("2>>>>>.");
			DialogFactory.getInstance().showDialogWithCancel("文件下载成功, 但尚未检测到可打开此文档的软件, 推荐安装WPS后查看, 是否立即安装?", "去安装",
					this, new DialogFactory.DialogClickListener() {
						@Override
						public void onClick(View view) {
							downloadWPS(getApplicationContext());
						}
					});
		}
	}

	public void downloadWPS(Context context) {
		try {
			String str = "market://details?id=cn.wps.moffice_eng";
			Uri uri = Uri.parse(str);
			Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
			// FLAG_ACTIVITY_NEW_TASK is needed because the caller passes the application context,
			// which is not an activity.
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(localIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			showToast("无法下载");
		}

	}

	public final void showMemberPayDialog(String content) {
		MemberPayDialog dialog = new MemberPayDialog();
		dialog.setCancelable(true);
		dialog.show(getSupportFragmentManager());
		// Confirm opens BuyVipActivity; cancel closes this detail screen.
		dialog.setmOnOkClickListener(view -> openBuyVipActivity(view));
		dialog.setmOnCancelClickListener(() -> finish());
	}

	/**
	 * Prefills the email and export-count message when they are present. Confirming validates the
	 * address: only a valid one starts exportBidding, and an invalid one shows a toast and sends
	 * nothing.
	 */
	public void showDataExportDialog(EmailRoot.JsonContentBean contentBean) {
		if (contentBean == null) {
			return;
		}
		DataExportDialog dialog = new DataExportDialog();
		if (!TextUtils.isEmpty(contentBean.getEmail())) {
			dialog.setEmail(contentBean.getEmail());
		}
		if (!TextUtils.isEmpty(contentBean.getExportCountMsg())) {
			dialog.setEmailPrompt(contentBean.getExportCountMsg());
		}
		dialog.setOnOkClickListener(new DataExportDialog.OnOkClickListener() {
			@Override
			public void onClick(String content) {
				if (!StringUtils.isEmail(content)) {
					ToastUtils.showToast(GyApplication.instance, "请输入正确的邮箱地址！");
				} else {
					exportBidding(content);
				}
			}
		});
		dialog.setOnCancelClickListener(new DataExportDialog.OnCancelClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		dialog.show(getSupportFragmentManager());
	}

	public boolean isInstallByread(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which maps to false.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public final void requestStoragePermission(final String fileUrl) {
		RxPermissions rxPermissions = new RxPermissions(this);
		// RxPermissions emits one Boolean, true only when both permissions are granted. True
		// continues to downloadAttachment; false shows a dialog pointing to the system settings.
		rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
				Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new DialogCallback() {
					@Override
					public void onNext(Boolean granted) {
						if (granted) {
							downloadAttachment(fileUrl);
						} else {
							// 用户拒绝了存储权限提示
							DialogFactory.getInstance().showDialogWithCancel("您拒绝了存储权限，文件无法下载。可在设置/应用权限管理下开启", "知道了", PredictionDetailActivity.this, new PredictionEmptyClickListener(this));
						}
					}

					@Override
					public void onSubscribe(Disposable disposable) {

					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onError(Throwable throwable) {

					}


				});
	}

	public final void setListViewHeight(ListView listView, int height) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Takes the height in dp, converts it through DensityUtil.dp2px and sets the params back
		// so the list lays out again.
		params.height = DensityUtil.dp2px(this, height);
		listView.setLayoutParams(params);
	}

	public final void updateFollowButton() {
		if (attentionState == 1) {
			followButton.setText("已关注");
			Drawable drawable1 = getResources().getDrawable(R.drawable.attention_selected_icon);
			// setCompoundDrawables uses the drawable's own bounds, so each icon gets explicit
			// bounds from its minimum size before it is placed above the text.
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			followButton.setCompoundDrawables(null, drawable1, null, null);
			followButton.setTextColor(Color.parseColor("#0284FF"));
		} else {
			Drawable drawable1 = getResources().getDrawable(R.drawable.attention_no_icon);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			followButton.setCompoundDrawables(null, drawable1, null, null);

			followButton.setText("关注");
			followButton.setTextColor(Color.parseColor("#333333"));
		}
	}

	public final void showNativeDetail(PredictionDetailBean data) {
		// Stops the loading animation at once, while the web path waits for progress 100.
		FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
		View detailRoot = LayoutInflater.from(this).inflate(R.layout.view_prediction_detail_layout, null);
		TextView titleView = detailRoot.findViewById(R.id.prediction_title);
		TextView cityView = detailRoot.findViewById(R.id.prediction_city);
		TextView countView = detailRoot.findViewById(R.id.prediction_count);
		TextView projectView = detailRoot.findViewById(R.id.project_prediction_title);
		TextView enterpriseView = detailRoot.findViewById(R.id.enterprise_name);
		TextView timeView = detailRoot.findViewById(R.id.prediction_show_time);
		TextView summaryView = detailRoot.findViewById(R.id.prediction_summary);
		ListView historyListView = detailRoot.findViewById(R.id.prediction_history_list);
		tabLayout = detailRoot.findViewById(R.id.predictionTabLayout);
		contactsListView = detailRoot.findViewById(R.id.contecter_person_list);
		// A new paging helper and a null data source make the next loadContacts build a fresh
		// source bound to this newly inflated list instead of reusing one from an earlier render.
		mvcHelper = new MVCNormalHelper<>(contactsListView);
		contactsDataSource = null;
		contactsSection = detailRoot.findViewById(R.id.prediction_contact_section);
		replaceDetailContent(detailRoot);
		titleView.setText(data.getTitle());
		if (!TextUtils.isEmpty(data.getCityName())) {
			cityView.setText(data.getCityName());
			cityView.setVisibility(View.VISIBLE);
		} else {
			cityView.setVisibility(View.GONE);
		}
		if (data.getPurchaseCount() > 0) {
			countView.setText(data.getKeyword() + "：" + data.getPurchaseCount() + "次");
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setVisibility(View.GONE);
		}

		// Html.fromHtml applies the inline font colors; the values are inserted into the markup as
		// they are.
		projectView.setText(Html.fromHtml("<font color='#333333'>" + data.getProjectPredictionTitle() + "</font>"));
		enterpriseView.setText(Html.fromHtml("<font color='#359DFF'>" + data.getEnterpriseName() + "</font>"));
		timeView.setText(Html.fromHtml("<font color='#333333'>" + data.getPredictionShowTime() + "</font>"));
		// With keyword "X", count 5, interval 3 and last-purchase text "T", this reads
		// 该采购单位曾采购X项目超过5次，平均每3月采购1次，上次采购在T.
		summaryView.setText(Html.fromHtml("该采购单位曾采购<font color='#0284FF'>" + data.getKeyword() + "</font>项目超过<font color='#0284FF'>" + data.getPurchaseCount() + "</font>次"
				+ "，平均每<font color='#0284FF'>" + data.getPurchaseMonthTime() + "</font>月采购1次，上次采购在" + data.getLastPurchaseTimeStr() + "")
		);

		final PredictionBaseAdapter adapter = new PredictionBaseAdapter(this);
		adapter.setData(data.getHistoryBidList());
		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
									int position, long itemId) {
				// The position is checked against the adapter count, and the item against null,
				// before its id is passed to BidInfoDetailActivity.
				if (adapter.getCount() > position && adapter.getItem(position) != null) {
					startActivity(new Intent(PredictionDetailActivity.this, BidInfoDetailActivity.class).putExtra("Bid_InfomationId", adapter.getItem(position).getId()));
				}
			}
		});
		historyListView.setAdapter(adapter);
		enterpriseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PredictionDetailActivity.this, CompanyDetailsActivity.class)
						.putExtra(CompanyDetailsActivity.class.getSimpleName(), data.getEnterpriseId())
						.putExtra(CompanyDetailsActivity.class.getCanonicalName(), data.getEnterpriseName()));
			}
		});
		// enterpriseId is stored before setupContacts because loadContacts reads it when it
		// creates the contact data source.
		enterpriseId = data.getEnterpriseId();
		setupContacts(data);
	}

	public final void initViews() {
		loadingContainer = (RelativeLayout) findViewById(R.id.rl_flash_load_view);
		loadingView = (FlashLoadingView) findViewById(R.id.flashLoadingView);
		loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);

		bidInfoContainer = findViewById(R.id.bid_info_container);
		contentContainer = (FrameLayout) findViewById(R.id.container);
		followButton = (TextView) findViewById(R.id.tv_follow);
		tipView = (TextView) findViewById(R.id.tv_tip);
		followUpView = findViewById(R.id.iv_follow_up);
		followUpView.setOnClickListener(this);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.ll_bottom_bar).setOnClickListener(this);
		findViewById(R.id.tv_follow).setOnClickListener(this);
		findViewById(R.id.tv_export).setOnClickListener(this);
		findViewById(R.id.tv_call).setOnClickListener(this);

		initLoadingView();
		initLoadHelper();
	}

	public final void initLoadHelper() {
		bidInfoLoadViewHelper = new BidInfoLoadViewHelper();
		// The retry click of the load-view helper calls refresh again with the same bidId.
		bidInfoLoadViewHelper.init(bidInfoContainer, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}

	@SuppressLint("JavascriptInterface")
	public final void configureWebView(WebView webView) {
		// JavaScript is enabled and a JsBridge is exposed as the page's jsBridge object, so page
		// scripts can call getData.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JsBridge(), "jsBridge");
		// 将图片调整到适合WebView的大小
		webView.getSettings().setUseWideViewPort(true); // 缩放至屏幕的大小
		// 缩放操作
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setBuiltInZoomControls(true); // 支持缩放
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Mixed-content mode exists from API 21, hence the version check.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.getSettings().setDisplayZoomControls(false);
		// Remote WebView debugging is enabled only when the app's debuggable flag is set.
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);// 设置 WebView 调试

		// The layout algorithm is set inside try so an exception there does not stop the clients
		// below from being installed.
		try {
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} catch (Exception e) {
			e.printStackTrace();
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				if (handler != null) {
					// A certificate error cancels the load instead of proceeding.
					handler.cancel();// 证书无效时不加载
				}
			}

			@Nullable
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The document-suffix test comes first, so an http link to a .pdf goes to the
				// download path rather than to the link dialog; the test is case-sensitive.
				// Returning true keeps each URL out of the WebView's default navigation, and only
				// the last branch loads in place.
				if (url.endsWith(".doc") || url.endsWith(".pdf")
						|| url.endsWith(".docx") || url.endsWith(".xls")
						|| url.endsWith(".xlsx") || url.endsWith(".ppt")
						|| url.endsWith(".pptx")) {
					checkStoragePermissionAndDownload(url);
				} else if (url.startsWith("tel:")) {// 电话
					showPhoneOptions(url);
				} else if (url.startsWith("http") || url.startsWith("www")) {// 链接
					showLinkOptions(url);
				} else {
					view.loadUrl(url);
				}
				return true;
			}

		});

		webView.setWebChromeClient(new ChromeClient() {
			// 处理系统权限
			@Override
			public void onPermissionRequest(PermissionRequest request) {
				// The permission request is handed to PredictionPermissionGrantTask on the UI
				// thread.
				runOnUiThread(new PredictionPermissionGrantTask(this, request));
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The web path clears its loading state at progress 100: the load-view helper is
				// restored and the animation stopped.
				if (newProgress == 100) {
					if (bidInfoLoadViewHelper != null) {
						bidInfoLoadViewHelper.restore();
					}
					FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
				}
			}
		});
	}

	/**
	 * 显示网页详情
	 */
	public final void showWebDetail(PredictionDetailBean data) {
		// A new WebView is created per render; replaceDetailContent destroys the previous one.
		WebView webView = new WebView(this);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		configureWebView(webView);
		replaceDetailContent(webView);
		webView.loadUrl(data.getHtmlUrl());
	}

	private View detailContentView;

	private void replaceDetailContent(View view) {
		// The field is swapped before the old view is removed, and an old WebView is destroyed
		// after removal, so repeated refreshes neither stack views in the container nor keep old
		// WebViews alive.
		View old = detailContentView;
		detailContentView = view;
		if (old != null) {
			contentContainer.removeView(old);
			if (old instanceof WebView) {
				((WebView) old).destroy();
			}
		}
		contentContainer.addView(view);
	}

	public final void downloadAttachment(String fileUrl) {
		// Looks for a copy that downloadFile saved earlier at the same path; if it exists, it is
		// opened without asking.
		String dirPath = getExternalFilesDir(null) + File.separator + getPackageName();
		String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		File savedFile = new File(dirPath, fileName);
		if (savedFile.exists()) {
			openDownloadedFile(savedFile);
		} else {
			BottomListDialog dialog = new BottomListDialog();
			dialog.setTitle("选择附件下载方式");
			dialog.setDataList(new String[]{"浏览器下载（推荐）", "本地下载"});
			dialog.show(getSupportFragmentManager());
			dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
				@Override
				public void onItemClick(int pos) {
					// Item 1 downloads inside the app through startDownloadIfUrlPresent; item 0
					// passes the URL to ACTION_VIEW and shows a toast when no app can handle it.
					if (pos == 1) {
						startDownloadIfUrlPresent(fileUrl);
					} else if (pos == 0) {
						try {
							Uri uri = Uri.parse(fileUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							showToast(getString(R.string.hint_no_software_deal_phone));
						}
					}
				}
			});
		}
	}

	public final void showExportResultDialog() {
		ExportResultDialog dialog = new ExportResultDialog();
		dialog.setTitle("下载完成");
		// Confirm opens ExportRecordActivity; close only dismisses the dialog.
		dialog.setOnButtonClickListener(new ExportResultDialog.OnButtonClickListener() {
			@Override
			public void onOkClick(View view) {
				startActivity(new Intent(PredictionDetailActivity.this, ExportRecordActivity.class));
			}

			@Override
			public void onCloseClick(View view) {
			}
		});
		dialog.show(getSupportFragmentManager());
	}

	public final void showWeChatPromptDialog() {
		WeChatPromptDialog dialog = new WeChatPromptDialog();
		// Back and outside touches cannot dismiss the dialog; confirm runs followOfficialAccount.
		dialog.setCancelable(false);
		dialog.setTitle("关注微信公众号");
		dialog.setPromptText("关注您的微信公众号");
		dialog.setPromptSubtitle("该项目后续有新的进展我们将及时通知您！");
		dialog.setBtnText("立即关注");
		dialog.setType(1);
		dialog.setOnOkClickListener(new WeChatPromptDialog.OnOkClickListener() {
			@Override
			public void onSureClick() {
				followOfficialAccount();
			}

			@Override
			public void onCancelClick() {

			}
		});
		dialog.show(getSupportFragmentManager());
	}

	/**
	 * 加载预测详情
	 */
	public void refresh() {
		if (dataHelper == null) {
			dataHelper = new PredictionLoader(new MemberCheckCallback() {
				@Override
				public void onFailure(String msg) {
					FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
					bidInfoLoadViewHelper.showEmpty(msg, -1);
				}

				@Override
				public void onError(Exception e) {
					FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
					bidInfoLoadViewHelper.showFail(new Exception(getString(R.string.load_fail)));
				}

				@Override
				public void onStatus(String msg, int code) {
					// Statuses 1100 and 100 are handled by tasks posted to the UI thread; any
					// other code shows its message as a toast.
					if (code == 1100) {
						runOnUiThread(new PredictionUpdateTask(this, msg));
					} else if (code == 100) {
						runOnUiThread(new PredictionClearTask(this));
					} else {
						showToast(msg);
					}
				}

				@Override
				public void onStart() {
					FlashLoadingViewHelper.starFlashLoading(loadingContainer, loadingView);
				}

				@Override
				public void onSuccess(Object result) {
					if (result != null) {
						PredictionDetailBean data = (PredictionDetailBean) result;
						// attentionState is set before applyPredictionDetail so updateFollowButton
						// draws the loaded state.
						attentionState = data.getAttentionState();
						applyPredictionDetail(data);
						logDetailView(data);
					}
				}

				@Override
				public void onFinish() {
				}
			});
			// The keyword is set only once, when the loader is created.
			dataHelper.setKeyword(keyword);
		}
		// Runs on each call, so event 15 and the retry button reload the same bidId.
		dataHelper.load(bidId);
	}

	public class JsBridge {

		@JavascriptInterface
		public void getData(String data, int index) {
			try {
				WebEventInfo webEventInfo = new Gson().fromJson(data, WebEventInfo.class);
				// Runs on a WebView background thread, as JavascriptInterface methods do. The raw
				// JSON goes to WebEventHandler.handleEventJson, and any exception is caught and
				// printed instead of reaching the page.
				WebEventHandler.handleEventJson(PredictionDetailActivity.this, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** The WebView's WebChromeClient; PredictionPermissionGrantTask denies its permission requests. */
	public abstract class ChromeClient extends WebChromeClient {
	}

	/** Download of an attachment into savedDir/fileName; PredictionFileSaveTask reports where it went. */
	public abstract class DownloadCallback extends FileCallBack {
		/**
		 * Outer activity exposed so code that receives this callback can reach the screen.
		 */
		public final PredictionDetailActivity activity = PredictionDetailActivity.this;
		public final String savedDir;
		public final String fileName;

		public DownloadCallback(String savedDir, String fileName) {
			super(savedDir, fileName);
			this.savedDir = savedDir;
			this.fileName = fileName;
		}
	}

	/** Answer of the storage permission request. */
	public abstract class DialogCallback implements Observer<Boolean> {
	}

	/** Refresh listener of the contacts list; its "more" footer opens all contacts. */
	public abstract class ContactsCallback implements OnRefreshStateChangeListener {
		public final PredictionDetailActivity activity = PredictionDetailActivity.this;
	}

	/** Listener of the detail load; its 100/1100 answers open the membership dialog. */
	public abstract class MemberCheckCallback implements ResultCallback {
		public final PredictionDetailActivity activity = PredictionDetailActivity.this;
	}

	/**
	 * Static accessors for members of a given activity instance, callable by code that holds only
	 * the activity reference.
	 */
	public static void showMemberPayDialogFor(PredictionDetailActivity activity, String content) {
		activity.showMemberPayDialog(content);
	}

	public static void openDownloadedFileFor(PredictionDetailActivity activity, File file) {
		activity.openDownloadedFile(file);
	}

	public static String getEnterpriseId(PredictionDetailActivity activity) {
		return activity.enterpriseId;
	}

	public static int getContactType(PredictionDetailActivity activity) {
		return activity.contactType;
	}

	/**
	 * Response handler for the follow toggle; it carries the requested state and a handled flag
	 * that the delayed loading task can read.
	 */
	public static class AttentionCallback extends BaseStringCallback {
	    public final PredictionDetailActivity activity;
	    public final int state;
	    /**
	     * Becomes true in onAfter, once the request has finished either way; isHandled reads it.
	     */
	    public boolean handled;

	    public static boolean isHandled(AttentionCallback callback) {
	        return callback.handled;
	    }

	    public AttentionCallback(PredictionDetailActivity activity, int newState) {
	        super();
	        this.activity = activity;
	        this.state = newState;
	    }

	    @Override
	    public void onBefore(Request requestCall, int id) {
	        super.onBefore(requestCall, id);
	        // The loading task is scheduled 300 ms later and receives this callback, so it can
	        // check handled to see whether the request already finished.
	        new Handler().postDelayed(new PredictionFollowLoadingTask(this), 300);

	    }

	    @Override
	    public void onFail(String content) {
	        activity.showToast(content);
	    }

	    @Override
	    public void onAfter(int id) {
	        super.onAfter(id);
	        handled = true;
	        activity.dimissLoadingDialog();
	    }

	    @Override
	    public void onSuccess(String enterpriseRoot, int id) {
	        // State 0 means unfollow; any other value is treated as a follow.
	        if (state == 0) {
	            activity.showToast("关注已取消");
	            activity.attentionState = 0;
	            activity.updateFollowButton();
	        } else {
	            activity.showToast("关注成功");
	            activity.attentionState = 1;
	            activity.updateFollowButton();

	            UserInfoContent userBean = GyApplication.instance.getUserInfo();
	            SpUtils spUtils = SpUtils.getDefault();
	            boolean isNope = spUtils.getBoolean("SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE");
	            // The public-account prompt appears only after a successful follow when the user
	            // has not opted out in SpUtils, user info is loaded, and the subscribe flag is not
	            // 1.
	            if (!isNope && userBean != null && 1 != userBean.getIsSubscribeWxAccountUser()) {
	                activity.showWeChatPromptDialog();
	            }
	        }
	    }
	}
}
