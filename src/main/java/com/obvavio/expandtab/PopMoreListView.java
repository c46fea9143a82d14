/*
 * Builds a filter panel from an inflated layout, with radio buttons for search scope, match mode,
 * display mode and exclude scope, chip-style RecyclerView lists of ExpandItem options, min/max
 * amount fields, and an exclude-keyword list capped at ten. User changes funnel into
 * dispatchSelection, which reads the current state of all controls and adapters and reports it in
 * one FilterCallback.onFilterChanged call. Many handlers also send a PairSelectListener a
 * label/value pair describing the single change. Construction runs initViews, which wires every
 * adapter. setDataSource must follow to swap in option lists and supply the callback; until then
 * dispatchSelection reports nothing.
 */
package com.obvavio.expandtab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PairSelectListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the confirm, reset and add-exclude buttons, and as the
 * checked-change listener for the seven scope, match and display radio buttons.
 */
public class PopMoreListView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the whole filter state on every change: searchContentType is 1 when title scope is
     * checked, else 0. matchType is 2 for recommend, 1 for vague, 0 for accurate. displayType is 1
     * for simple, else 2. excludedLocateType is 1 when exclude-title is checked, else 0.
     * excludeKeywords is comma-joined, or null when there are none.
     */
    public interface FilterCallback {
        void onFilterChanged(int searchContentType, int matchType, ExpandItem winItem, ExpandItem budgetItem,
                            String industryId, String contactWayId, String annexId, int displayType,
                            String excludeKeywords, ExpandItem ownerItem, ExpandItem productTypeItem,
                            ExpandItem deadlineItem, int excludedLocateType);
    }
    /**
     * Assigned only by setDataSource; while null, dispatchSelection returns before reporting
     * anything.
     */
    public FilterCallback filterCallback;
    /**
     * Read only during construction, by initViews and setupDeadlineList. Changing it later does
     * not re-show or re-hide the win and deadline sections.
     */
    public int layoutType = 0;
    public TextView count_view;
    public int searchType = 0;
    /**
     * Set by setMatchType, where 0, 1 and 2 stand for accurate, vague and recommend.
     */
    public int searchModeType = 1;
    public RadioButton rb_title;
    public RadioButton rb_content;
    public RadioButton rb_vague;
    public RadioButton rb_accurate;
    public RadioButton rb_recommend;
    public ItemAdapter annexAdapter;
    public ItemAdapter ownerAdapter;
    public ItemAdapter productAdapter;
    public ItemAdapter deadlineAdapter;
    public RecyclerView annex_recycler_view;
    public String selectedText = "模糊";
    /**
     * Initialized before the constructor body runs initViews, so the panel starts with the simple
     * radio button checked; 1 means simple, 2 means detailed.
     */
    public int displayType = 1;
    public RadioButton rb_simple;
    public RadioButton rb_detailed;
    public NestedScrollView scrollView;
    /**
     * Adapters are created over these initial empty lists; setDataSource later replaces both the
     * field and the adapter's list.
     */
    public List<ExpandItem> budgetLists = new ArrayList<>();
    public ItemAdapter budgetAdapter;
    public List<ExpandItem> winLists = new ArrayList<>();

    public List<ExpandItem> ownerLists = new ArrayList<>();
    public List<ExpandItem> productLists = new ArrayList<>();
    public List<ExpandItem> deadlineLists = new ArrayList<>();
    public List<ExpandItem> contactLists = new ArrayList<>();
    public List<ExpandItem> annexLists = new ArrayList<>();
    public ItemAdapter winAdapter;
    public List<ExpandItem> industryLists = new ArrayList<>();
    public ItemAdapter industryAdapter;
    public ItemAdapter contactAdapter;
    public RecyclerView contact_recycler_view;
    public PairSelectListener pairSelectListener;
    public RadioButton rb_exclude_title;
    public RadioButton rb_exclude_content;
    public TextView tv_exclude_count;
    public AppCompatEditText et_exclude_keyword;
    public Button btn_exclude_keyword;
    public RecyclerView exclude_recycler_view;
    /**
     * Shared by the exclude adapter, computeSpanSize and dispatchSelection. addExcludeKeyword
     * keeps it at ten entries at most, each non-empty and distinct from the others.
     */
    public ArrayList<String> excludeKeywordList = new ArrayList<>();
    public ExcludeKeywordAdapter excludeKeywordAdapter;
    public View ll_input_exclude;
    public ExpandPopTabView expandPopTabView;
    /**
     * Compared against new exclude words by isConflictWithQuery, so it should be set before the
     * user adds exclude words.
     */
    public String search_query_keyword;
    /**
     * Kept for dpToPx and scrollOnKeyboardShow; the keyboard-scroll behaviour works only when this
     * is an Activity.
     */
    public Context context;

    /**
     * Each constructor stores context and runs initViews, so every view field and adapter exists
     * once construction returns.
     */
    public PopMoreListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public PopMoreListView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }
    /**
     * layoutType is assigned before initViews because initViews decides which sections to hide
     * from it.
     */
    public PopMoreListView(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
        this.context = context;
        initViews(context);
    }

    public PopMoreListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    /**
     * FOCUS_DOWN scrolls to the end of the content; addExcludeKeyword posts this call so it runs
     * after the current message, once the new chip is queued.
     */
    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Ignores which button was checked; dispatchSelection reads rb_exclude_title's state itself.
     */
    private void onExcludeTypeChecked(RadioGroup group, int checkedId) {
        dispatchSelection();
    }

    /**
     * Reports the full state first, then sends the pair event only when the adapter holds a
     * selection and a listener is set.
     */
    private void onDeadlineItemClick(View view) {
        dispatchSelection();
        if (deadlineAdapter.getSelectedItem() != null && pairSelectListener != null) {
            pairSelectListener.onPairSelected("截至时间", deadlineAdapter.getSelectedItem().getName());
        }
    }

    /**
     * position is the adapter position of the tapped chip. The same list instance is handed back
     * to the adapter, and updateExcludeHeader re-shows the input row below ten words and
     * dispatches the new state.
     */
    private void removeExcludeKeyword(int position) {
        excludeKeywordList.remove(position);
        excludeKeywordAdapter.setItems(excludeKeywordList);
        updateExcludeHeader();
    }

    /**
     * Lays the deadline options out as a left-aligned flex row. The list and its title are shown
     * only for layoutType 0 or 1 and are hidden otherwise.
     */
    public final void setupDeadlineList() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        RecyclerView deadline_recycler_view = findViewById(R.id.recycler_view_deadline);
        TextView tv_deadline_name = findViewById(R.id.tv_deadline_name);
        deadlineAdapter = new ItemAdapter(R.layout.list_select_item,deadlineLists);
        deadlineAdapter.setClickListener(v->onDeadlineItemClick(v));
        deadline_recycler_view.setLayoutManager(manager);
        deadline_recycler_view.setAdapter(deadlineAdapter);
        if (layoutType == 0 || layoutType == 1){
            deadline_recycler_view.setVisibility(VISIBLE);
            tv_deadline_name.setVisibility(VISIBLE);
        }else {
            deadline_recycler_view.setVisibility(GONE);
            tv_deadline_name.setVisibility(GONE);
        }
    }

    /**
     * Wires the owner option chips the same way as the deadline ones, but they are never hidden by
     * layoutType.
     */
    public final void setupOwnerList() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        RecyclerView owner_recycler_view = findViewById(R.id.recycler_view_ownner);
        ownerAdapter = new ItemAdapter(R.layout.list_select_item,ownerLists);
        // A chip tap first reports the full state, then names the chosen option to the pair
        // listener if one is selected.
        ownerAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection();
                if (ownerAdapter.getSelectedItem() != null) {
                    if (pairSelectListener != null){
                        pairSelectListener.onPairSelected("业主类型",ownerAdapter.getSelectedItem().getName());
                    }
                }
            }
        });
        owner_recycler_view.setLayoutManager(manager);
        owner_recycler_view.setAdapter(ownerAdapter);
    }

    /**
     * Same wiring as setupOwnerList, for the product option chips.
     */
    public final void setupProductList() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        RecyclerView product_recycler_view = findViewById(R.id.recycler_view_product);
        productAdapter = new ItemAdapter(R.layout.list_select_item,productLists);
        productAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection();
                if (productAdapter.getSelectedItem() != null) {
                    if (pairSelectListener != null){
                        pairSelectListener.onPairSelected("产品类型",productAdapter.getSelectedItem().getName());
                    }
                }
            }
        });
        product_recycler_view.setLayoutManager(manager);
        product_recycler_view.setAdapter(productAdapter);
    }

    /**
     * Uses a 16-span grid and lets computeSpanSize decide each chip's width in spans, so short
     * words pack several to a row.
     */
    public final void setupExcludeList() {
        excludeKeywordAdapter = new ExcludeKeywordAdapter(excludeKeywordList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 16);
        exclude_recycler_view.setLayoutManager(manager);
        exclude_recycler_view.setAdapter(excludeKeywordAdapter);
        // Tapping a chip removes that word, which also re-dispatches the filter state.
        excludeKeywordAdapter.setOnItemClickListener(this::removeExcludeKeyword);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return computeSpanSize(position, excludeKeywordList);
            }
        });
    }

    /**
     * Only exact whole-string equality counts as a conflict. For example, query "abc" with word
     * "b" passes, while query "abc" with word "abc" shows a toast and returns true. An empty word
     * or an empty query always passes.
     */
    public final boolean isConflictWithQuery(String search_query_keyword, String newKeyword) {
        if (TextUtils.isEmpty(newKeyword)) {
            return false;
        }
        if (TextUtils.isEmpty(search_query_keyword)) {
            return false;
        }
        if (search_query_keyword.equals(newKeyword)) {
            Toast.makeText(getContext(), "排除词不能在搜索词中!", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive comparison against each stored word; a match shows a toast as a side
     * effect and returns true. An empty word returns false without scanning the list.
     */
    public final boolean isDuplicateExclude(ArrayList<String> excludeWordList, String newWord) {
        if (TextUtils.isEmpty(newWord)) return false;
        if (excludeWordList != null && excludeWordList.size() > 0) {
            for (int i = 0; i < excludeWordList.size(); ++i) {
                if (newWord.equals(excludeWordList.get(i))) {
                    Toast.makeText(getContext(), "关键词不可重复添加!", Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Call after construction. It rebinds every option adapter to the given lists and stores the
     * callback and tab view, enabling dispatchSelection and the confirm button's onConfirm call.
     */
    public void setDataSource(List<ExpandItem> budgetLists, List<ExpandItem> winLists, List<ExpandItem> industryLists, List<ExpandItem> contactLists, List<ExpandItem> annexLists, List<ExpandItem> ownerLists, List<ExpandItem> productLists, List<ExpandItem> deadlineLists, ExpandPopTabView expandPopTabView, FilterCallback callback) {
        this.winLists = winLists;
        this.budgetLists = budgetLists;
        this.industryLists = industryLists;
        this.annexLists = annexLists;
        this.contactLists = contactLists;
        this.productLists = productLists;
        this.deadlineLists = deadlineLists;
        winAdapter.setList(winLists);
        budgetAdapter.setList(budgetLists);
        industryAdapter.setList(industryLists);
        contactAdapter.setList(contactLists);
        annexAdapter.setList(annexLists);
        ownerAdapter.setList(ownerLists);
        productAdapter.setList(productLists);
        deadlineAdapter.setList(deadlineLists);
        this.filterCallback = callback;
        this.expandPopTabView = expandPopTabView;
    }

    /**
     * Returns a width out of the grid's 16 spans from the word's length: empty gives 0, 16 or more
     * characters gives a full row, 2 or fewer gives length+2, and otherwise length+1. For example,
     * "ab" takes 4 spans, so four such words fill a row; "abcde" takes 6; a 20-character word
     * takes 16.
     */
    public final int computeSpanSize(int position, ArrayList<String> excludeWords) {
        if (TextUtils.isEmpty(excludeWords.get(position))) {
            return 0;
        }
        if (excludeWords.get(position).length() >= 16) {
            return 16;
        }
        if (excludeWords.get(position).length() <= 2) {
            return excludeWords.get(position).length() + 2;
        }
        return excludeWords.get(position).length() + 1;
    }

    /**
     * Wraps the count in an HTML font tag so Html.fromHtml renders it in red; a null or empty
     * count is displayed as 0.
     */
    public void showFilteredCount(String filterCount) {
        if (!TextUtils.isEmpty(filterCount)) {
            String countTitle = "已为您筛选出<font color='#FF0000'>" + filterCount + "</font>条数据";
            count_view.setText(Html.fromHtml(countTitle));
        } else {
            String countTitle = "已为您筛选出<font color='#FF0000'>0</font>条数据";
            count_view.setText(Html.fromHtml(countTitle));
        }
    }

    /**
     * Shows the current count out of ten, hides the input row once ten words are stored so no more
     * can be typed, and then dispatches so the callback sees the new list.
     */
    public final void updateExcludeHeader() {
        String title = "排除词(" + excludeKeywordList.size() + "/" + "10" + ")";
        tv_exclude_count.setText(Html.fromHtml(title));
        if (ll_input_exclude != null) {
            if (excludeKeywordList.size() >= 10) {
                ll_input_exclude.setVisibility(GONE);
            } else {
                ll_input_exclude.setVisibility(VISIBLE);
            }
            if (excludeKeywordList.size() >= 10) {
                ll_input_exclude.setVisibility(GONE);
            } else {
                ll_input_exclude.setVisibility(VISIBLE);
            }
        }
        dispatchSelection();
    }

    public String getQueryKeyword() {
        return search_query_keyword;
    }

    /**
     * isPressed is true only for a user touch, so the setChecked calls made here, and those from
     * reset, setMatchType and setShowType, do not re-enter this branch. That keeps programmatic
     * changes from emitting pair events or extra dispatches.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(compoundButton.isPressed()){
            // Each branch checks the tapped button and unchecks its siblings itself, so exactly
            // one button per group stays checked, then names the choice to the pair listener.
            if (R.id.rb_title == compoundButton.getId()){
                rb_title.setChecked(true);
                rb_content.setChecked(false);
                if (pairSelectListener != null){
                    pairSelectListener.onPairSelected("检索内容",rb_title.getText().toString());
                }
            }else if (R.id.rb_content == compoundButton.getId()){
                rb_content.setChecked(true);
                rb_title.setChecked(false);
                if (pairSelectListener != null){
                    pairSelectListener.onPairSelected("检索内容",rb_content.getText().toString());
                }
            }else if (R.id.rb_accurate == compoundButton.getId()){
                rb_accurate.setChecked(true);
                rb_recommend.setChecked(false);
                rb_vague.setChecked(false);
                if (pairSelectListener != null){
                    pairSelectListener.onPairSelected("匹配方式",rb_accurate.getText().toString());
                }
            }else if (R.id.rb_vague == compoundButton.getId()){
                rb_accurate.setChecked(false);
                rb_recommend.setChecked(false);
                rb_vague.setChecked(true);
                if (pairSelectListener != null){
                    pairSelectListener.onPairSelected("匹配方式",rb_vague.getText().toString());
                }
            }else if (R.id.rb_recommend == compoundButton.getId()){
                rb_accurate.setChecked(false);
                rb_vague.setChecked(false);
                rb_recommend.setChecked(true);
                if (pairSelectListener != null){
                    pairSelectListener.onPairSelected("匹配方式",rb_recommend.getText().toString());
                }
            }else if (R.id.rb_simple == compoundButton.getId()){
                rb_simple.setChecked(true);
                rb_detailed.setChecked(false);
                if (pairSelectListener != null){
                    pairSelectListener.onPairSelected("显示方式",rb_simple.getText().toString());
                }
            }else if (R.id.rb_detailed == compoundButton.getId()){
                rb_simple.setChecked(false);
                rb_detailed.setChecked(true);
                if (pairSelectListener != null){
                    pairSelectListener.onPairSelected("显示方式",rb_detailed.getText().toString());
                }
            }
            // One dispatch per user tap, whichever button it was.
            dispatchSelection();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm sends an empty-valued pair event, then tells the tab view to confirm if
        // setDataSource supplied one.
        if (id == R.id.btn_sure) {
            if (pairSelectListener != null){
                pairSelectListener.onPairSelected("确定","");
            }
            if (expandPopTabView != null){
                expandPopTabView.onConfirm();
            }
        }else if (id == R.id.btn_reset) {
            if (pairSelectListener != null){
                pairSelectListener.onPairSelected("重置","");
            }
            rb_content.setChecked(true);
            rb_recommend.setChecked(true);
            rb_detailed.setChecked(true);
            rb_exclude_title.setChecked(true);
            rb_exclude_content.setChecked(false);
            // Each list's selection goes back to its first item, and one dispatch reports the
            // result. Exclude words are left as they are.
            if (contactAdapter != null && annexAdapter != null && budgetAdapter != null && winAdapter != null && industryAdapter != null) {
                contactAdapter.setSelectText("不限");
                contactAdapter.setSelectedItem((contactAdapter.getItem(0)));
                contactAdapter.notifyDataSetChanged();

                annexAdapter.setSelectText("不限");
                annexAdapter.setSelectedItem((annexAdapter.getItem(0)));
                annexAdapter.notifyDataSetChanged();

                budgetAdapter.setSelectText("不限");
                budgetAdapter.setSelectedItem(budgetAdapter.getItem(0));
                budgetAdapter.notifyDataSetChanged();

                winAdapter.setSelectText("不限");
                winAdapter.setSelectedItem(winAdapter.getItem(0));
                winAdapter.notifyDataSetChanged();

                industryAdapter.setSelectText("不限");
                industryAdapter.setSelectedItem(industryAdapter.getItem(0));
                industryAdapter.notifyDataSetChanged();

                if (ownerAdapter != null){
                    ownerAdapter.setSelectText("不限");
                    ownerAdapter.setSelectedItem(ownerAdapter.getItem(0));
                    ownerAdapter.notifyDataSetChanged();
                }

                if (productAdapter != null){
                    productAdapter.setSelectText("不限");
                    productAdapter.setSelectedItem(productAdapter.getItem(0));
                    productAdapter.notifyDataSetChanged();
                }

                if (deadlineAdapter != null){
                    deadlineAdapter.setSelectText("不限");
                    deadlineAdapter.setSelectedItem(deadlineAdapter.getItem(0));
                    deadlineAdapter.notifyDataSetChanged();
                }

                dispatchSelection();
            }
        }else if (id == R.id.btn_exclude_keyword){
            String keyword = et_exclude_keyword.getText().toString().trim();
            addExcludeKeyword(keyword);
            if (et_exclude_keyword!=null && getContext() != null){
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null){
                        imm.hideSoftInputFromWindow(et_exclude_keyword.getWindowToken(), 0);
                    }
            }
        }
    }

    /**
     * Checks run in this order: the ten-word cap, then empty input or missing adapter, duplicate,
     * and conflict with the query. Hitting the cap shows a toast and returns early, so the typed
     * text stays in the field. Every other path clears the field, refreshes the header (which
     * dispatches) and scrolls to the bottom.
     */
    public final void addExcludeKeyword(String newKeyword) {
        if (excludeKeywordList != null && excludeKeywordList.size() >= 10) {
            Toast.makeText(getContext(), "最多只能添加10个排除词！", Toast.LENGTH_LONG).show();
            return;
        }
        if (!TextUtils.isEmpty(newKeyword) && excludeKeywordAdapter != null) {
            if (!isDuplicateExclude(excludeKeywordList, newKeyword)) {
                if (!isConflictWithQuery(search_query_keyword, newKeyword)) {
                    excludeKeywordList.add(newKeyword);
                    excludeKeywordAdapter.setItems(excludeKeywordList);
                }
            }
        } else {
            Toast.makeText(getContext(), "请输入有效关键字!", Toast.LENGTH_LONG).show();
        }
        et_exclude_keyword.setText(null);
        updateExcludeHeader();
        if (scrollView != null) {
            scrollView.post(() -> scrollToBottom());
        }
    }

    /**
     * Empties the list and resets the header to 0 out of ten with the input row visible. Unlike
     * updateExcludeHeader, it does not dispatch the new state.
     */
    public final void clearExcludeKeywords() {
        excludeKeywordList.clear();
        if (tv_exclude_count != null) {
            String title = "排除词(" + excludeKeywordList.size() + "/" + "10" + ")";
            tv_exclude_count.setText(Html.fromHtml(title));
        }
        if (ll_input_exclude != null) {
            if (excludeKeywordList.size() >= 10) {
                ll_input_exclude.setVisibility(GONE);
            } else {
                ll_input_exclude.setVisibility(VISIBLE);
            }
            if (excludeKeywordList.size() >= 10) {
                ll_input_exclude.setVisibility(GONE);
            } else {
                ll_input_exclude.setVisibility(VISIBLE);
            }
        }
        if (excludeKeywordAdapter != null) {
            excludeKeywordAdapter.notifyDataSetChanged();
        }
    }

    public void setItemListener(PairSelectListener pairSelectListener) {
        this.pairSelectListener = pairSelectListener;
    }

    /**
     * 0, 1 and 2 check accurate, vague and recommend respectively; any other value leaves all
     * three unchecked. These setChecked calls are programmatic, so onCheckedChanged does not
     * dispatch for them.
     */
    public void setMatchType(int matchType) {
        this.searchModeType = matchType;
        if(rb_accurate != null && rb_vague != null && rb_recommend != null){
            rb_accurate.setChecked((matchType  == 0));
            rb_vague.setChecked((matchType  == 1));
            rb_recommend.setChecked((matchType  == 2));
        }
    }

    public void setQueryKeyword(String search_query_keyword) {
        this.search_query_keyword = search_query_keyword;
    }

    public void setSelectorText(String selectedText) {
        this.selectedText = selectedText;
    }

    /**
     * 1 checks simple and 2 checks detailed; any other value unchecks both. The calls are
     * programmatic, so no dispatch follows.
     */
    public void setShowType(int showType) {
        this.displayType = showType;
        if(rb_detailed != null && rb_simple != null){
            rb_simple.setChecked((1 == showType));
            rb_detailed.setChecked((2 == showType));
        }
    }

    public void setTitleType(int titleType) {
        this.searchType = titleType;
    }

    /**
     * Keeps the words only when queryKeyword is non-empty and equals their comma-join. For
     * example, words [a, b] survive "a,b" but are cleared by "a". An empty query with no words
     * just logs. An empty query with words, or a non-empty query with no words, clears the list.
     */
    public void resetExcludeKeywordsIfChanged(String queryKeyword) {
        if (!TextUtils.isEmpty(queryKeyword) && excludeKeywordList.size() > 0) {
            String excludeStr = String.join(",",excludeKeywordList);
            if(!queryKeyword.equals(excludeStr)) {
                clearExcludeKeywords();
            }
        } else if (TextUtils.isEmpty(queryKeyword) && excludeKeywordList.size() == 0) {
            Log.i("excludeWords", "excludeWords all is empty");
        } else {
            clearExcludeKeywords();
        }
    }

    /**
     * Returns silently until the callback and every listed view and adapter exist.
     * rb_exclude_title is assigned last in initViews, so any dispatch triggered during setup is
     * skipped.
     */
    public final void dispatchSelection() {
        if (filterCallback == null || rb_title == null || rb_vague == null || winAdapter == null
                || budgetAdapter == null || industryAdapter == null || contactAdapter == null || annexAdapter == null
                || ownerAdapter == null || productAdapter == null || deadlineAdapter == null || rb_exclude_title == null) {
            return;
        }
        // Sends null rather than an empty string when there are no exclude words.
        String excludeWords = null;
        if (excludeKeywordList != null && excludeKeywordList.size() > 0) {
            excludeWords = String.join(",", excludeKeywordList);
        }
        // Exceptions thrown by the callback are printed and not rethrown, so they do not propagate
        // out of the touch or text handler that called this.
        try {
            filterCallback.onFilterChanged(
                    rb_title.isChecked() ? 1 : 0,
                    rb_recommend.isChecked() ? 2 : rb_vague.isChecked() ? 1 : 0,
                    winAdapter.getSelectedItem(), budgetAdapter.getSelectedItem(),
                    industryAdapter.getSelectedItem() == null ? "" : industryAdapter.getSelectedItem().getId(),
                    contactAdapter.getSelectedItem() == null ? "" : contactAdapter.getSelectedItem().getId(),
                    annexAdapter.getSelectedItem() != null ? annexAdapter.getSelectedItem().getId() : "",
                    rb_simple.isChecked() ? 1 : 2, excludeWords,
                    ownerAdapter.getSelectedItem(), productAdapter.getSelectedItem(), deadlineAdapter.getSelectedItem(),
                    rb_exclude_title.isChecked() ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts with the display density. For example, at density 2.0, 40 dp gives 80 px.
     */
    public final float dpToPx(float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Holds at most one pending keyboard listener, so refocusing a field replaces it instead of
     * stacking another.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Registers a layout listener on the window's decor view. It removes itself once the
     * keyboard is detected, and the next call replaces it, so until then it runs on every global
     * layout. Does nothing when context is not an Activity.
     */
    public final void scrollOnKeyboardShow(View editText, int section) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (keyboardLayoutListener != null) {
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            }
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                    // Uses the full display height as the reference for the visible frame measured
                    // above.
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

                    // Height not covered by the visible frame. For example, a 2400 px screen with
                    // a 1400 px visible frame gives 1000 px, which exceeds 800 px and counts as
                    // the keyboard. The status bar also falls outside the frame, so this is
                    // non-zero even without a keyboard, which is why a threshold is applied.
                    int keyboardHeight = screenHeight - (r.bottom - r.top);

                    // The keyboard counts as shown once it hides more than a third of the screen
                    boolean isKeyboardShown = keyboardHeight > screenHeight / 3;
                    if (isKeyboardShown) {
                        scrollToItem(editText, section);
                        // Self-removal keeps the scroll from repeating on later layouts once the
                        // keyboard is up.
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        keyboardLayoutListener = null;
                    }
                }
            };
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    /**
     * Inflates the layout into this view, then wires the sections in a fixed order. Fields that
     * setupContactList, setupAnnexList and setupExcludeList read are assigned before those methods
     * run, and rb_exclude_title is assigned last.
     */
    public final void initViews(Context inflaterContext) {
        LayoutInflater.from(inflaterContext).inflate(R.layout.expand_tab_more_layout, this, true);

        count_view = findViewById(R.id.tv_count);
        rb_title = findViewById(R.id.rb_title);
        rb_content = findViewById(R.id.rb_content);
        // This instance handles all seven radio buttons; see onCheckedChanged for how programmatic
        // changes are filtered out.
        rb_title.setOnCheckedChangeListener(this);
        rb_content.setOnCheckedChangeListener(this);
        rb_vague = findViewById(R.id.rb_vague);
        rb_accurate = findViewById(R.id.rb_accurate);
        rb_recommend = findViewById(R.id.rb_recommend);
        rb_vague.setOnCheckedChangeListener(this);
        rb_accurate.setOnCheckedChangeListener(this);
        rb_recommend.setOnCheckedChangeListener(this);

        rb_simple = findViewById(R.id.rb_simple);
        rb_detailed = findViewById(R.id.rb_detailed);
        rb_simple.setOnCheckedChangeListener(this);
        rb_detailed.setOnCheckedChangeListener(this);

        scrollView = findViewById(R.id.scroll_view);

        // Budget options use a wrapping flex layout; a chip tap reports the state, then names the
        // option.
        RecyclerView recycler_view_budget = findViewById(R.id.recycler_view_budget);
        budgetAdapter = new ItemAdapter(R.layout.list_select_item, budgetLists);
        budgetAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection();
                if (null != budgetAdapter && null != budgetAdapter.getSelectedItem()) {
                    if (pairSelectListener != null){
                        pairSelectListener.onPairSelected("预算金额",budgetAdapter.getSelectedItem().getName());
                    }
                }
            }
        });

        FlexboxLayoutManager fblManager_budget = new FlexboxLayoutManager(context);
        fblManager_budget.setFlexDirection(FlexDirection.ROW);
        fblManager_budget.setJustifyContent(JustifyContent.FLEX_START);
        fblManager_budget.setFlexWrap(FlexWrap.WRAP);

        recycler_view_budget.setLayoutManager(fblManager_budget);
        recycler_view_budget.setAdapter(budgetAdapter);

        TextView tv_budget_name = findViewById(R.id.tv_budget_name);
        findViewById(R.id.layout_budget);
        EditText et_budget_min = findViewById(R.id.et_budget_min);
        EditText et_budget_max = findViewById(R.id._et_budget_max);
        // Focusing either budget field scrolls with section 1, which scrollToItem maps to 40 dp.
        et_budget_max.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollOnKeyboardShow(et_budget_max, 1);
                }
            }
        });

        et_budget_min.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollOnKeyboardShow(et_budget_min, 1);
                }
            }
        });
        // Each edit builds a new ExpandItem from both fields: the minimum times 10000 goes into
        // code and the maximum times 10000 into allTitle. For example, min "5" and max "20" give
        // "50000" and "200000". An empty field leaves its side unset. BigInteger keeps long inputs
        // from overflowing. The select text is cleared and this item becomes the adapter's
        // selection.
        et_budget_max.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != budgetAdapter) {
                    budgetAdapter.setSelectText("");
                    ExpandItem expandItem = new ExpandItem();
                    String minText = et_budget_min.getText().toString();
                    if (!TextUtils.isEmpty(minText)) {
                        expandItem.setCode(new BigInteger(minText).multiply(BigInteger.valueOf(10000)).toString());
                    }

                    String maxText = et_budget_max.getText().toString();
                    if (!TextUtils.isEmpty(maxText)) {
                        expandItem.setAllTitle(new BigInteger(maxText).multiply(BigInteger.valueOf(10000)).toString());
                    }
                    budgetAdapter.setSelectedItem(expandItem);
                    budgetAdapter.notifyDataSetChanged();
                    dispatchSelection();
                }
            }
        });
        // Same computation as the max-field watcher, with a pair event naming a custom amount
        // added after the dispatch.
        et_budget_min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != budgetAdapter) {
                    budgetAdapter.setSelectText("");
                    ExpandItem expandItem = new ExpandItem();
                    String minText = et_budget_min.getText().toString();
                    if (!TextUtils.isEmpty(minText)) {
                        expandItem.setCode(new BigInteger(minText).multiply(BigInteger.valueOf(10000)).toString());
                    }

                    String maxText = et_budget_max.getText().toString();
                    if (!TextUtils.isEmpty(maxText)) {
                        expandItem.setAllTitle(new BigInteger(maxText).multiply(BigInteger.valueOf(10000)).toString());
                    }
                    budgetAdapter.setSelectedItem(expandItem);
                    budgetAdapter.notifyDataSetChanged();
                    dispatchSelection();

                    if (pairSelectListener != null){
                        pairSelectListener.onPairSelected("预算金额","自定义金额");
                    }
                }
            }
        });

        // Win-amount options and fields mirror the budget section; the whole section is hidden for
        // layoutType 1 or 3.
        FlexboxLayoutManager fblManager_win = new FlexboxLayoutManager(context);
        fblManager_win.setFlexDirection(FlexDirection.ROW);
        fblManager_win.setJustifyContent(JustifyContent.FLEX_START);
        RecyclerView recycler_win = findViewById(R.id.recycler_view_win);

        winAdapter = new ItemAdapter(R.layout.list_select_item, winLists);
        winAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection();
                if (null != winAdapter && null != winAdapter.getSelectedItem() && pairSelectListener != null) {
                    pairSelectListener.onPairSelected("中标金额",winAdapter.getSelectedItem().getName());
                }
            }
        });
        recycler_win.setLayoutManager(fblManager_win);
        recycler_win.setAdapter(winAdapter);
        TextView tv_win_name = findViewById(R.id.tv_win_name);
        View layout_win = findViewById(R.id.layout_win);
        EditText et_win_min = findViewById(R.id.et_win_min);
        EditText et_win_max = findViewById(R.id.et_win_max);
        // Same min/max-to-ExpandItem computation as the budget watchers; here the min-field
        // watcher also sends the custom-amount pair event.
        et_win_min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != winAdapter) {
                    winAdapter.setSelectText("");
                    ExpandItem expandItem = new ExpandItem();
                    String minText = et_win_min.getText().toString();
                    if (!TextUtils.isEmpty(minText)) {
                        expandItem.setCode(new BigInteger(minText).multiply(BigInteger.valueOf(10000)).toString());
                    }

                    String maxText = et_win_max.getText().toString();
                    if (!TextUtils.isEmpty(maxText)) {
                        expandItem.setAllTitle(new BigInteger(maxText).multiply(BigInteger.valueOf(10000)).toString());
                    }
                    winAdapter.setSelectedItem(expandItem);
                    winAdapter.notifyDataSetChanged();
                    dispatchSelection();
                    if (pairSelectListener != null){
                        pairSelectListener.onPairSelected("中标金额","自定义金额");
                    }
                }
            }
        });
        et_win_max.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != winAdapter) {
                    winAdapter.setSelectText("");
                    ExpandItem expandItem = new ExpandItem();
                    String minText = et_win_min.getText().toString();
                    if (!TextUtils.isEmpty(minText)) {
                        expandItem.setCode(new BigInteger(minText).multiply(BigInteger.valueOf(10000)).toString());
                    }

                    String maxText = et_win_max.getText().toString();
                    if (!TextUtils.isEmpty(maxText)) {
                        expandItem.setAllTitle(new BigInteger(maxText).multiply(BigInteger.valueOf(10000)).toString());
                    }
                    winAdapter.setSelectedItem(expandItem);
                    winAdapter.notifyDataSetChanged();
                    dispatchSelection();
                }
            }
        });
        // Focusing either win field scrolls with section 2, which scrollToItem maps to 180 dp.
        et_win_min.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollOnKeyboardShow(et_win_min, 2);
                }
            }
        });
        et_win_max.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollOnKeyboardShow(et_win_max, 2);
                }
            }
        });

        // Industry options report only the selected item's id through the callback, or an empty
        // string when nothing is selected.
        FlexboxLayoutManager fblManager_industry = new FlexboxLayoutManager(context);
        fblManager_industry.setFlexDirection(FlexDirection.ROW);
        fblManager_industry.setJustifyContent(JustifyContent.FLEX_START);
        RecyclerView recycler_industry = findViewById(R.id.recycler_view_industry);
        industryAdapter = new ItemAdapter(R.layout.list_select_item, industryLists);
        industryAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection();
                if (null != industryAdapter && null != industryAdapter.getSelectedItem() && pairSelectListener != null){
                    pairSelectListener.onPairSelected("行业分类",industryAdapter.getSelectedItem().getName());
                }
            }
        });
        recycler_industry.setLayoutManager(fblManager_industry);
        recycler_industry.setAdapter(industryAdapter);

        // Assigned before setupContactList because that method binds this field.
        contact_recycler_view = findViewById(R.id.recycler_view_contact);
        setupContactList();

        // Assigned before setupAnnexList for the same reason.
        annex_recycler_view = findViewById(R.id.recycler_view_annex);
        setupAnnexList();

        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        // Hides the win section's list, fields and title together for layoutType 1 or 3.
        if (1 == layoutType || 3 == layoutType) {
            recycler_win.setVisibility(GONE);
            layout_win.setVisibility(GONE);
            tv_win_name.setVisibility(GONE);
        }
        // Applies the initial displayType to the radio buttons; isPressed is false here, so no
        // dispatch follows.
        rb_simple.setChecked((1  == displayType));
        rb_detailed.setChecked((2  == displayType));

        tv_exclude_count = findViewById(R.id.tv_exclude_name);
        et_exclude_keyword = findViewById(R.id.et_exclude_keyword);
        btn_exclude_keyword =findViewById(R.id.btn_exclude_keyword);
        btn_exclude_keyword.setOnClickListener(this);
        ll_input_exclude = findViewById(R.id.ll_input_exclude);
        // Assigned before setupExcludeList, which sets this recycler's layout manager and adapter.
        exclude_recycler_view = findViewById(R.id.recycler_view_exclude);
        setupExcludeList();

        setupOwnerList();
        setupProductList();
        setupDeadlineList();

        // Any change in this group re-dispatches; the scope itself is read from rb_exclude_title
        // at dispatch time.
        RadioGroup radio_group_exclude = findViewById(R.id.radio_group_exclude);
        radio_group_exclude.setOnCheckedChangeListener((group, checkedId) -> onExcludeTypeChecked(group, checkedId));
        // Assigned after every other field that dispatchSelection checks, so the guard there stays
        // closed until initViews completes.
        rb_exclude_title = findViewById(R.id.rb_exclude_title);
        rb_exclude_content = findViewById(R.id.rb_exclude_content);
    }

    /**
     * Annex options are reported by the selected item's id, or an empty string when none is
     * selected.
     */
    public final void setupAnnexList() {
        FlexboxLayoutManager fblManager_annex = new FlexboxLayoutManager(context);
        fblManager_annex.setFlexDirection(FlexDirection.ROW);
        fblManager_annex.setJustifyContent(JustifyContent.FLEX_START);
        annexAdapter = new ItemAdapter(R.layout.list_select_item, annexLists);
        annexAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection();
                if (null != annexAdapter && null != annexAdapter.getSelectedItem() && pairSelectListener != null){
                    pairSelectListener.onPairSelected("有无附件",annexAdapter.getSelectedItem().getName());
                }
            }
        });

        annex_recycler_view.setLayoutManager(fblManager_annex);
        annex_recycler_view.setAdapter(annexAdapter);
    }

    /**
     * Contact options are reported the same way as annex options, by id or an empty string.
     */
    public final void setupContactList() {
        FlexboxLayoutManager fblManager_contact = new FlexboxLayoutManager(context);
        fblManager_contact.setFlexDirection(FlexDirection.ROW);
        fblManager_contact.setJustifyContent(JustifyContent.FLEX_START);
        contactAdapter = new ItemAdapter(R.layout.list_select_item, contactLists);
        contactAdapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection();
                if (null != contactAdapter && null != contactAdapter.getSelectedItem() && pairSelectListener != null){
                    pairSelectListener.onPairSelected("联系方式",contactAdapter.getSelectedItem().getName());
                }
            }
        });
        contact_recycler_view.setLayoutManager(fblManager_contact);
        contact_recycler_view.setAdapter(contactAdapter);
    }

    /**
     * The scroll target depends only on section: 1 scrolls to 40 dp, anything else to 180 dp. The
     * 100 ms delay lets the keyboard resize settle first.
     */
    public final void scrollToItem(View targetView, int section) {
        // The no-argument Handler binds to the calling thread's Looper; the layout listener runs
        // on the main thread, so the scroll runs there too.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (1 == section) {
                    // The dp value is converted when the runnable runs, using the current display
                    // metrics.
                    scrollView.scrollTo(0, (int) dpToPx(40));
                } else {
                    scrollView.scrollTo(0, (int) dpToPx(180));
                }
            }
        }, 100);
    }
}
