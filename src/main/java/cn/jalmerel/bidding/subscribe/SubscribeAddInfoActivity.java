/*
 * Screen for creating or editing one keyword subscription plan. It keeps the plan in bean and lets
 * the user set the city, keywords, exclude words, match options, amount and type filters, and a
 * three-row grid of process types. It then sends the plan to a create or an update endpoint.
 * onCreate reads the plan from the intent, builds the views, fills them from bean, shows the
 * free-keyword tip and checks whether the user already has subscriptions. Every filter change
 * writes into bean and calls refreshSearchState, which asks the server for a fresh preview count.
 * Process-type choices live in checkedMap, keyed by group index, and saveProcessTypes flattens
 * them into bean's comma-separated ids and names.
 */
package cn.jalmerel.bidding.subscribe;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.filter.FilterOptions;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.ListUtils;
import app.util.LogUtil;
import app.util.NavigationBarUtil;
import app.util.StringUtils;
import app.util.SpUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.KeywordValueChildAdapter;
import cn.jalmerel.bidding.adapter.view.BottomMultipleAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.subscribe.CountRoot;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetRoot;
import cn.jalmerel.bidding.common.PhotoGuideActivity;
import cn.jalmerel.bidding.views.NoScrollGridView;
import cn.jalmerel.bidding.views.bottomdialog.BottomFlexListDialog;
import cn.jalmerel.bidding.views.listener.OnItemKeyValueListener;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import expandtab.adapter.ExpandItem;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click and checked-change listener. onClick dispatches on view id, and
 * onCheckedChanged keeps the keyword-type and match-mode checkbox groups exclusive while mirroring
 * the choice into bean.
 */
public class SubscribeAddInfoActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These are the keyword-type values as bean stores them. onCheckedChanged writes 1 when the
     * title box is chosen and 2 for the content box, and initSubscribeData ticks the title box
     * only for type 1.
     */
    public static final int KEYWORD_TYPE_CONTENT = 2;
    public static final int KEYWORD_TYPE_TITLE = 1;
    /**
     * This is static and rewritten by initSubscribeData: 10 for members, 5 for everyone else.
     * updateFreeTip reads it, so updateFreeTip must run after initSubscribeData. Because the field
     * is static, whichever screen set it last decides the value every instance sees.
     */
    public static int SUBSCRIBE_KEYWORD_COUNT = 10;
    public int pageSizeDefault = 16;
    /**
     * Request code for the city picker. onActivityResult matches it and then reads the CITY_ID and
     * CITY_NAME extras.
     */
    public static final int SELECT_CITY_CODE = 30;
    public static final int SUBSCRIBE_ADD_CODE = 22;
    /**
     * Read from the HOME_PAGE intent extra in onCreate; it is false when the extra is absent.
     */
    public boolean isHomePage;

    /**
     * The plan being built or edited. A missing intent extra makes initSubscribeData create an
     * empty plan, so bean is non-null from then on. A non-empty getId() marks edit mode: the
     * update endpoint, the delete link and the back-key confirmation.
     */
    public SubscribeSetPageContent bean;

    public TextView modifyTitleText;
    public TextView titleText;

    public TextView helpText;
    public ImageView arrowImage;

    /**
     * The push-settings entry. getSubscribeList shows it only when the user has no subscription
     * yet, and a tap opens the push settings screen.
     */
    public View guideView;

    public TextView planNameText;
    public TextView cityText;
    public TextView previewCountText;
    public EditText keywordInput;
    public TextView freeTipText;
    public View keywordPanel;
    public EditText excludeWordsInput;
    public Button cancelButton;
    public View sectionDivider;
    public View contentPanel;
    public View emptyView;
    public TextView previewLabel;
    public TextView labelText;
    public TextView industryLabelText;
    public Button submitButton;
    public AppCompatCheckBox titleKeywordCheck;
    public AppCompatCheckBox fuzzyKeywordCheck;
    public AppCompatRadioButton excludeRadioYes;
    public AppCompatRadioButton excludeRadioNo;
    public AppCompatCheckBox exactMatchCheck;
    public AppCompatCheckBox recommendCheck;
    public AppCompatCheckBox smartMatchCheck;
    public View guideTipView;
    public NoScrollGridView industryGrid;

    public RecyclerView industryRecycler;

    public NoScrollGridView levelTwoGrid;
    public RecyclerView levelTwoRecycler;

    public NoScrollGridView levelThreeGrid;
    public RecyclerView levelThreeRecycler;

    public View previewButton;

    public TextView contentLeftPanel;
    public TextView contentRightPanel;

    public TextView industryValueText;
    public TextView budgetValueText;
    public TextView bidValueText;
    public TextView contactValueText;
    public TextView tenderValueText;
    public TextView fileValueText;

    public TextView freeCountTipText;
    public View specialPanel;

    /**
     * The last picked city, copied from the picker result in onActivityResult alongside bean's
     * city fields.
     */
    public String cityName;
    public String cityId;
    public String industryClassName;
    public String keyword;
    public String bidTypeName;
    public int bidIndustryClassId;

    /**
     * Keys are group indexes into FilterOptions.loadProcessTypeGroups(): first-row cells map to
     * 0-3, second-row cells to position+4 and third-row cells to position+8. Each value maps a
     * child position to its ticked state. saveProcessTypes resolves ids through these same
     * indexes, so the key scheme and the group list must stay aligned.
     */
    public HashMap<Integer, HashMap<Integer, Boolean>> checkedMap = new HashMap<>();//用来存放已选的子级

    /**
     * Adapter for the first grid row. Its check states are keyed by cell position. Cell 0 is the
     * no-filter cell: it is cleared whenever a child is ticked anywhere, and re-checked by
     * refreshAdapters when nothing is ticked.
     */
    public BottomMultipleAdapter levelOneAdapter;


    /**
     * Child checkbox lists shown under the open grid cell. Each adapter's checkbox map is stored
     * in checkedMap under currentLevel.
     */
    public KeywordValueChildAdapter levelOneValueAdapter;
    public KeywordValueChildAdapter levelTwoValueAdapter;
    public KeywordValueChildAdapter levelThreeValueAdapter;

    public BottomMultipleAdapter levelTwoAdapter;
    public BottomMultipleAdapter levelThreeAdapter;

    public TextView keywordHintText;
    /**
     * The checkedMap key of the group whose child list is open: the first-row position, the
     * second-row position+4, or the third-row position+8. The child-list click handlers store
     * ticks under this key and subtract 4 or 8 to find their grid cell.
     */
    public int currentLevel;

    /**
     * Panels and indicator lines under each grid row. findGuideViews binds them, and the
     * showLevel*Panel methods choose which line marks the open cell.
     */
    public View levelOnePanel;
    public View levelTwoPanel;
    public View levelThreePanel;
    public View levelOneFirstView;
    public View levelOneSecondView;
    public View levelOneThirdView;
    public View levelTwoFirstView;
    public View levelTwoSecondView;
    public View levelTwoThirdView;
    public View levelTwoFourthView;
    public View levelThreeFirstView;
    public View levelThreeSecondView;
    public View levelThreeThirdView;
    public View levelThreeFourthView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bean may be null here; initSubscribeData then starts a new plan.
        bean = getIntent().getParcelableExtra(SubscribeSetPageContent.class.getSimpleName());
        isHomePage = getIntent().getBooleanExtra("HOME_PAGE", false);
        setContentView(R.layout.subscribe_add_info_activity);
        // initViews must come first. It binds the fields, builds the grid adapters that
        // initSubscribeData restores, and registers the text watchers that fire when an edited
        // plan's keyword is filled in.
        initViews();
        initSubscribeData();
        // Runs after initSubscribeData, because that is where SUBSCRIBE_KEYWORD_COUNT is set for
        // this user.
        updateFreeTip();
        getSubscribeList();
    }

    /**
     * Requests the first page of up to 10 subscriptions of type 1 and toggles guideView from the
     * result. The whole call is skipped when no user is logged in, leaving guideView as the layout
     * defines it.
     */
    public void getSubscribeList() {
        if (!GyApplication.instance.isUserLogined()) {
            return;
        }
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList",
                new String[][]{{"curPage", "1"}, {"pageSize", "10"}, {"isUseNewApp", "1"}, {"subscribeType", "1"}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag("getSubscribeList")
                .build()
                .execute(new NetCallback<SubscribeSetRoot>() {
                    @Override
                    public void onSuccess(SubscribeSetRoot result, int code) {
                        // Any subscription at all (a non-null page and a total above zero) hides
                        // the push-settings entry; an empty or missing page shows it.
                        if (result.getPageContent() != null && result.getTotal() > 0) {
                            guideView.setVisibility(View.GONE);
                            LogUtil.logError("activity.setShowSubscribe(true); ");
                        } else {
                            guideView.setVisibility(View.VISIBLE);
                            LogUtil.logError("activity.setShowSubscribe(false); ");
                        }
                    }

                    @Override
                    public void onAfter(int code) {
                        super.onAfter(code);
                        LogUtil.logError("onAfter");
                    }

                    @Override
                    public void onBefore(Request request, int code) {
                        super.onBefore(request, code);
                        LogUtil.logError("onAfter");
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // Failures only log, so guideView keeps its previous visibility.
                        LogUtil.logError(errMsg);
                    }
                });
    }

    /**
     * Fills every input from bean, creating a new plan first when none was passed. It then applies
     * the member limits and restores the process-type grid. The setChecked calls here don't reach
     * the logic in onCheckedChanged, because that logic acts only while the button is pressed.
     */
    public final void initSubscribeData() {

        // Special-subscribe users (value 1) see the left toggle text with the special panel
        // collapsed; everyone else sees neither.
        if (1 == GyApplication.instance.getUserInfo().getIsSpecialSubscribeUser()) {
            setSpecialVisible(false);
        } else {
            contentLeftPanel.setVisibility(View.GONE);
            specialPanel.setVisibility(View.GONE);
        }
        // Members get a 200-character keyword field and a count of 10; others get 100 characters
        // and 5. The LengthFilter caps the field at that many characters, including text set from
        // code.
        if (GyApplication.instance.isUserMember()) {
            SUBSCRIBE_KEYWORD_COUNT = 10;
            keywordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            keywordInput.setHint("示例：冰箱，洗衣机，彩电（不超过200字）");

        } else {
            SUBSCRIBE_KEYWORD_COUNT = 5;
            keywordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            keywordInput.setHint("示例：冰箱，洗衣机，彩电（不超过100字）");
        }
        if (bean == null) {//新增
            bean = new SubscribeSetPageContent();
            // New plans start from the cached location. City ids and name come from the
            // application when a name is known; otherwise the plan is nationwide with city id 0.
            String cityIds = GyApplication.instance.getCityIdFromCache();
            String cityNames = GyApplication.instance.getLocationCity();

            if (!TextUtils.isEmpty(cityNames)) {
                cityText.setText(cityNames + "");
                bean.setCityIds(cityIds + "");
                bean.setCityNames(cityNames);
            } else {
                cityText.setText("全国");
                bean.setCityIds("0");
                bean.setCityIds("0");
                bean.setCityNames("全国");
            }
            // New plans default to keyword type 2 (the content box) and matching mode 2, which the
            // block below turns into a ticked recommend box.
            bean.setKeywordType(2);
            bean.setIsFuzzyMatching(2);
        } else {//修改
            if (!TextUtils.isEmpty(bean.getCityNames())) {
                cityText.setText(bean.getCityNames());
            } else {
                cityText.setText("全国");
            }

            if (!TextUtils.isEmpty(bean.getKeyword())) {
                // Setting the text fires the watcher registered in initViews, which sends a
                // preview-count request for the saved keyword.
                keywordInput.setText(bean.getKeyword());
            }
            if (!TextUtils.isEmpty(bean.getExcludeWords())) {
                excludeWordsInput.setText(bean.getExcludeWords());
            }
            showFilterSummaries();
        }


        // Only a plan with an id switches the screen to edit mode: delete link, edit title, edit
        // submit label, and keyword-type boxes taken from bean. Any keyword type other than 1
        // ticks the content box.
        if (!TextUtils.isEmpty(bean.getId())) {
            if (modifyTitleText != null) {
                modifyTitleText.setVisibility(View.VISIBLE);
                titleText.setText("修改订阅");
                submitButton.setText("完成订阅修改");
                if (bean.getKeywordType() != 1) {
                    fuzzyKeywordCheck.setChecked(true);
                    titleKeywordCheck.setChecked(false);
                } else {
                    titleKeywordCheck.setChecked(true);
                    fuzzyKeywordCheck.setChecked(false);
                }
            }
        }



        if (!TextUtils.isEmpty(bean.getPlanName())) {
            planNameText.setText(bean.getPlanName());
        }

        // Runs explicitly so the submit button and the count match the current keyword even when
        // the text was not changed above.
        refreshSearchState();
        // Maps the matching mode to a box: 2 ticks recommend, 1 ticks smart, and any other value
        // ticks exact. For example, an edited plan with mode 0 opens with only the exact box
        // ticked.
        if (bean.getIsFuzzyMatching() == 2) {
            recommendCheck.setChecked(true);
            exactMatchCheck.setChecked(false);
            smartMatchCheck.setChecked(false);
        } else if (bean.getIsFuzzyMatching() == 1) {
            exactMatchCheck.setChecked(false);
            recommendCheck.setChecked(false);
            smartMatchCheck.setChecked(true);
        } else {
            exactMatchCheck.setChecked(true);
            recommendCheck.setChecked(false);
            smartMatchCheck.setChecked(false);
        }

        // Only excluded-word type 1 selects the yes radio; every other value selects no.
        if (1 == bean.getExcludedWordType()) {
            excludeRadioYes.setChecked(true);
            excludeRadioNo.setChecked(false);
        } else {
            excludeRadioYes.setChecked(false);
            excludeRadioNo.setChecked(true);
        }

        // Order matters here. Each pass rebuilds checkedMap entries from bean's process types, and
        // the second- and third-row passes end in restoreSelections, so the last pass decides
        // which child list is open. An exception in one pass skips the passes after it, leaving
        // the grid partly restored.
        try {
            restoreLevelOneChecks();
            restoreLevelTwoChecks();
            restoreLevelThreeChecks();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the panels and indicator lines that the showLevel*Panel methods toggle; calling those
     * methods before this would throw NullPointerException.
     */
    public final void findGuideViews() {
        levelOnePanel = findViewById(R.id.subscribe_level_one);
        levelOneFirstView = findViewById(R.id.level_one_line_first);
        levelOneSecondView = findViewById(R.id.level_one_line_second);
        levelOneThirdView = findViewById(R.id.level_one_line_third);
        levelTwoPanel = findViewById(R.id.subscribe_level_two);
        levelTwoFirstView = findViewById(R.id.level_two_line_first);
        levelTwoSecondView = findViewById(R.id.level_two_line_second);
        levelTwoThirdView = findViewById(R.id.level_two_line_third);
        levelTwoFourthView = findViewById(R.id.level_two_line_fourth);

        levelThreePanel = findViewById(R.id.sub_section_line);
        levelThreeFirstView = findViewById(R.id.level_three_line_first);
        levelThreeSecondView = findViewById(R.id.level_three_line_second);
        levelThreeThirdView = findViewById(R.id.level_three_line_third);
        levelThreeFourthView = findViewById(R.id.level_three_line_fourth);
    }

    /**
     * Splits the full process-type option list into rows of four and shows the second-to-last row
     * in the first grid. For example, ten options give rows of 4, 4 and 2, and this grid gets the
     * second row. The click handler receives the partition so it can log the tapped cell's name.
     */
    public final void setupLevelOne(NoScrollGridView grid) {
        List<List<ExpandItem>> partition = ListUtils.partition(FilterOptions.loadProcessTypeOptions("全部"), 4);
        if (partition.size() > 0) {
            levelOneAdapter = new BottomMultipleAdapter(this);
            levelOneAdapter.setList(partition.get(partition.size() - 2));
            grid.setAdapter(levelOneAdapter);
            levelOneAdapter.setOnItemClickListener((adapter, index) -> onLevelOneSelected(partition, adapter, index));
        }
    }

    /**
     * Shows the last four-option row in the second grid, or hides the grid and its child list when
     * there are fewer than two rows. A tap opens that cell's child list under checkedMap key
     * position+4, building and storing a checkbox map on the first visit.
     */
    public final void setupLevelTwo(NoScrollGridView grid) {

        List<List<ExpandItem>> partition = ListUtils.partition(FilterOptions.loadProcessTypeOptions("全部"), 4);
        if (partition.size() < 2) {
            grid.setVisibility(View.GONE);
            levelTwoRecycler.setVisibility(View.GONE);
            return;
        }
        int size = partition.size();
        levelTwoAdapter = new BottomMultipleAdapter(this);
        levelTwoAdapter.setParent(false);
        levelTwoAdapter.setList(partition.get(partition.size() - 1));
        grid.setAdapter(levelTwoAdapter);
        levelTwoAdapter.setOnItemClickListener(new BottomMultipleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BottomMultipleAdapter adapter, int index) {
                try {
                    // A logging failure is printed and swallowed, so the tap still updates the
                    // grid.
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", partition.get(partition.size() - 1).get(index).getName(), ""));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                showLevelTwoPanel(index);

                // Second-row cell 0 maps to checkedMap key 4, cell 1 to key 5, and so on.
                currentLevel = index+4;
                industryRecycler.setVisibility(View.GONE);
                // A first cell whose getId() is "0" keeps the child list hidden.
                if (index == 0 && levelTwoAdapter.getItem(index).getId().equals("0")) {
                    levelTwoRecycler.setVisibility(View.GONE);
                } else {
                    levelTwoRecycler.setVisibility(View.VISIBLE);
                }
                // With saved children, the cell's state becomes true if any child is ticked and
                // false if none is. With nothing saved, the cell is checked and the first-row
                // no-filter cell is cleared.
                HashMap<Integer, Boolean> boxes = checkedMap.get(currentLevel);
                if (boxes != null) {
                    for (Map.Entry<Integer, Boolean> entry : boxes.entrySet()) {
                        if (entry.getValue()) {
                            levelTwoAdapter.getCheckStates().put(index, entry.getValue());
                            break;
                        } else {
                            levelTwoAdapter.getCheckStates().put(index, entry.getValue());
                        }
                    }
                } else {
                    levelTwoAdapter.getCheckStates().put(index, Boolean.TRUE);
                    if (levelOneAdapter != null) {
                        levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
                    }
                }

                // A saved map keeps the earlier ticks. On a first visit the adapter builds a map
                // from this cell's options, and that map is stored in checkedMap under the current
                // key.
                if (levelTwoValueAdapter != null) {

                    if (boxes != null) {
                        levelTwoValueAdapter.setCheckBoxes(boxes);
                    } else {
                        levelTwoValueAdapter.initCheckBoxes(FilterOptions.loadProcessTypeOptions(levelTwoAdapter.getItem(index).getName()));
                        checkedMap.put(currentLevel, levelTwoValueAdapter.getCheckBoxes());
                    }
                    levelTwoValueAdapter.setList(FilterOptions.loadProcessTypeOptions(levelTwoAdapter.getItem(index).getName()));
                }

                // The tapped cell always ends checked, whatever its children hold, and the
                // first-row no-filter cell always ends cleared.
                levelTwoAdapter.getCheckStates().put(index, Boolean.TRUE);
                if (levelOneAdapter != null) {
                    levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
                    levelOneAdapter.notifyDataSetChanged();
                }

                levelTwoAdapter.notifyDataSetChanged();
                // Rewrites bean's process ids from checkedMap and triggers a new preview count.
                saveProcessTypes();
            }
        });
    }

    /**
     * Shows the third-from-last four-option row in the third grid; with fewer than two rows, the
     * grid and its child list are hidden. Taps go to onLevelThreeSelected with the same partition,
     * for logging.
     */
    public final void setupLevelThree(NoScrollGridView grid) {

        List<List<ExpandItem>> partition = ListUtils.partition(FilterOptions.loadProcessTypeOptions("全部"), 4);
        if (partition.size() < 2) {
            grid.setVisibility(View.GONE);
            levelThreeRecycler.setVisibility(View.GONE);
            return;
        }
        int size = partition.size();
        levelThreeAdapter = new BottomMultipleAdapter(this);
        levelThreeAdapter.setParent(false);
        levelThreeAdapter.setList(partition.get(partition.size() - 3));
        grid.setAdapter(levelThreeAdapter);
        levelThreeAdapter.setOnItemClickListener((adapter, index) -> onLevelThreeSelected(partition, adapter, index));
    }

    /**
     * Rebuilds the checkedMap entries from group 8 onward from bean's comma-separated process ids,
     * marks third-row cells that have any match, then reopens a child list. A null, empty or "0"
     * process string leaves everything as it is.
     */
    public final void restoreLevelThreeChecks() {
        if (levelThreeAdapter == null) {
            return;
        }
        if (bean != null && !TextUtils.isEmpty(bean.getProcessTypes()) && !bean.getProcessTypes().equals("0")) {
            String[] split = bean.getProcessTypes().split(",");
            List<List<ExpandItem>> lists = FilterOptions.loadProcessTypeGroups();
            HashMap<Integer, Boolean> adapterCheckBox = new HashMap<>();
            // Group i maps to third-row cell i-8. Each child id is compared with every saved id,
            // and index counts the matches in the group.
            for (int i = 8; i < lists.size(); i++) {
                HashMap<Integer, Boolean> checkBoxes = new HashMap<>();
                adapterCheckBox.put(i - 8, Boolean.FALSE);
                int index = 0;
                for (int j = 0; j < lists.get(i).size(); j++) {
                    checkBoxes.put(j, Boolean.FALSE);
                    for (String s : split) {
                        if (lists.get(i).get(j).getId().equals(s)) {
                            index++;
                            checkBoxes.put(j, Boolean.TRUE);
                            adapterCheckBox.put(i - 8, Boolean.TRUE);
                        }
                    }
                }
                // A group of two or more children counts as fully chosen when the matches cover
                // all children but at most one, so child 0 is ticked too. For example, five
                // children with four matches gives 5 <= 5, which ticks child 0; three matches
                // gives 5 <= 4, which does not.
                if (lists.get(i).size() <= index + 1 && lists.get(i).size() > 1) {
                    checkBoxes.put(0, Boolean.TRUE);
                }
                checkedMap.put(i, checkBoxes);
            }

            if (levelThreeAdapter != null) {
                levelThreeAdapter.setCheckStates(adapterCheckBox);
                levelThreeAdapter.notifyDataSetChanged();
            }

            restoreSelections();
        }
    }

    /**
     * Same pass as restoreLevelThreeChecks, starting at group 4, with second-row cell i-4. It also
     * writes groups 8 and up, which the third-row pass then rewrites with the same values.
     */
    public final void restoreLevelTwoChecks() {
        if (levelTwoAdapter == null) {
            return;
        }
        if (bean != null && !TextUtils.isEmpty(bean.getProcessTypes()) && !bean.getProcessTypes().equals("0")) {
            String[] split = bean.getProcessTypes().split(",");
            List<List<ExpandItem>> lists = FilterOptions.loadProcessTypeGroups();
            HashMap<Integer, Boolean> adapterCheckBox = new HashMap<>();
            for (int i = 4; i < lists.size(); i++) {
                HashMap<Integer, Boolean> checkBoxes = new HashMap<>();
                adapterCheckBox.put(i - 4, Boolean.FALSE);
                int index = 0;
                for (int j = 0; j < lists.get(i).size(); j++) {
                    checkBoxes.put(j, Boolean.FALSE);
                    for (String s : split) {
                        if (lists.get(i).get(j).getId().equals(s)) {
                            index++;
                            checkBoxes.put(j, Boolean.TRUE);
                            adapterCheckBox.put(i - 4, Boolean.TRUE);
                        }
                    }
                }
                if (lists.get(i).size() <= index + 1 && lists.get(i).size() > 1) {
                    checkBoxes.put(0, Boolean.TRUE);
                }
                checkedMap.put(i, checkBoxes);
            }

            if (levelTwoAdapter != null) {
                levelTwoAdapter.setCheckStates(adapterCheckBox);
                levelTwoAdapter.notifyDataSetChanged();
            }

            restoreSelections();
        }
    }

    /**
     * Same matching, over every group from 0, so it writes every checkedMap entry and sets
     * first-row states for all group indexes, including those beyond the row's four cells. Unlike
     * the other two passes, it doesn't call restoreSelections.
     */
    public final void restoreLevelOneChecks() {
        if (levelOneAdapter == null) {
            return;
        }
        if (bean != null && !TextUtils.isEmpty(bean.getProcessTypes()) && !bean.getProcessTypes().equals("0")) {
            String[] split = bean.getProcessTypes().split(",");
            List<List<ExpandItem>> lists = FilterOptions.loadProcessTypeGroups();
            HashMap<Integer, Boolean> adapterCheckBox = new HashMap<>();
            for (int i = 0; i < lists.size(); i++) {
                HashMap<Integer, Boolean> checkBoxes = new HashMap<>();
                adapterCheckBox.put(i, Boolean.FALSE);
                int index = 0;
                for (int j = 0; j < lists.get(i).size(); j++) {
                    checkBoxes.put(j, Boolean.FALSE);
                    for (String s : split) {
                        if (lists.get(i).get(j).getId().equals(s)) {
                            index++;
                            checkBoxes.put(j, Boolean.TRUE);
                            adapterCheckBox.put(i, Boolean.TRUE);
                        }
                    }
                }
                // The i > 0 test keeps group 0 from having child 0 ticked by the all-but-one rule.
                if (lists.get(i).size() <= index + 1 && i > 0 && lists.get(i).size() > 1) {
                    checkBoxes.put(0, Boolean.TRUE);
                }
                checkedMap.put(i, checkBoxes);
            }

            if (levelOneAdapter != null) {
                levelOneAdapter.setCheckStates(adapterCheckBox);
                levelOneAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sizes the status-bar placeholder to the real status-bar height and gives the content panel
     * room for the navigation bar. It then sets ImmersionBar to full screen with dark status text.
     * contentPanel must already be bound, as initViews does before calling this.
     */
    public final void initStatusBar() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        View statusBarPlaceholder = findViewById(R.id.layout_status_bar);
        ViewGroup.LayoutParams statusBarParams = statusBarPlaceholder.getLayoutParams();
        statusBarParams.height = statusBarHeight;
        statusBarPlaceholder.setLayoutParams(statusBarParams);
        applyNavigationBarMargin(ImmersionBar.getNavigationBarHeight(this));
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).statusBarDarkFont(true).init();
        ImageView topBackground = findViewById(R.id.iv_top_background);
        Glide.with(this).asDrawable().load(getResources().getDrawable(R.drawable.shape_all_search_bg_01)).apply(new RequestOptions().placeholder(R.drawable.shape_all_search_bg_01)).into(topBackground);
    }

    /**
     * Binds every view and wires its listeners in an order later steps depend on: contentPanel
     * before initStatusBar, each child recycler before its grid's setup, and all grids before
     * initSubscribeData restores them. Both text watchers call refreshSearchState after every
     * edit, so each keystroke with keyword text sends a count request.
     */
    public final void initViews() {
        modifyTitleText = findViewById(R.id.modify);
        titleText = findViewById(R.id.tv_title);
        planNameText = findViewById(R.id.plan_name_input);
        cityText = findViewById(R.id.city_input);
        previewCountText = findViewById(R.id.search_count_text);

        // Focusing the plan-name field only logs an action. The name itself is read straight from
        // the view at preview and at submit.
        planNameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "方案名称", ""));
                }
            }
        });

        keywordInput = findViewById(R.id.keyword_edit_text);
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSearchState();
            }
        });
        freeTipText = findViewById(R.id.tv_free_tip);
        freeCountTipText = findViewById(R.id.tv_free_count_tip);
        keywordPanel = findViewById(R.id.panel_keyword);
        keywordHintText = findViewById(R.id.keyword_hint);
        excludeWordsInput = findViewById(R.id.exclude_edit_text);
        excludeWordsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSearchState();
            }
        });
        cancelButton = findViewById(R.id.btn_cancel);
        labelText = findViewById(R.id.label_text);
        industryLabelText = findViewById(R.id.industry_label_text);
        sectionDivider = findViewById(R.id.section_line);
        contentPanel = findViewById(R.id.sub_content);
        emptyView = findViewById(R.id.space_view);
        previewButton = findViewById(R.id.btn_preview);
        previewLabel = findViewById(R.id.tv_preview);
        titleKeywordCheck = findViewById(R.id.chk_title_keyword);
        fuzzyKeywordCheck = findViewById(R.id.chk_content_keyword);
        excludeRadioYes = findViewById(R.id.rb_exclude_yes);
        excludeRadioNo = findViewById(R.id.rb_exclude_no);
        exactMatchCheck = findViewById(R.id.chk_exact_match);
        recommendCheck = findViewById(R.id.chk_recommend_match);
        smartMatchCheck = findViewById(R.id.chk_smart_match);
        titleKeywordCheck.setOnCheckedChangeListener(this);
        fuzzyKeywordCheck.setOnCheckedChangeListener(this);
        exactMatchCheck.setOnCheckedChangeListener(this);
        recommendCheck.setOnCheckedChangeListener(this);
        smartMatchCheck.setOnCheckedChangeListener(this);
        guideTipView = findViewById(R.id.v_guide_tip);
        findViewById(R.id.iv_guide).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        findGuideViews();
        industryGrid = findViewById(R.id.gv_industry);
        cancelButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        Button addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        findViewById(R.id.city_label_right).setOnClickListener(this);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        findViewById(R.id.modify).setOnClickListener(this);

        guideView = findViewById(R.id.push_setting_layout);
        guideView.setOnClickListener(this);
        initStatusBar();
        // The span enlarges only the first character, the plus sign, to 18dp.
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append("+添加");
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        addButton.setText(spanStr);
        helpText = findViewById(R.id.help_text);
        arrowImage = findViewById(R.id.arrow_image);
        helpText.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        NoScrollGridView gridView = findViewById(R.id.level_one_gridview);
        industryRecycler = findViewById(R.id.industry_flex);
        setupLevelOne(gridView);
        setupLevelOneValues(industryRecycler);

        // levelTwoRecycler is bound before setupLevelTwo because that method hides it when there
        // are too few rows. The same holds for the third row below.
        levelTwoRecycler = findViewById(R.id.level_two_flex);
        levelTwoGrid = findViewById(R.id.level_two_gridview);
        setupLevelTwo(levelTwoGrid);
        setupLevelTwoValues(levelTwoRecycler);


        levelThreeRecycler = findViewById(R.id.level_three_flex);
        levelThreeGrid = findViewById(R.id.level_three_gridview);
        setupLevelThree(levelThreeGrid);
        setupLevelThreeValues(levelThreeRecycler);


        contentLeftPanel = findViewById(R.id.left_text);
        contentRightPanel = findViewById(R.id.right_text);

        industryValueText = findViewById(R.id.industry_value);
        budgetValueText = findViewById(R.id.budget_value);
        bidValueText = findViewById(R.id.bid_amount_value);
        contactValueText = findViewById(R.id.contact_value);
        tenderValueText = findViewById(R.id.tender_value);
        fileValueText = findViewById(R.id.file_value);
        specialPanel = findViewById(R.id.layout_special);

        contentLeftPanel.setOnClickListener(this);
        contentRightPanel.setOnClickListener(this);
        industryValueText.setOnClickListener(this);
        budgetValueText.setOnClickListener(this);
        bidValueText.setOnClickListener(this);
        contactValueText.setOnClickListener(this);
        contactValueText.setOnClickListener(this);
        tenderValueText.setOnClickListener(this);
        fileValueText.setOnClickListener(this);
        RadioGroup excludeGroup = findViewById(R.id.exclude_radio_group);
        // Changing the exclude yes/no choice re-requests the count. The choice itself is read from
        // the radio at request time rather than stored in bean.
        excludeGroup.setOnCheckedChangeListener((group, checkedId) -> onExcludeTypeChanged(group, checkedId));

    }

    /**
     * Lays out the child checkboxes in a row-direction, wrapping flexbox. Each tick copies the
     * adapter's map into checkedMap under currentLevel and sets second-row cell currentLevel-4 to
     * whether any child is ticked. Any tick also clears the first-row no-filter cell.
     */
    public final void setupLevelTwoValues(RecyclerView recycler) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.setFlexWrap(1);
        recycler.setLayoutManager(layoutManager);
        levelTwoValueAdapter = new KeywordValueChildAdapter(R.layout.item_search_key_words_checkbox, new ArrayList<>());
        levelTwoValueAdapter.setSelectListener(new OnItemKeyValueListener() {
            @Override
            public void onClick(ExpandItem item, int position) {
                HashMap<Integer, Boolean> values = levelTwoValueAdapter.getCheckBoxes();
                checkedMap.put(currentLevel, values);
                for (Map.Entry<Integer, Boolean> entry : values.entrySet()) {
                    if (entry.getValue()) {
                        levelTwoAdapter.getCheckStates().put(currentLevel - 4, entry.getValue());
                        levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
                        break;
                    } else {
                        levelTwoAdapter.getCheckStates().put(currentLevel - 4, entry.getValue());
                    }
                }

                // refreshAdapters resets the grid to no-filter when nothing is ticked anywhere.
                // saveProcessTypes then writes bean and refreshes the count.
                refreshAdapters();

                saveProcessTypes();
            }
        });
        recycler.setAdapter(levelTwoValueAdapter);
    }

    /**
     * Handles third-row child ticks the same way as the second row, but updates third-row cell
     * currentLevel-8.
     */
    public final void setupLevelThreeValues(RecyclerView recycler) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.setFlexWrap(1);
        recycler.setLayoutManager(layoutManager);
        levelThreeValueAdapter = new KeywordValueChildAdapter(R.layout.item_search_key_words_checkbox, new ArrayList<>());
        levelThreeValueAdapter.setSelectListener(new OnItemKeyValueListener() {
            @Override
            public void onClick(ExpandItem item, int position) {

                HashMap<Integer, Boolean> values = levelThreeValueAdapter.getCheckBoxes();
                checkedMap.put(currentLevel, values);
                for (Map.Entry<Integer, Boolean> entry : values.entrySet()) {
                    if (entry.getValue()) {
                        levelThreeAdapter.getCheckStates().put(currentLevel - 8, entry.getValue());
                        levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
                        break;
                    } else {
                        levelThreeAdapter.getCheckStates().put(currentLevel - 8, entry.getValue());
                    }
                }

                refreshAdapters();
                saveProcessTypes();
            }
        });
        recycler.setAdapter(levelThreeValueAdapter);
    }

    /**
     * Counts the groups in checkedMap that have at least one ticked child. When there are none,
     * the first-row no-filter cell is checked and every indicator panel and child list is hidden.
     * In every case all three grids redraw. It returns early until all three grid adapters exist.
     */
    public final void refreshAdapters() {
        if ((levelOneAdapter == null) || (levelTwoAdapter == null) || (levelThreeAdapter == null)) {
            return;
        }
        int total = 0;
        if (checkedMap != null) {

            // total counts groups, not children: because of the break, a group with three ticks
            // adds one.
            for (Map.Entry<Integer, HashMap<Integer, Boolean>> entry : checkedMap.entrySet()) {
                if (entry != null) {
                    for (Map.Entry<Integer, Boolean> childEntry : entry.getValue().entrySet()) {
                        if (childEntry.getValue()) {
                            total++;
                            break;
                        }
                    }
                }

            }
        }
        if (total <= 0) {
            if (levelOneAdapter.getCheckStates() != null) {
                levelOneAdapter.getCheckStates().put(0, Boolean.TRUE);
            }
            levelOnePanel.setVisibility(View.INVISIBLE);
            levelTwoPanel.setVisibility(View.INVISIBLE);
            levelThreePanel.setVisibility(View.INVISIBLE);
            levelTwoRecycler.setVisibility(View.GONE);
            industryRecycler.setVisibility(View.GONE);
            levelThreeRecycler.setVisibility(View.GONE);

        }

        levelTwoAdapter.notifyDataSetChanged();
        levelOneAdapter.notifyDataSetChanged();
        levelThreeAdapter.notifyDataSetChanged();
    }

    /**
     * Gives contentPanel a bottom margin equal to the navigation-bar height when the device has
     * one. The cast requires contentPanel's parent to be a LinearLayout; any exception is printed
     * and the margin is left unchanged.
     */
    public final void applyNavigationBarMargin(int naviHeight) {
        try {
            int navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(this);
            if (NavigationBarUtil.hasNavigationBar(this)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentPanel.getLayoutParams();
                params.setMargins(0, 0, 0, navigationBarHeight);
                contentPanel.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns bean's stored codes into labels for the six filter rows, using the no-limit label when
     * a code has no name. Amount strings are shown divided by 10000 with integer division.
     */
    public final void showFilterSummaries() {
        try {
            String name;
            name = FilterOptions.findNameByCode(bean.getIndustryIds(), FilterOptions.getInstance().getIndustryOptions());
            industryValueText.setText(TextUtils.isEmpty(name) ? "不限" : name);
            name = FilterOptions.findNameByCode(bean.getContactType(), FilterOptions.loadWebContactDetailsOptions());
            contactValueText.setText(TextUtils.isEmpty(name) ? "不限" : name);
            name = FilterOptions.findNameByCode(bean.getFileTypes(), FilterOptions.loadWebAppendixOptions());
            fileValueText.setText(TextUtils.isEmpty(name) ? "不限" : name);
            name = FilterOptions.findNameByCode(bean.getTenderType(), FilterOptions.loadTenderEntTypeOptions());
            tenderValueText.setText(TextUtils.isEmpty(name) ? "不限" : name);

            // When both bounds are set, a bound of 0 is open. Start 500000 with end 0 gives 50万以上,
            // start 0 with end 2000000 gives 200万以内, and start 500000 with end 2000000 gives
            // 50万-200万. Both 0 gives the no-limit label.
            if (!TextUtils.isEmpty(bean.getStartBidAmount()) && !TextUtils.isEmpty(bean.getEndBidAmount())) {
                if (bean.getStartBidAmount().equals("0") || bean.getEndBidAmount().equals("0")) {
                    if (!bean.getStartBidAmount().equals("0")) {
                        bidValueText.setText(Integer.parseInt(bean.getStartBidAmount()) / 10000 + "万以上");
                    } else if (!bean.getEndBidAmount().equals("0")) {
                        bidValueText.setText(Integer.parseInt(bean.getEndBidAmount()) / 10000 + "万以内");
                    } else {
                        bidValueText.setText("不限");
                    }
                } else
                    bidValueText.setText(Integer.parseInt(bean.getStartBidAmount()) / 10000 + "万-" + Integer.parseInt(bean.getEndBidAmount()) / 10000 + "万");
            } else {
                // When only one bound is set, the non-empty, non-zero one decides the label, with
                // start checked first. Values under 10000 show as 0万 because of integer division.
                if (!TextUtils.isEmpty(bean.getStartBidAmount()) && !bean.getStartBidAmount().equals("0")) {
                    bidValueText.setText(Integer.parseInt(bean.getStartBidAmount()) / 10000 + "万以上");
                } else if (!TextUtils.isEmpty(bean.getEndBidAmount()) && !bean.getEndBidAmount().equals("0")) {
                    bidValueText.setText(Integer.parseInt(bean.getEndBidAmount()) / 10000 + "万以内");
                } else {
                    bidValueText.setText("不限");
                }
            }
            if (!TextUtils.isEmpty(bean.getStartBudgetAmount()) && !TextUtils.isEmpty(bean.getEndBudgetAmount())) {
                if (bean.getStartBudgetAmount().equals("0") || bean.getEndBudgetAmount().equals("0")) {
                    if (!bean.getStartBudgetAmount().equals("0")) {
                        budgetValueText.setText(Integer.parseInt(bean.getStartBudgetAmount()) / 10000 + "万以上");
                    } else if (!bean.getEndBudgetAmount().equals("0")) {
                        budgetValueText.setText(Integer.parseInt(bean.getEndBudgetAmount()) / 10000 + "万以内");
                    } else {
                        budgetValueText.setText("不限");
                    }
                } else
                    budgetValueText.setText(Integer.parseInt(bean.getStartBudgetAmount()) / 10000 + "万-" + Integer.parseInt(bean.getEndBudgetAmount()) / 10000 + "万");
            } else {
                if (!TextUtils.isEmpty(bean.getStartBudgetAmount()) && !bean.getStartBudgetAmount().equals("0")) {
                    budgetValueText.setText(Integer.parseInt(bean.getStartBudgetAmount()) / 10000 + "万以上");
                } else if (!TextUtils.isEmpty(bean.getEndBudgetAmount()) && !bean.getEndBudgetAmount().equals("0")) {
                    budgetValueText.setText(Integer.parseInt(bean.getEndBudgetAmount()) / 10000 + "万以内");
                } else {
                    budgetValueText.setText("不限");
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric or out-of-int-range amount throws above. The bid label is written
            // before the budget label, so a bad bid amount leaves the budget label untouched.
            e.printStackTrace();
        }
    }

    /**
     * Child list for the first row. A tick stores the map under currentLevel, sets first-row cell
     * currentLevel to whether any child is ticked, and clears cell 0 when one is. It then
     * refreshes the grids, writes bean and re-counts. It does nothing while levelOneAdapter is
     * null.
     */
    public final void setupLevelOneValues(RecyclerView recycler) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.setFlexWrap(1);
        recycler.setLayoutManager(layoutManager);
        levelOneValueAdapter = new KeywordValueChildAdapter(R.layout.item_search_key_words_checkbox, new ArrayList<>());
        levelOneValueAdapter.setSelectListener(new OnItemKeyValueListener() {
            @Override
            public void onClick(ExpandItem item, int position) {
                if (levelOneAdapter == null) {
                    return;
                }
                HashMap<Integer, Boolean> values = levelOneValueAdapter.getCheckBoxes();
                checkedMap.put(currentLevel, values);
                for (Map.Entry<Integer, Boolean> entry : values.entrySet()) {
                    if (entry.getValue()) {
                        levelOneAdapter.getCheckStates().put( currentLevel, entry.getValue());
                        levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
                        break;
                    } else {
                        levelOneAdapter.getCheckStates().put(currentLevel, entry.getValue());
                    }
                }

                refreshAdapters();
                levelOneAdapter.notifyDataSetChanged();
                saveProcessTypes();
            }
        });
        recycler.setAdapter(levelOneValueAdapter);
    }

    /**
     * Opens the child list for the first group after group 0 that has any ticked child, and sets
     * currentLevel to that group. The key picks the row: 1-3 the first, 4-7 the second, 8 and up
     * the third. When no such group exists, current stays 0 and no list is opened.
     */
    public final void restoreSelections() {
        int current = 0;
        // checkedMap.get(i) is read for each i from 0 up to size-1, so the keys must run without
        // gaps from 0. The restore passes keep this true by writing every group.
        for (int i = 0; i < checkedMap.size(); i++) {
            boolean checkAll = false;
            for (Map.Entry<Integer, Boolean> entry : checkedMap.get(i).entrySet()) {
                if (entry.getValue()) {
                    checkAll = true;
                    break;
                }
            }
            if (checkAll && i > 0) {
                current = i;
                break;
            }
        }

        currentLevel = current;
        HashMap<Integer, Boolean> boxes = checkedMap.get(current);

        // Only first-row keys 1-3 open a list; key 0 is the no-filter cell.
        if (current > 0 && current < 4 && levelOneAdapter != null) {
            showLevelOnePanel(current);
            if (boxes != null) {
                levelOneValueAdapter.setCheckBoxes(boxes);
            } else {
                levelOneValueAdapter.initCheckBoxes(FilterOptions.loadProcessTypeOptions(levelOneAdapter.getItem(current).getName()));
            }
            levelOneValueAdapter.setList(FilterOptions.loadProcessTypeOptions(levelOneAdapter.getItem(current).getName()));
            industryRecycler.setVisibility(View.VISIBLE);

        }
        if ((current >= 4) && (levelTwoAdapter != null) && (current < 8)) {
            int positionIndex = current - 4;
            showLevelTwoPanel(positionIndex);
            List<ExpandItem> list = FilterOptions.loadProcessTypeOptions(levelTwoAdapter.getItem(positionIndex).getName());
            if (levelTwoValueAdapter != null) {
                if (boxes != null) {
                    levelTwoValueAdapter.setCheckBoxes(boxes);
                } else {
                    levelTwoValueAdapter.initCheckBoxes(list);
                }
                levelTwoValueAdapter.setList(list);
            }
            levelTwoRecycler.setVisibility(View.VISIBLE);
        }
        if ((current >= 8) && (levelThreeAdapter != null)) {
            int posision = current - 8;
            showLevelThreePanel(posision);
            List<ExpandItem> list = FilterOptions.loadProcessTypeOptions(levelThreeAdapter.getItem(posision).getName());
            if (levelThreeValueAdapter != null) {
                if (boxes != null) {
                    levelThreeValueAdapter.setCheckBoxes(boxes);
                } else {
                    levelThreeValueAdapter.initCheckBoxes(list);
                }
                levelThreeValueAdapter.setList(list);
            }
            levelThreeRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-members see how many keywords they may add, with SUBSCRIBE_KEYWORD_COUNT shown in red
     * through Html.fromHtml; members see no tip. This also runs again after each successful count
     * request.
     */
    public final void updateFreeTip() {
        if (!GyApplication.instance.isUserMember()) {
            freeTipText.setText(Html.fromHtml("您可免费添加<font color='#FF2F2F'>" + SUBSCRIBE_KEYWORD_COUNT + "</font>个关键词"));
            freeTipText.setVisibility(View.VISIBLE);
        } else {
            freeTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the city picker with the current ids and names as extras keyed by the picker's simple
     * and canonical class names. The result comes back under SELECT_CITY_CODE.
     */
    public final void openCityPicker() {
        if (bean != null) {
            startActivityForResult(
                    new Intent(SubscribeAddInfoActivity.this, SelectSubscribeCityActivity.class).putExtra(SelectSubscribeCityActivity.class.getSimpleName(), bean.getCityIds()).putExtra(SelectSubscribeCityActivity.class.getCanonicalName(), bean.getCityNames()), SELECT_CITY_CODE);
        }
    }

    /**
     * Integer-divides an amount string by 10000: "1500000" gives "150" and "9999" gives "0".
     * Empty, null or non-numeric input throws NumberFormatException, which the callers catch.
     */
    public final @NonNull
    String toTenThousands(String value) throws Exception {
        return Integer.parseInt(value) / 10000 + "";
    }

    /**
     * Opens a bottom sheet of options for one filter. The type selects the field: 0 industry, 1
     * budget, 2 bid amount, 3 contact, 4 tender type, 5 files. Types 1 and 2 use show type 1 and
     * also pass the current bounds in units of ten thousand. The picked item goes to
     * applyFilterSelection.
     */
    public final void showFilterDialog(String title, int type, List<ExpandItem> data, String value) {
        BottomFlexListDialog dialog = new BottomFlexListDialog();
        dialog.setTitle(title);
        dialog.setDataList(data);
        if (type == 1 || type == 2) {
            dialog.setShowType(1);
            try {
                if (type == 1) {
                    // With no bounds saved, an empty current label falls back to the no-limit
                    // label. With a bound saved, the matched label is passed as it is, even when
                    // empty.
                    if (TextUtils.isEmpty(bean.getStartBudgetAmount()) && TextUtils.isEmpty(bean.getEndBudgetAmount())) {
                        dialog.setSelectText(TextUtils.isEmpty(value) ? "不限" : value);
                    } else
                        dialog.setSelectText(value);
                    // The start amount goes to setEndValue and the end amount to setMaxValue. An
                    // empty start string throws in toTenThousands, and the catch then skips
                    // setMaxValue as well.
                    dialog.setEndValue((toTenThousands(bean.getStartBudgetAmount())));
                    dialog.setMaxValue(toTenThousands(bean.getEndBudgetAmount()));

                } else {
                    if (TextUtils.isEmpty(bean.getStartBidAmount()) && TextUtils.isEmpty(bean.getEndBidAmount())) {
                        dialog.setSelectText(TextUtils.isEmpty(value) ? "不限" : value);
                    } else
                        dialog.setSelectText(value);
                    dialog.setEndValue(toTenThousands(bean.getStartBidAmount()));
                    dialog.setMaxValue(toTenThousands(bean.getEndBidAmount()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dialog.setSelectText(TextUtils.isEmpty(value) ? "不限" : value);
        }
        dialog.setItemClickListener(item -> applyFilterSelection(type, item));
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Ranges take getCode() as the start and getAllTitle() as the end; the other filters store getId(). The shown text
     * always comes from getName(). Ends with a fresh count request.
     */
    private void applyFilterSelection(int type, ExpandItem item) {
        if (type == 0) {
            try {
                bean.setIndustryIds(item.getId());
                industryValueText.setText(item.getName());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (1 == type) {
            bean.setStartBudgetAmount(item.getCode());
            bean.setEndBudgetAmount(item.getAllTitle());
            budgetValueText.setText(item.getName());
        } else if (2 == type) {
            bean.setStartBidAmount(item.getCode());
            bean.setEndBidAmount(item.getAllTitle());
            bidValueText.setText(item.getName());
        } else if (3 == type) {
            bean.setContactType(item.getId());
            contactValueText.setText(item.getName());
        } else if (4 == type) {
            bean.setTenderType(item.getId());
            tenderValueText.setText(item.getName());
        } else if (5 == type) {
            bean.setFileTypes(item.getId());
            fileValueText.setText(item.getName());
        }
        refreshSearchState();
    }

    private void onExcludeTypeChanged(RadioGroup group, int checkedId) {
        refreshSearchState();
    }

    /**
     * Handles a third-row tap like a second-row one, but under checkedMap key position+8, with
     * both other child lists closed.
     */
    private void onLevelThreeSelected(List<List<ExpandItem>> partition, BottomMultipleAdapter adapter, int position) {
        try {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", partition.get(partition.size() - 3).get(position).getName(), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLevelThreePanel(position);
        currentLevel = position + 8;
        industryRecycler.setVisibility(View.GONE);
        levelTwoRecycler.setVisibility(View.GONE);
        if (position == 0 && levelThreeAdapter.getItem(position).getId().equals("0")) {
            levelThreeRecycler.setVisibility(View.GONE);
        } else {
            levelThreeRecycler.setVisibility(View.VISIBLE);
        }
        HashMap<Integer, Boolean> boxes = checkedMap.get(currentLevel);
        if (boxes != null) {

            for (Map.Entry<Integer, Boolean> entry : boxes.entrySet()) {
                if (entry.getValue()) {
                    levelThreeAdapter.getCheckStates().put(position, entry.getValue());
                    break;
                } else {
                    levelThreeAdapter.getCheckStates().put(position, entry.getValue());
                }
            }
        } else {
            levelThreeAdapter.getCheckStates().put(position, Boolean.TRUE);
            if (levelOneAdapter != null) {
                levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
            }
        }

        if (levelThreeValueAdapter != null) {

            if (boxes != null) {
                levelThreeValueAdapter.setCheckBoxes(boxes);
            } else {
                levelThreeValueAdapter.initCheckBoxes(FilterOptions.loadProcessTypeOptions(levelThreeAdapter.getItem(position).getName()));
                checkedMap.put(currentLevel, levelThreeValueAdapter.getCheckBoxes());
            }
            levelThreeValueAdapter.setList(FilterOptions.loadProcessTypeOptions(levelThreeAdapter.getItem(position).getName()));
        }
        levelThreeAdapter.getCheckStates().put(position, Boolean.TRUE);
        if (levelOneAdapter != null) {
            levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
            levelOneAdapter.notifyDataSetChanged();
        }

        levelThreeAdapter.notifyDataSetChanged();
        saveProcessTypes();
    }

    /**
     * Opens the tapped first-row cell. Cell 0 is the no-filter choice: it unticks every child in
     * checkedMap and every other grid cell, so no process types remain saved. Any other cell uses
     * the checkedMap key equal to its position.
     */
    private void onLevelOneSelected(List<List<ExpandItem>> partition, BottomMultipleAdapter adapter, int position) {
        try {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", partition.get(partition.size() - 2).get(position).getName(), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLevelOnePanel(position);

        // First-row keys equal positions, so cell 2 stores under checkedMap key 2.
        currentLevel = position;
        HashMap<Integer, Boolean> boxes = checkedMap.get(currentLevel);
        levelTwoRecycler.setVisibility(View.GONE);
        levelThreeRecycler.setVisibility(View.GONE);

        if (position == 0 && levelOneAdapter.getItem(position).getId().equals("0")) {
            industryRecycler.setVisibility(View.GONE);
        } else {
            industryRecycler.setVisibility(View.VISIBLE);
        }

        // Cell 0 clears ticks in place rather than removing entries, so checkedMap keeps its keys
        // and saveProcessTypes simply finds nothing ticked.
        if (position == 0) {
            if (checkedMap != null) {

                for (Map.Entry<Integer, HashMap<Integer, Boolean>> entry : checkedMap.entrySet()) {
                    if (entry != null) {
                        for (Map.Entry<Integer, Boolean> childEntry : entry.getValue().entrySet()) {
                            childEntry.setValue(false);
                        }
                    }
                }
            }

            for (Map.Entry<Integer, Boolean> entry : levelOneAdapter.getCheckStates().entrySet()) {
                if (entry != null) {
                    if (entry.getKey() != 0) {
                        entry.setValue(false);
                    }
                }
            }
            if (levelTwoAdapter != null) {
                for (Map.Entry<Integer, Boolean> entry : levelTwoAdapter.getCheckStates().entrySet()) {
                    if (entry != null) {
                        entry.setValue(false);
                    }
                }
            }
            if (levelThreeAdapter != null) {
                for (Map.Entry<Integer, Boolean> entry : levelThreeAdapter.getCheckStates().entrySet()) {
                    if (entry != null) {
                        entry.setValue(false);
                    }
                }
            }

        } else {
            // For cells 1-3 with saved children, the cell mirrors whether any child is ticked.
            // With nothing saved, the no-filter cell is cleared.
            if (boxes != null) {
                for (Map.Entry<Integer, Boolean> entry : boxes.entrySet()) {
                    if (entry.getValue()) {
                        levelOneAdapter.getCheckStates().put(position, entry.getValue());
                        break;
                    } else {
                        levelOneAdapter.getCheckStates().put(position, entry.getValue());
                    }
                }
            } else {
                levelOneAdapter.getCheckStates().put(0, Boolean.FALSE);
            }
        }

        // A cell whose getId() is "0" gets no child list. "0" is also the saved process value that
        // means no filter.
        if (levelOneValueAdapter != null && !levelOneAdapter.getItem(position).getId().equals("0")) {
            if (boxes != null) {
                levelOneValueAdapter.setCheckBoxes(boxes);
            } else {
                levelOneValueAdapter.initCheckBoxes(FilterOptions.loadProcessTypeOptions(levelOneAdapter.getItem(position).getName()));
                checkedMap.put(currentLevel, levelOneValueAdapter.getCheckBoxes());
            }
            levelOneValueAdapter.setList(FilterOptions.loadProcessTypeOptions(levelOneAdapter.getItem(position).getName()));
        }

        // Every tapped cell, cell 0 included, ends checked.
        levelOneAdapter.getCheckStates().put(position, Boolean.TRUE);
        levelOneAdapter.notifyDataSetChanged();

        // The other rows redraw too, because cell 0 may have cleared them.
        if (levelTwoAdapter != null) {
            levelTwoAdapter.notifyDataSetChanged();
        }
        if (levelThreeAdapter != null) {
            levelThreeAdapter.notifyDataSetChanged();
        }

        // After a tap on cell 0, this writes empty process ids and names into bean, which submit
        // and count then send as "0".
        saveProcessTypes();
    }

    /**
     * Marks the open first-row cell with its indicator line and hides the other rows' panels. Cell
     * 0 has no list, so the whole panel hides. Cells 1 and 2 use the first and second lines, and
     * any higher position uses the third.
     */
    public final void showLevelOnePanel(int position) {
        levelTwoPanel.setVisibility(View.INVISIBLE);
        levelThreePanel.setVisibility(View.INVISIBLE);
        if (position == 0) {
            levelOnePanel.setVisibility(View.INVISIBLE);
            return;
        }
        levelOnePanel.setVisibility(View.VISIBLE);
        if (1 == position) {
            levelOneFirstView.setVisibility(View.VISIBLE);
            levelOneSecondView.setVisibility(View.INVISIBLE);
            levelOneThirdView.setVisibility(View.INVISIBLE);
        } else if (2 == position) {
            levelOneFirstView.setVisibility(View.INVISIBLE);
            levelOneSecondView.setVisibility(View.VISIBLE);
            levelOneThirdView.setVisibility(View.INVISIBLE);
        } else {
            levelOneFirstView.setVisibility(View.INVISIBLE);
            levelOneSecondView.setVisibility(View.INVISIBLE);
            levelOneThirdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the second-row panel with one of four lines: positions 0, 1 and 2 map to lines one to
     * three, and anything else to line four.
     */
    public final void showLevelTwoPanel(int position) {
        levelOnePanel.setVisibility(View.INVISIBLE);
        levelTwoPanel.setVisibility(View.VISIBLE);
        levelThreePanel.setVisibility(View.INVISIBLE);
        if (position == 0) {
            levelTwoFirstView.setVisibility(View.VISIBLE);
            levelTwoSecondView.setVisibility(View.INVISIBLE);
            levelTwoThirdView.setVisibility(View.INVISIBLE);
            levelTwoFourthView.setVisibility(View.INVISIBLE);
        } else if (1 == position) {
            levelTwoFirstView.setVisibility(View.INVISIBLE);
            levelTwoSecondView.setVisibility(View.VISIBLE);
            levelTwoThirdView.setVisibility(View.INVISIBLE);
            levelTwoFourthView.setVisibility(View.INVISIBLE);
        } else if (2 == position) {
            levelTwoFirstView.setVisibility(View.INVISIBLE);
            levelTwoSecondView.setVisibility(View.INVISIBLE);
            levelTwoThirdView.setVisibility(View.VISIBLE);
            levelTwoFourthView.setVisibility(View.INVISIBLE);
        } else {
            levelTwoFirstView.setVisibility(View.INVISIBLE);
            levelTwoSecondView.setVisibility(View.INVISIBLE);
            levelTwoThirdView.setVisibility(View.INVISIBLE);
            levelTwoFourthView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as showLevelTwoPanel for the third row, with positions 0-2 on lines one to three and
     * anything else on line four.
     */
    public final void showLevelThreePanel(int position) {
        levelOnePanel.setVisibility(View.INVISIBLE);
        levelTwoPanel.setVisibility(View.INVISIBLE);
        levelThreePanel.setVisibility(View.VISIBLE);
        if (position == 0) {
            levelThreeFirstView.setVisibility(View.VISIBLE);
            levelThreeSecondView.setVisibility(View.INVISIBLE);
            levelThreeThirdView.setVisibility(View.INVISIBLE);
            levelThreeFourthView.setVisibility(View.INVISIBLE);
        } else if (1 == position) {
            levelThreeFirstView.setVisibility(View.INVISIBLE);
            levelThreeSecondView.setVisibility(View.VISIBLE);
            levelThreeThirdView.setVisibility(View.INVISIBLE);
            levelThreeFourthView.setVisibility(View.INVISIBLE);
        } else if (2 == position) {
            levelThreeFirstView.setVisibility(View.INVISIBLE);
            levelThreeSecondView.setVisibility(View.INVISIBLE);
            levelThreeThirdView.setVisibility(View.VISIBLE);
            levelThreeFourthView.setVisibility(View.INVISIBLE);
        } else {
            levelThreeFirstView.setVisibility(View.INVISIBLE);
            levelThreeSecondView.setVisibility(View.INVISIBLE);
            levelThreeThirdView.setVisibility(View.INVISIBLE);
            levelThreeFourthView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flattens every ticked child in checkedMap into comma-separated ids and names on bean, in the
     * map's iteration order, then re-requests the count. Ticked children with empty names are
     * skipped.
     */
    public final void saveProcessTypes() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        try {
            List<List<ExpandItem>> groups = FilterOptions.loadProcessTypeGroups();
            for (Map.Entry<Integer, HashMap<Integer, Boolean>> entry : checkedMap.entrySet()) {
                if (entry != null) {
                    for (Map.Entry<Integer, Boolean> childEntry : entry.getValue().entrySet()) {
                        if (childEntry.getValue()) {
                            String name = groups.get(entry.getKey()).get(childEntry.getKey()).getName();
                            if (TextUtils.isEmpty(name)) {
                                continue;
                            }
                            // Names containing 全部 are left out unless they also contain one of the
                            // five listed words. For example, ticked children with ids 11 and 12
                            // and plain names give ids "11,12".
                            if (!name.contains("全部") || name.contains("预告") || name.contains("预测") || name.contains("拟建") || name.contains("拍卖") || name.contains("产权")) {
                                if (TextUtils.isEmpty(ids.toString())) {
                                    ids.append(groups.get(entry.getKey()).get(childEntry.getKey()).getId());
                                    names.append(name);
                                } else {
                                    ids.append(",").append(groups.get(entry.getKey()).get(childEntry.getKey()).getId());
                                    names.append(",").append(name);
                                }
                            }
                        }
                    }
                }
            }
            // An empty result is stored as an empty string; submitSubscribe and refreshSearchState
            // send "0" in that case.
            bean.setProcessTypes(ids.toString());
            bean.setProcessTypeNames(names.toString());
            refreshSearchState();
        } catch (Exception e) {
            // Any failure, such as a key with no matching group, leaves bean's previous process
            // ids in place.
            e.printStackTrace();
        }


    }

    /**
     * true hides the left toggle text and shows the special panel; false does the reverse.
     */
    public final void setSpecialVisible(boolean isLeft) {
        if (isLeft) {
            contentLeftPanel.setVisibility(View.GONE);
            specialPanel.setVisibility(View.VISIBLE);
        } else {
            contentLeftPanel.setVisibility(View.VISIBLE);
            specialPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps text unscaled. When the system font scale is above 1, the resources are updated with a
     * fresh Configuration whose font scale is 1. A scale of 1.3 renders at 1.0, while 0.85 is left
     * alone. This runs on every getResources call, including the drawable lookups in
     * refreshSearchState.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale > 1) {
            configuration = new Configuration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Dispatches every click registered in initViews by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.city_label_right:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "地区选择", ""));
                openCityPicker();
                break;

            // The cancel and add buttons are registered but have no action here.
            case R.id.btn_cancel:
            case R.id.btn_add:
                break;
            case R.id.btn_preview:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "推送预览", ""));
                // bean gets the typed keyword before the preview opens. Exclude words are copied
                // as typed, so an emptied field clears bean's earlier value.
                if (keywordInput.getText() != null) {
                    if (bean != null) {
                        bean.setKeyword(String.join(",", keywordInput.getText().toString()));
                        if (excludeWordsInput.getText() != null) {
                            bean.setExcludeWords(excludeWordsInput.getText().toString());
                        }

                        // The plan name travels in a separate extra keyed by the preview class's
                        // simple name and is read from the field, not from bean.
                        startActivity(new Intent(this, SubscribePreviewActivity.class).putExtra(SubscribeSetPageContent.class.getSimpleName(), bean).putExtra(SubscribePreviewActivity.class.getSimpleName(), planNameText.getText().toString()));
                    }
                }

                break;
            case R.id.btn_submit:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "立即订阅", ""));

                submitSubscribe();
                break;
            case R.id.push_setting_layout:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "推送设置", ""));

                // Request code 32 is matched in onActivityResult, which reloads the push settings
                // on return.
                startActivityForResult(
                        new Intent(SubscribeAddInfoActivity.this, SubscribeEmailActivity.class), 32);
                break;
            case R.id.help_text:
            case R.id.arrow_image:
                // Each tap rotates the arrow from 0 to 180 degrees over 200 ms, starting again
                // from 0.
                ObjectAnimator animation = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
                animation.setDuration(200);
                animation.start();
                break;
            case R.id.iv_guide:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "新手指引", ""));
                startActivity(new Intent(this, PhotoGuideActivity.class));
                break;
            // The modify view acts as the delete link: confirming the dialog calls
            // deleteSubscribe.
            case R.id.modify:
                // 删除
                DialogFactory.getInstance().showActionDialog("您确定要删除该订阅信息吗?", this, new DialogFactory.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteSubscribe();
                    }
                });
                break;
            // The left and right texts switch the special panel on and off through
            // setSpecialVisible.
            case R.id.left_text:
                setSpecialVisible(true);
                break;
            case R.id.right_text:
                setSpecialVisible(false);
                break;
            case R.id.industry_value:
                showFilterDialog("行业分类", 0, FilterOptions.getInstance().getIndustryOptions(), FilterOptions.findNameByCode(bean.getIndustryIds(), FilterOptions.getInstance().getIndustryOptions()));
                break;
            // A temporary item carries the saved bounds in the same code and allTitle slots that
            // applyFilterSelection writes, so matchName can find the label of the saved range.
            case R.id.budget_value:
                ExpandItem selectedBudget = new ExpandItem();
                selectedBudget.setCode(bean.getStartBudgetAmount());
                selectedBudget.setAllTitle(bean.getEndBudgetAmount());
                showFilterDialog("预算金额", 1, FilterOptions.loadWebBudgetAmountOptions(), FilterOptions.matchName(selectedBudget, FilterOptions.loadWebBudgetAmountOptions()));
                break;
            case R.id.bid_amount_value:
                ExpandItem selectedBid = new ExpandItem();
                selectedBid.setCode(bean.getStartBidAmount());
                selectedBid.setAllTitle(bean.getEndBidAmount());
                showFilterDialog("中标金额", 2, FilterOptions.loadWebBidAmountOptions(), FilterOptions.matchName(selectedBid, FilterOptions.loadWebBidAmountOptions()));
                break;
            case R.id.contact_value:
                showFilterDialog("联系方式", 3, FilterOptions.loadWebContactDetailsOptions(), FilterOptions.findNameByCode(bean.getContactType(), FilterOptions.loadWebContactDetailsOptions()));
                break;
            case R.id.tender_value:
                showFilterDialog("业主类型", 4, FilterOptions.loadTenderEntTypeOptions(), FilterOptions.findNameByCode(bean.getTenderType(), FilterOptions.loadTenderEntTypeOptions()));
                break;
            case R.id.file_value:
                showFilterDialog("有无附件", 5, FilterOptions.loadWebAppendixOptions(), FilterOptions.findNameByCode(bean.getFileTypes(), FilterOptions.loadWebAppendixOptions()));
                break;
            case R.id.iv_close:
                // Closing the tip hides it and stores true under show_subscribe_guide in the
                // default preferences.
                guideTipView.setVisibility(View.GONE);
                SpUtils.getDefault().putBoolean("show_subscribe_guide", true);
                break;
        }
    }

    /**
     * Sends bean plus the live field values. A plan with an id goes to the update endpoint;
     * otherwise it goes to the create endpoint with subscribeType 1. Nothing is sent without
     * keyword text. SubmitCallback closes the screen on success and offers the VIP screen on 100.
     */
    public final void submitSubscribe() {
        if (bean == null) {
            return;
        }
        // Parameters start from bean; several are then replaced by the live view state.
        HashMap<String, String> params = new HashMap<>();
        params.put("isFuzzyMatching", "" + bean.getIsFuzzyMatching());
        // This value is overwritten below by the title box, so the box, not bean, decides the
        // keyword type that is sent.
        params.put("keyWordType", "" + bean.getKeywordType());
        String keyword = null;
        params.put("dataFlag", "1");
        if (!TextUtils.isEmpty(bean.getCityIds())) {
            params.put("cityIds", bean.getCityIds());
        }
        String planName = this.planNameText.getText().toString();
        if (!TextUtils.isEmpty(planName)) {
            params.put("planName", planName + "");
        }
        if (!TextUtils.isEmpty(bean.getProcessTypes())) {
            params.put("bidProcessTypes", bean.getProcessTypes());
        } else {
            // With no process types saved, 0 is sent.
            params.put("bidProcessTypes", "0");
        }
        if (titleKeywordCheck.isChecked()) {
            params.put("keyWordType", "1");
        } else {
            params.put("keyWordType", "2");
        }

        // The exclude radio decides excludedWordType: 1 when yes is checked, 0 otherwise. bean's
        // value is used only when the radio isn't bound.
        if (excludeRadioYes != null) {
            params.put("excludedWordType", excludeRadioYes.isChecked() ? "1" : "0");
        } else {
            params.put("excludedWordType", "" + bean.getExcludedWordType());
        }
        // Exclude words come from the input at submit time, not from bean; empty exclude text
        // isn't sent at all.
        if (excludeWordsInput != null && excludeWordsInput.getText() != null && !TextUtils.isEmpty(excludeWordsInput.getText().toString())) {
            params.put("excludeWords", excludeWordsInput.getText().toString());
        }
        if (!TextUtils.isEmpty(bean.getIndustryIds())) {
            params.put("industryClassIds", bean.getIndustryIds() + "");
        }
        if (!TextUtils.isEmpty(bean.getStartBidAmount())) {
            params.put("startBidAmount", bean.getStartBidAmount());
        }
        if (!TextUtils.isEmpty(bean.getEndBidAmount())) {
            params.put("endBidAmount", bean.getEndBidAmount());
        }
        if (!TextUtils.isEmpty(bean.getStartBudgetAmount())) {
            params.put("startBudgetAmount", bean.getStartBudgetAmount());
        }
        if (!TextUtils.isEmpty(bean.getEndBudgetAmount())) {
            params.put("endBudgetAmount", bean.getEndBudgetAmount());
        }
        if (!TextUtils.isEmpty(bean.getContactType())) {
            params.put("contactType", bean.getContactType());
        }
        if (!TextUtils.isEmpty(bean.getTenderType())) {
            params.put("tenderType", bean.getTenderType());
        }
        if (!TextUtils.isEmpty(bean.getFileTypes())) {
            params.put("fileTypes", bean.getFileTypes());
        }
        if (!TextUtils.isEmpty(bean.getFileTypes())) {
            params.put("fileTypes", bean.getFileTypes());
        }
        // keyword stays null when the field is unbound. TextUtils.isEmpty treats null as empty, so
        // the checks below cover that case as well.
        if (keywordInput != null && keywordInput.getText() != null) {
            keyword = keywordInput.getText().toString();
        }
        if (!TextUtils.isEmpty(bean.getId())) {
            params.put("id", bean.getId());
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(this, "请添加至少一个关键词！");
                return;
            }
            params.put("keyWord", keyword);
            // StringUtils.toParamArray turns the map into the pair array that ApiRequest takes.
            ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeUpdateNew", StringUtils.toParamArray(params));
            OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new
                    SubmitCallback(this));
        } else {
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(this, "请添加至少一个关键词！");
                return;
            }
            params.put("keyWord", keyword);
            params.put("subscribeType", "1");
            ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeNew", StringUtils.toParamArray(params));
            OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new
                    SubmitCallback(this));
        }

    }

    /**
     * Updates the submit state from the keyword field. When there is keyword text, it asks the
     * server for a preview count using bean's filters plus the live keyword and exclude fields.
     * With an empty keyword, the label greys out, the count hides, submit is disabled and no
     * request is sent. It returns at once while keywordInput is unbound.
     */
    public final void refreshSearchState() {
        if (keywordInput == null || keywordInput.getText() == null) {
            return;
        }
        if (!TextUtils.isEmpty(keywordInput.getText().toString())) {
            Drawable drawable = getResources().getDrawable(R.drawable.arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            labelText.setCompoundDrawables(null, null, drawable, null);
            previewButton.setBackgroundResource(R.drawable.shape_btn_blue_radius5_bg);
            labelText.setTextColor(Color.parseColor("#0284FF"));
            submitButton.setEnabled(true);
            HashMap<String, String> params = new HashMap<>();
            String keyword = null;

            // Several keys differ from submitSubscribe's: bidProcessIds, bidIndustryClassIds,
            // contactTypes, tenderTypes and subscribeId are used here, and keyWordType comes from
            // bean rather than the title box.
            if (!TextUtils.isEmpty(bean.getProcessIds())) {
                params.put("bidProcessIds", bean.getProcessIds());
            }

            if (!TextUtils.isEmpty(bean.getCityIds())) {
                params.put("cityIds", bean.getCityIds());
            }

            params.put("isFuzzyMatching", "" + bean.getIsFuzzyMatching());

            if (!TextUtils.isEmpty(bean.getProcessTypes())) {
                params.put("bidProcessTypes", bean.getProcessTypes());
            } else {
                params.put("bidProcessTypes", "0");
            }
            if (keywordInput.getText() != null) {
                keyword = keywordInput.getText().toString();
            }
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyWord", keyword);
            }
            // timeType is fixed at 3 for every count request.
            params.put("timeType", "3");
            params.put("keyWordType", "" + bean.getKeywordType());

            if (excludeRadioYes != null) {
                params.put("excludedWordType", excludeRadioYes.isChecked() ? "1" : "0");
            } else {
                params.put("excludedWordType", "" + bean.getExcludedWordType());
            }
            params.put("dataFlag", "1");
            if (!TextUtils.isEmpty(bean.getId())) {
                params.put("subscribeId", bean.getId());
            }
            if (excludeWordsInput != null && excludeWordsInput.getText() != null && !TextUtils.isEmpty(excludeWordsInput.getText().toString())) {
                params.put("excludeWords", excludeWordsInput.getText().toString());
            }
            if (!TextUtils.isEmpty(bean.getIndustryIds())) {
                params.put("bidIndustryClassIds", bean.getIndustryIds() + "");
            }
            if (!TextUtils.isEmpty(bean.getStartBidAmount())) {
                params.put("startBidAmount", bean.getStartBidAmount());
            }
            if (!TextUtils.isEmpty(bean.getEndBidAmount())) {
                params.put("endBidAmount", bean.getEndBidAmount());
            }
            if (!TextUtils.isEmpty(bean.getStartBudgetAmount())) {
                params.put("startBudgetAmount", bean.getStartBudgetAmount());
            }
            if (!TextUtils.isEmpty(bean.getEndBudgetAmount())) {
                params.put("endBudgetAmount", bean.getEndBudgetAmount());
            }
            if (!TextUtils.isEmpty(bean.getContactType())) {
                params.put("contactTypes", bean.getContactType());
            }
            if (!TextUtils.isEmpty(bean.getTenderType())) {
                params.put("tenderTypes", bean.getTenderType());
            }
            if (!TextUtils.isEmpty(bean.getFileTypes())) {
                params.put("fileTypes", bean.getFileTypes());
            }

            ApiRequest apiRequest = new ApiRequest("/jrzb-search/api/dataSearch/getSubscribeAllInfoListPreviewNum", StringUtils.toParamArray(params));
            OkHttpUtils.postString()
                    .url(apiRequest.url)
                    .content(apiRequest.body)
                    .tag(this)
                    .build()
                    .execute(new NetCallback<CountRoot>() {
                        @Override
                        public void onSuccess(CountRoot result, int code) {
                            // A successful count also refreshes the free-keyword tip, then shows
                            // the total from the response in red.
                            updateFreeTip();
                            previewCountText.setText(Html.fromHtml("近30日共<font color='#FF2F2F'>" + result.getJsonContent().getTotalStr() + "</font>条数据"));
                            previewCountText.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onFail(String errMsg) {
                            // On failure, the previous count text stays as it was.
                            LogUtil.logError(errMsg);
                        }
                    });
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_not_allow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            labelText.setCompoundDrawables(null, null, drawable, null);
            labelText.setTextColor(Color.parseColor("#868686"));
            previewButton.setBackgroundResource(R.drawable.shape_btn_blue_radius5_bg);
            previewCountText.setVisibility(View.GONE);
            submitButton.setEnabled(false);
        }
    }

    /**
     * A city result updates bean, the cityId and cityName fields and the label, then re-counts; a
     * cancelled pick or missing data changes nothing. Returning from push settings reloads them
     * whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CITY_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                if (this.bean != null) {
                    bean.setCityIds(data.getStringExtra("CITY_ID"));
                    bean.setCityNames(data.getStringExtra("CITY_NAME"));
                }
                this.cityId = data.getStringExtra("CITY_ID");
                this.cityName = data.getStringExtra("CITY_NAME");
                cityText.setText(data.getStringExtra("CITY_NAME"));
                refreshSearchState();
            }
        }
        if (requestCode == 32) {
            loadPushSettings();
        }
    }

    /**
     * Keeps two box groups exclusive and mirrors the choice into bean: keyword type (content 2,
     * title 1) and matching mode (exact 0, smart 1, recommend 2). The isPressed guard skips
     * changes made in code, so the setChecked calls here and in initSubscribeData neither loop nor
     * log.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.chk_content_keyword) {
            if (buttonView.isPressed()) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "关键词检索内容", "全文"));
                if (isChecked) {
                    titleKeywordCheck.setChecked(false);
                    if (bean != null) {
                        bean.setKeywordType(2);
                        refreshSearchState();
                    }

                } else {
                    // Unticking the ticked box re-ticks it, so a tap never leaves the group empty.
                    fuzzyKeywordCheck.setChecked(true);
                }
            }
        } else if (buttonView.getId() == R.id.chk_title_keyword) {
            if (buttonView.isPressed()) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "关键词检索内容", "标题"));
                if (isChecked) {
                    fuzzyKeywordCheck.setChecked(false);
                    if (bean != null) {
                        bean.setKeywordType(1);
                        refreshSearchState();
                    }

                } else {
                    titleKeywordCheck.setChecked(true);
                }
            }
        } else if (buttonView.getId() == R.id.chk_exact_match) {
            if (buttonView.isPressed()) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "关键词匹配方式", "精准"));
                if (isChecked) {
                    smartMatchCheck.setChecked(false);
                    recommendCheck.setChecked(false);
                    if (bean != null) {
                        bean.setIsFuzzyMatching(0);
                        refreshSearchState();
                    }
                } else {
                    exactMatchCheck.setChecked(true);
                }
            }
        } else if (buttonView.getId() == R.id.chk_smart_match) {
            if (buttonView.isPressed()) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "关键词匹配方式", "智能"));
                if (isChecked) {
                    exactMatchCheck.setChecked(false);
                    recommendCheck.setChecked(false);
                    if (bean != null) {
                        bean.setIsFuzzyMatching(1);
                        refreshSearchState();
                    }
                } else {
                    smartMatchCheck.setChecked(true);
                }
            }
        } else if (buttonView.getId() == R.id.chk_recommend_match) {
            if (buttonView.isPressed()) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "订阅-添加订阅", "关键词匹配方式", "推荐"));
                if (isChecked) {
                    exactMatchCheck.setChecked(false);
                    smartMatchCheck.setChecked(false);
                    if (bean != null) {
                        bean.setIsFuzzyMatching(2);
                        refreshSearchState();
                    }
                } else {
                    recommendCheck.setChecked(true);
                }
            }
        }
    }

    public SubscribeSetPageContent getSetPageContent() {
        return bean;
    }

    /**
     * Fetches the push-setting list for pushType 0. The loading dialog is shown before the request
     * and dismissed after it, and failures are ignored.
     */
    public final void loadPushSettings() {
        ApiRequest pushSettings = new ApiRequest("/jrzb-behavior/api/pushnew/getUserPushSetList", new String[][]{{"pushType", "0"}});
        OkHttpUtils.postString()
                .url(pushSettings.url)
                .content(pushSettings.body)
                .tag(SubscribeAddInfoActivity.this)
                .build()
                .execute(new NetCallback<SubscribeEmail>() {
                    @Override
                    public void onSuccess(SubscribeEmail result, int code) {
                        List<SubscribeEmail.PageContentDTO> pushData = result.getPageContent();
                        if (pushData != null && pushData.size() > 0) {
                            for (int i = 0; i < pushData.size(); i++) {
                                if (pushData.get(i).getPushType() == 3 && pushData.get(i).isIsUse()) {
                                    GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
                                    GyApplication.instance.getUserInfo().getIsBindWxAccountUser();
                                } else if (pushData.get(i).getPushType() == 1) {
                                    pushData.get(i).isIsUse();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                    }

                    @Override
                    public void onBefore(Request request, int pageNum) {
                        super.onBefore(request, pageNum);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int pageNum) {
                        super.onAfter(pageNum);
                        dimissLoadingDialog();
                    }

                });
    }

    /**
     * In edit mode the back key asks for confirmation, and only the dialog's confirm finishes the
     * screen; super is not called for that key. New plans and other keys go to super. The
     * on-screen back button finishes without asking.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                DialogFactory.getInstance().showActionDialog("确定放弃刚才的修改方案？", this, new DialogFactory.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only plans with an id can be deleted. Success closes the screen with RESULT_OK; failure
     * toasts the server message.
     */
    public final void deleteSubscribe() {
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/subscribenew/deleteUserSubscribe", new String[][]{{"id", "" + bean.getId()}});
            OkHttpUtils.postString().url(apiRequest.url)
                    .content(apiRequest.body).build().execute(new SimpleSubmitCallback(this));
        }
    }
}
