/*
 * Two-column filter popup: the left list shows parent categories and the right list shows the
 * children of the parent last tapped, and children under several parents can be ticked at once.
 * Tick state is kept per parent position in checkedStates, and the parent adapter's checked map is
 * recomputed from it so that a parent shows as ticked while any of its children is. Position 0
 * with id "0" acts as an "all" parent: ticking its first child clears every other parent, and
 * ticking elsewhere clears that first child when its id is also "0". The confirm button turns the
 * ticks into comma-joined ids and names, sets the tab's toggle text and reports to
 * OnSelectListener. setData must run before any of this, and setPendingSelection must run before
 * setData to preselect.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.ExpandTabChildAdapter;
import expandtab.adapter.ParentTabAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopDoubleListView extends LinearLayout {
    private ExpandPopTabView tabView;
    private ListView parentListView, childListView;
    private ParentTabAdapter parentAdapter;
    private ExpandTabChildAdapter childAdapter;
    private List<ExpandItem> parentItems = new ArrayList<>();
    private List<ExpandItem> childItems = new ArrayList<>();
    /**
     * Index i holds the children of parentItems at index i, so the two lists must line up position
     * for position.
     */
    private List<List<ExpandItem>> groupedItems = new ArrayList<>();

    // 当前选中的父节点位置（整型）
    private int selectedParent = 0;
    // 当前选中的父节点id
    private String selectedKey = "";
    private TabClickListener clickListener;
    private OnSelectListener selectListener;
    //缓存数据
    private String pendingKey = null;
    /**
     * Together with pendingKey, this holds the parent name and child text given to
     * setPendingSelection. setData uses them through selectByKey, and a non-null pendingKey wins
     * over defaultParentKey.
     */
    private String pendingValue = null;
    // 默认选中字符
    private String defaultParentKey = null;  // 父级默认id
    private String defaultChildKey = null;  // 子级默认id
    /**
     * Key is a parent position and value maps child position to ticked. A parent gets an entry
     * only after one of its children has been clicked.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> checkedStates = new HashMap<>();//记录当前选中的结果集合

    public PopDoubleListView(Context context) {
        super(context);
        initView(context);
    }

    public PopDoubleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both click handlers share selectedParent, so a child click is always recorded under the
     * parent tapped last, or under 0 before any parent tap.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.expand_tab_double_layout, this, true);

        parentListView = findViewById(R.id.parent_listView);
        childListView = findViewById(R.id.child_listView);

        parentAdapter = new ParentTabAdapter(context);
        parentAdapter.setListView(parentListView);
        parentListView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new ParentTabAdapter.OnParentItemClickListener() {
            @Override
            public void onParentClick(ParentTabAdapter adapter, int position) {
                if (position < groupedItems.size()) {
                    // Before leaving the old parent, its tick in the parent list is recomputed
                    // from its children: true if any child is ticked, otherwise false, and also
                    // false when it has no entry. For example, children {0:false, 1:true} give
                    // true.
                    if (checkedStates.get(selectedParent) != null) {
                        for (Map.Entry<Integer, Boolean> stringEntry : checkedStates.get(selectedParent).entrySet()) {
                            boolean selected = stringEntry.getValue();
                            if (selected) {
                                parentAdapter.getCheckedMap().put(selectedParent, stringEntry.getValue());
                                break;
                            } else
                                parentAdapter.getCheckedMap().put(selectedParent, stringEntry.getValue());
                        }
                    } else
                        parentAdapter.getCheckedMap().put(selectedParent, false);

                    // selectedParent changes only here, after the block above has used the old
                    // value.
                    selectedParent = position;
                    ExpandItem parent = (ExpandItem) adapter.getItem(position);
                    selectedKey = parent.getId();
                    childItems.clear();
                    childItems.addAll(groupedItems.get(position));

                    // This is null for a parent whose children were never clicked, and that null
                    // goes straight to the child adapter.
                    HashMap<Integer, Boolean> item = checkedStates.get(selectedParent);
                    childAdapter.setCheckedStates(item);
                    childAdapter.setItems(childItems);
                    childListView.setSelection(0);
                    if (clickListener != null)
                        clickListener.onParentClick(position);
                    parentAdapter.notifyDataSetChanged();
                }
            }
        });
        childAdapter = new ExpandTabChildAdapter(context);
        childAdapter.setSelectable(true); //是否开启选中
        childAdapter.setTextSize(16); //字体大小
        childAdapter.setIconAndBackgroundRes(R.drawable.expand_tab_popview1_select, R.drawable.expand_tab_popview2_chilred_item_selector); //图标和背景

        childListView.setAdapter(childAdapter);

        childAdapter.setOnItemClickListener(new ExpandTabChildAdapter.ChildItemClickListener() {
            @Override
            public void onItemClick(ExpandTabChildAdapter adapter, int position) {

                //1.记录当前选中的结果
                HashMap<Integer, Boolean> checkedStates = getChildAdapter().getCheckedStates();
                // Stores the child adapter's current state map under the current parent, replacing
                // any earlier entry for that position.
                PopDoubleListView.this.checkedStates.put(selectedParent, checkedStates);

                //2.根据子级的选中状态同步父级的选中状态
                for (Map.Entry<Integer, Boolean> stringEntry : checkedStates.entrySet()) {
                    boolean selected = stringEntry.getValue();
                    if (selected) {
                        parentAdapter.getCheckedMap().put(selectedParent, stringEntry.getValue());
                        break;
                    } else parentAdapter.getCheckedMap().put(selectedParent, stringEntry.getValue());
                }

                //父级选中且不是第一项时，取消第一项"全部"的勾选
                if (parentAdapter.getCheckedMap().get(selectedParent) && selectedParent != 0 && parentItems.size() > 0 && parentItems.get(0).getId().equals("0")) {
                    if (groupedItems.size() > 0 && groupedItems.get(0).size() > 0) {
                        String id = groupedItems.get(0).get(0).getId();
                        if (!TextUtils.isEmpty(id) && id.equals("0")) {
                            if (PopDoubleListView.this.checkedStates.get(0) != null) {
                                PopDoubleListView.this.checkedStates.get(0).put(0, false);
                                parentAdapter.getCheckedMap().put(0, false);
                            }
                        }
                    }
                } else if (selectedParent == 0 && parentItems.size() > 0 && parentItems.get(0).getId().equals("0")) {
                    //选中第一项的"全部"时，取消其它父级及其子级的勾选
                    if (PopDoubleListView.this.checkedStates.get(0).get(0)) {

                        for (Map.Entry<Integer, Boolean> entry : parentAdapter.getCheckedMap().entrySet()) {
                            int parentPosition = entry.getKey();
                            if (parentPosition != 0) {
                                entry.setValue(false);
                            }
                        }
                        for (Map.Entry<Integer, HashMap<Integer, Boolean>> integerHashMapEntry : PopDoubleListView.this.checkedStates.entrySet()) {
                            int parentPosition = integerHashMapEntry.getKey();
                            HashMap<Integer, Boolean> value = integerHashMapEntry.getValue();
                            for (Map.Entry<Integer, Boolean> entry : value.entrySet()) {
                                if (parentPosition != 0) {
                                    entry.setValue(false);
                                }
                            }
                        }
                    }
                }

                if (parentAdapter != null) {
                    parentAdapter.notifyDataSetChanged();
                }
                if (clickListener != null)
                    clickListener.onChildClick(position);
            }
        });

        // 确定按钮逻辑
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // The popup closes even when no select listener is set. The result is only built when
            // a listener is set.
            if (tabView != null) {
                tabView.closePopView();
            }
            if (selectListener != null) {
                try {
                    // ids and names grow together, and a comma goes in only once ids is non-empty,
                    // so the first entry has no leading comma. Parents are visited in the
                    // HashMap's iteration order.
                    StringBuilder ids = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    for (Map.Entry<Integer, HashMap<Integer, Boolean>> parentEntry : checkedStates.entrySet()) {//父级处理
                        int parentPosition = parentEntry.getKey();
                        HashMap<Integer, Boolean> childMap = parentEntry.getValue();

                        // Whole-group case: when child 0 is ticked and its name contains "全部",
                        // only that child's id is emitted, labelled with the parent's name, and
                        // the parent's other ticks are skipped. An empty or "0" id adds nothing.
                        // For example, parent "Fruit" with child 0 "全部", id "12", gives id "12"
                        // and name "Fruit".
                        if (childMap.containsKey(0) && childMap.get(0) && groupedItems.get(parentPosition).get(0).getName().contains("全部")) {//当前父级包括"全部"子项且选中
                            String id = groupedItems.get(parentPosition).get(0).getId();
                            if (!TextUtils.isEmpty(id) && !id.equals("0")) {
                                if (TextUtils.isEmpty(ids.toString()))
                                    ids.append(id);
                                else {
                                    ids.append(",").append(id);
                                    names.append(",");
                                }
                                names.append(parentItems.get(parentPosition).getName());
                            }
                        } else {//当前父级只有部分子项选中
                            // Otherwise each ticked child adds its own id and name, in the child
                            // map's iteration order.
                            for (Map.Entry<Integer, Boolean> childEntry : childMap.entrySet()) {
                                int childPosition = childEntry.getKey();
                                boolean isSelected = childEntry.getValue();
                                if (isSelected) {

                                    if (TextUtils.isEmpty(ids.toString())) {
                                        ids.append(groupedItems.get(parentPosition).get(childPosition).getId());
                                        if (childPosition == 0 && groupedItems.get(parentPosition).get(0).getName().contains("全部")) {
                                            names.append(parentItems.get(parentPosition).getName());//子项为全部时，展示父级名称
                                        } else {
                                            names.append(groupedItems.get(parentPosition).get(childPosition).getName());
                                        }
                                    } else {
                                        ids.append(",").append(groupedItems.get(parentPosition).get(childPosition).getId());
                                        names.append(",");

                                        if (childPosition == 0 && groupedItems.get(parentPosition).get(0).getName().contains("全部")) {
                                            names.append(parentItems.get(parentPosition).getName());//子项为全部时，展示父级名称
                                        } else {
                                            names.append(groupedItems.get(parentPosition).get(childPosition).getName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The toggle text keeps the first name in full and adds the first character of
                    // the second plus "...". For example, "Apple,Banana,Cherry" becomes
                    // "Apple,B...". One name is shown as is, and no names show "全部".
                    if (!TextUtils.isEmpty(names.toString())) {
                        if (names.toString().contains(",")) {
                            String[] s = names.toString().split(",");
                            if (tabView != null) {
                                tabView.setToggleButtonText(s[0] + "," + s[1].substring(0, 1) + "...");
                            }
                        } else {
                            if (tabView != null) {
                                tabView.setToggleButtonText(names.toString());
                            }
                        }
                    } else {
                        if (tabView != null) {
                            tabView.setToggleButtonText("全部");
                        }
                    }
                    // The listener receives names first, the literal "全部" second and ids third.
                    selectListener.getValue(names.toString(), "全部", ids.toString());
                } catch (Exception e) {
                    // Any exception while building the result is printed and the listener is not
                    // called. The popup has already been closed by then.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps the caller's lists and loads the parent list. tabView and the select listener are
     * stored only when groupedItems is non-null and has an entry at selectedParent; otherwise the
     * confirm button neither closes the popup nor reports.
     */
    public void setData(ExpandPopTabView expandPopTabView, List<ExpandItem> parentItems, List<List<ExpandItem>> groupedItems, OnSelectListener listener) {
        this.parentItems = parentItems;
        this.groupedItems = groupedItems;

        // 设置父类数据
        parentAdapter.setItems(parentItems);

        if (this.groupedItems != null && this.groupedItems.size() > selectedParent) {
            // 展示当前选中父类数据的子数据
            childItems.addAll(this.groupedItems.get(selectedParent));
            childAdapter.setItems(childItems);
            this.tabView = expandPopTabView;
            this.selectListener = listener;
            //通过外界传进来的参数进行直接回显赋值
            if (pendingKey != null || defaultParentKey != null) {
                if (pendingKey != null) { //根据外界传进来的父级名字和子级文字显示选中的数据
                    selectByKey();
                } else //根据默认id进行父级和子级的选中
                    selectByDefault();
            } else {
                //初始化选中第一项
                if (this.groupedItems.size() < 0)
                    return;
                // With no pending or default selection, the first parent is marked by its id,
                // which needs parentItems to be non-empty.
                parentAdapter.setSelectedName(this.parentItems.get(0).getId());
            }
        }
    }

    // 根据缓存的父级名字和子级文字回显选中数据
    private void selectByKey() {
        // The parent is matched by name against pendingKey. When nothing matches, index runs to
        // parentItems.size(), and an index with no group falls back to 0. For example, three
        // parents and no match give index 3, then 0.
        if (groupedItems.size() <= 0) return;
        parentAdapter.notifyDataSetChanged();
        int index = 0;
        // 找到对应parent的位置
        for (ExpandItem parent : parentItems) {
            if (parent.getName().equals(pendingKey)) {
                break;
            }
            index++;
        }
        selectedParent = index < groupedItems.size() ? index : 0;
        // The parent adapter is given both the position and the id of the chosen parent.
        parentAdapter.selectedIndex = selectedParent;
        parentAdapter.setSelectedName(parentItems.get(selectedParent).getId());

        // 更新子列表
        childItems.clear();
        childItems.addAll(groupedItems.get(selectedParent));
        // The child to show as selected is matched by its text, pendingValue, and is set before
        // the items are loaded.
        childAdapter.setSelectedText(pendingValue);
        childAdapter.setItems(childItems);
    }

    // 缓存需要回显的父级名字和子级文字
    public void setPendingSelection(String pendingKey, String pendingValue) {
        this.pendingKey = pendingKey;
        this.pendingValue = pendingValue;
    }

    // 根据默认的父级id和子级id选中数据
    private void selectByDefault() {
        // The parent is matched by id against defaultParentKey and the child by id against
        // defaultChildKey. The matching child's name and id both go to the child adapter; if no
        // child matches, the group loads with nothing preselected.
        if (groupedItems.size() <= 0) return;
        int index = 0;
        // 找到对应parent并选中
        for (ExpandItem parent : parentItems) {
            if (parent.getId().equals(defaultParentKey)) {
                parentAdapter.setSelectedName(parent.getId());
                break;
            }
            index++;
        }

        // 更新子列表
        childItems.clear();
        childItems.addAll(groupedItems.get(index));
        for (ExpandItem child : childItems) {
            if (child.getId().equals(defaultChildKey)) {
                childAdapter.setSelectedText(child.getName());
                childAdapter.setSelectedValue(child.getId());
                break;
            }
        }
        childAdapter.setItems(childItems);
    }

    /**
     * Called only from the confirm button, with the arguments described there.
     */
    public interface OnSelectListener {
        void getValue(String selectId, String selectValue, String getPositionId);
    }

    /**
     * Takes a TabClickListener, so it overloads the view's own click-listener setter rather than
     * replacing it. The listener hears each parent and child tap after the tick state has been
     * updated.
     */
    public void setOnClickListener(TabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * setData also assigns this field when its data check passes, overwriting what was set here.
     */
    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface TabClickListener {
        void onParentClick(int position);

        void onChildClick(int position);
    }

    private ExpandTabChildAdapter getChildAdapter() {
        return childAdapter;
    }

    /**
     * Passes the page string to the child adapter's setFilterText.
     */
    public void setPageFlag(String page) {
        if (childAdapter != null) {
            childAdapter.setFilterText(page);
        }
    }
}
