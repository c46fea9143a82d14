/*
 * Lets the user pick several cities across provinces and reports them as comma-joined strings.
 * checkedStates is the single source of truth: it maps each parent position to a map of child
 * position to checked flag. The child adapter is handed the same map object, so taps write
 * straight into it. Every change ends in refreshSelection, which rebuilds selectedCities, the
 * parent boxes, the chips and the count from those maps. confirm then reads selectedCities. Call
 * setDefaultSelect before setData, and setDefaultSelectedCities after it.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import expandtab.adapter.ChildTabAdapter;
import expandtab.adapter.ExpandItem;
import expandtab.adapter.ItemSelectListener;
import expandtab.adapter.ParentTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-choice region pop view: provinces on one side, the checked cities of the shown province on
 * the other, and the chosen cities as removable chips. The confirm button reports the chosen names
 * and ids, comma-joined.
 */
public class PopCityListView extends LinearLayout {
    /**
     * Null until setData runs; confirm closes the popup and relabels the tab only when it is set.
     */
    private ExpandPopTabView tabView;
    private ListView childListView;
    private ParentTabAdapter parentAdapter;
    private ChildTabAdapter childAdapter;
    private CitySelectAdapter cityAdapter;
    private TextView countView;
    /**
     * Position i of parentItems pairs with childLists.get(i); loops stop at the shorter of the two
     * lists, so a parent with no child group is skipped.
     */
    private List<ExpandItem> parentItems = new ArrayList<>();
    private List<ArrayList<ExpandItem>> childLists = new ArrayList<>();
    /**
     * Rebuilt from checkedStates by refreshSelection and read by confirm, so it is only current
     * after a refresh.
     */
    private List<ExpandItem> selectedCities = new ArrayList<>();
    /**
     * Parent position to that parent's child checked map, keyed by child position.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> checkedStates = new HashMap<>();
    /**
     * Position of the parent whose children the child list is showing; a child tap looks up its
     * checked map with this value.
     */
    private int selectedParent = 0;
    private OnCitySelectListener selectListener;
    /**
     * Matched by name equality in setData and confirm; while they are null, no item name equals
     * them and nothing is preselected.
     */
    private String defaultParentName = null;
    private String defaultChildName = null;

    public PopCityListView(Context context) {
        super(context);
        initView(context);
    }

    public PopCityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, so the findViewById calls below resolve its
        // children.
        LayoutInflater.from(context).inflate(R.layout.expand_tab_city_layout, this, true);
        ListView parentListView = findViewById(R.id.parent_listView);
        childListView = findViewById(R.id.child_listView);
        countView = findViewById(R.id.tv_city_count);

        parentAdapter = new ParentTabAdapter(context);
        parentAdapter.setListView(parentListView);
        parentListView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new ParentTabAdapter.OnParentItemClickListener() {
            @Override
            public void onParentClick(ParentTabAdapter adapter, int position) {
                // A parent without a child group keeps the current child list, but the tap still
                // triggers a refresh.
                if (position < childLists.size()) {
                    showChildren(position);
                }
                // The tap toggled the parent's box; its state follows the children again.
                refreshSelection();
            }
        });

        childAdapter = new ChildTabAdapter(context);
        childListView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new ChildTabAdapter.OnChildItemClickListener() {
            @Override
            public void onChildClick(ChildTabAdapter adapter, int position) {
                // The exclusion only runs when the shown parent now has a checked child, so
                // unchecking never clears other groups. For example, checking a city under the "0"
                // parent clears every province, while checking a city in a province clears the "0"
                // group.
                HashMap<Integer, Boolean> checkedMap = checkedStates.get(selectedParent);
                if (checkedMap != null && checkedMap.containsValue(true)) {
                    // "全国" (id "0") excludes every other region, and the other way round.
                    int allParent = findAllParent();
                    if (selectedParent == allParent) {
                        // Only parents that already own a checked map are cleared, because
                        // uncheckAll creates none.
                        for (Integer key : new ArrayList<>(checkedStates.keySet())) {
                            if (key != allParent) {
                                uncheckAll(key);
                            }
                        }
                    } else if (allParent != -1) {
                        uncheckAll(allParent);
                    }
                }
                refreshSelection();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        cityAdapter = new CitySelectAdapter();
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(ExpandItem item, int key) {
                // Removing a chip unchecks the first group whose list contains that item, matched
                // by equals.
                uncheckCity(item);
                // The removed city may belong to the province on screen, so the child list is
                // redrawn.
                childAdapter.notifyDataSetChanged();
                refreshSelection();
            }
        });

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * The parent named like setDefaultSelect's parent is shown with the named child checked, unless
     * setDefaultSelectedCities picks cities afterwards.
     */
    public void setData(ExpandPopTabView tabView, List<ExpandItem> parentItems, List<ArrayList<ExpandItem>> childLists, OnCitySelectListener listener) {
        this.tabView = tabView;
        this.parentItems = parentItems;
        this.childLists = childLists;
        this.selectListener = listener;
        // The old maps are keyed by position, so they would mark the wrong rows of the new lists
        // if they were kept.
        checkedStates.clear();
        parentAdapter.setItems(parentItems);
        // Without a name match, parent 0 is shown and nothing is checked.
        int parent = 0;
        for (int i = 0; i < parentItems.size() && i < childLists.size(); i++) {
            if (parentItems.get(i).getName().equals(defaultParentName)) {
                parent = i;
                List<ExpandItem> children = childLists.get(i);
                for (int j = 0; j < children.size(); j++) {
                    if (children.get(j).getName().equals(defaultChildName)) {
                        // For example, if the default child is a province's whole row at index 0,
                        // checkCity checks every city of that province.
                        checkCity(i, j);
                        break;
                    }
                }
                break;
            }
        }
        // When childLists is empty, showChildren would fail on get(0), so the child list is left
        // as it was.
        if (parent < childLists.size()) {
            showChildren(parent);
        }
        refreshSelection();
    }

    public void setDefaultSelect(String parentName, String childName) {
        this.defaultParentName = parentName;
        this.defaultChildName = childName;
    }

    /**
     * Checks the cities with these comma-separated ids instead of the current selection and shows
     * the province of the first one. Must be called after setData; an empty value keeps the
     * current selection.
     */
    public void setDefaultSelectedCities(String selectedIds) {
        if (TextUtils.isEmpty(selectedIds)) {
            return;
        }
        // Ids are matched by exact string equality, so "1, 2" does not match an id "2" because of
        // the space.
        List<String> cityIds = Arrays.asList(selectedIds.split(","));
        // Discards the current selection, including any default checked by setData.
        checkedStates.clear();
        int firstParent = -1;
        for (int i = 0; i < childLists.size(); i++) {
            List<ExpandItem> children = childLists.get(i);
            for (int j = 0; j < children.size(); j++) {
                if (cityIds.contains(children.get(j).getId())) {
                    // A province id also matches its whole-province row, which shares that id, so
                    // checkCity may check the whole group.
                    checkCity(i, j);
                    if (firstParent == -1) {
                        firstParent = i;
                    }
                }
            }
        }
        // Shows the first province, in parent order, that has a matching city.
        if (firstParent != -1) {
            showChildren(firstParent);
        } else if (selectedParent < childLists.size()) {
            // clear() dropped the map the child adapter was holding, so a fresh map is bound for
            // the shown parent. Otherwise its taps would write into a detached map.
            childAdapter.setCheckedMap(getCheckedMap(selectedParent));
        }
        childAdapter.notifyDataSetChanged();
        refreshSelection();
    }

    private void showChildren(int position) {
        selectedParent = position;
        // Written directly so the parent list highlights the shown row on its next redraw.
        parentAdapter.selectedIndex = position;
        List<ExpandItem> children = childLists.get(position);
        // The map has one entry per child, so the adapter keeps it and taps write into it.
        childAdapter.setCheckedMap(getCheckedMap(position));
        childAdapter.setItems(children);
        // Scrolls the new child list back to its top.
        childListView.setSelection(0);
    }

    /**
     * Creates the map on first use with a false entry for each child, and stores it so later calls
     * and the child adapter share one object.
     */
    private HashMap<Integer, Boolean> getCheckedMap(int parent) {
        HashMap<Integer, Boolean> checkedMap = checkedStates.get(parent);
        if (checkedMap == null) {
            checkedMap = new HashMap<>();
            for (int i = 0; i < childLists.get(parent).size(); i++) {
                checkedMap.put(i, false);
            }
            checkedStates.put(parent, checkedMap);
        }
        return checkedMap;
    }

    /**
     * A whole-province row (the first child, sharing its parent's id) stands for all cities of a
     * province, so checking it checks them all, except for a municipality whose cities stay hidden.
     */
    private void checkCity(int parent, int child) {
        HashMap<Integer, Boolean> checkedMap = getCheckedMap(parent);
        // Uses key 0 only when the group has a whole-province row. For example, in [whole, A, B],
        // checking index 0 sets {0,1,2} all true, and refreshSelection then reports only the whole
        // row. When item 0 reports isSelected, only key 0 is set.
        if (child == 0 && isWholeRow(parent) && !childLists.get(parent).get(0).isSelected()) {
            for (Integer key : checkedMap.keySet()) {
                checkedMap.put(key, true);
            }
        } else {
            checkedMap.put(child, true);
        }
    }

    private void uncheckCity(ExpandItem item) {
        for (int i = 0; i < childLists.size(); i++) {
            int child = childLists.get(i).indexOf(item);
            if (child != -1) {
                HashMap<Integer, Boolean> checkedMap = getCheckedMap(i);
                // Removing the whole-province chip clears the entire group.
                if (child == 0 && isWholeRow(i)) {
                    uncheckAll(i);
                } else {
                    checkedMap.put(child, false);
                    if (isWholeRow(i)) {
                        // Clearing key 0 as well stops the province from still being reported as a
                        // whole once one of its cities is removed.
                        checkedMap.put(0, false);
                    }
                }
                // Stops at the first group that contains the item.
                return;
            }
        }
    }

    private void uncheckAll(int parent) {
        // Parents that have never been touched have no map, and none is created here.
        HashMap<Integer, Boolean> checkedMap = checkedStates.get(parent);
        if (checkedMap != null) {
            for (Integer key : checkedMap.keySet()) {
                checkedMap.put(key, false);
            }
        }
    }

    /**
     * A group has a whole-province row only when its first child's id equals its parent's id; both
     * lists must reach this position.
     */
    private boolean isWholeRow(int parent) {
        List<ExpandItem> children = childLists.get(parent);
        return children.size() > 0 && parent < parentItems.size()
                && children.get(0).getId().equals(parentItems.get(parent).getId());
    }

    /**
     * Returns the first parent whose id is "0", or -1 when there is none.
     */
    private int findAllParent() {
        for (int i = 0; i < parentItems.size(); i++) {
            if ("0".equals(parentItems.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the chosen cities from the checked maps in parent order; a checked whole-province
     * row stands alone for its province. Parent boxes show whether any child is checked.
     */
    private void refreshSelection() {
        // A new list each time, so the copy handed to the chip adapter is not changed by later
        // refreshes.
        selectedCities = new ArrayList<>();
        for (int i = 0; i < parentItems.size(); i++) {
            boolean anyChecked = false;
            HashMap<Integer, Boolean> checkedMap = checkedStates.get(i);
            if (checkedMap != null && i < childLists.size()) {
                List<ExpandItem> children = childLists.get(i);
                // A checked whole row stands in for its cities, so the individual children are not
                // added as well.
                if (Boolean.TRUE.equals(checkedMap.get(0)) && isWholeRow(i)) {
                    selectedCities.add(children.get(0));
                    anyChecked = true;
                } else {
                    for (int j = 0; j < children.size(); j++) {
                        if (Boolean.TRUE.equals(checkedMap.get(j))) {
                            selectedCities.add(children.get(j));
                            anyChecked = true;
                        }
                    }
                }
            }
            // Every parent gets a value, false when it has no map. This overwrites whatever box
            // state the last parent tap left behind.
            parentAdapter.getCheckedMap().put(i, anyChecked);
        }
        parentAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
        cityAdapter.setNewData(new ArrayList<>(selectedCities));
        countView.setText(String.valueOf(selectedCities.size()));
    }

    private void confirm() {
        StringBuilder names = new StringBuilder();
        StringBuilder parentIds = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // Uses the live selection when anything is checked; otherwise it falls back to the default
        // pair, which may match nothing.
        List<ExpandItem> cities = selectedCities;
        if (cities.isEmpty()) {
            // Nothing checked: the default region of setDefaultSelect is reported.
            cities = new ArrayList<>();
            for (int i = 0; i < parentItems.size() && i < childLists.size(); i++) {
                if (parentItems.get(i).getName().equals(defaultParentName)) {
                    for (ExpandItem child : childLists.get(i)) {
                        if (child.getName().equals(defaultChildName)) {
                            cities.add(child);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        for (ExpandItem city : cities) {
            // A comma is appended to all three builders together, so the names, parent ids and ids
            // stay aligned item by item.
            if (ids.length() > 0) {
                names.append(",");
                parentIds.append(",");
                ids.append(",");
            }
            // A whole-province row is named by its province (the item's title).
            names.append("本省所有城市".equals(city.getName()) ? city.getTitle() : city.getName());
            // The parentIds string is built from each item's getDisplayName.
            parentIds.append(city.getDisplayName());
            ids.append(city.getId());
        }
        if (tabView != null) {
            tabView.closePopView();
            String showText = names.toString();
            // Several names: the first one and the first character of the second, e.g. "北京,上...".
            if (showText.contains(",")) {
                String[] s = showText.split(",");
                showText = s[0] + "," + s[1].substring(0, 1) + "...";
            }
            // When nothing is selected and no default matched, the tab keeps its old label.
            if (!TextUtils.isEmpty(showText)) {
                tabView.setToggleButtonText(showText);
            }
        }
        // The listener still receives the full comma-joined names, not the shortened tab text.
        if (selectListener != null) {
            selectListener.getValue(names.toString(), parentIds.toString(), ids.toString());
        }
    }

    public interface OnCitySelectListener {
        void getValue(String showText, String parentIds, String cityIds);
    }
}
