/*
 * Shows a two-column region picker: a parent list, plus the children of whichever parent is open.
 * Choices are kept for every parent at once and returned to the caller as comma-joined ids and
 * names. onCreate builds the title bar and wires both adapters in initViews; loadCityData then
 * fills them from CityManager and restores ids passed in the Intent. checkedStates maps parent
 * index to child index to a checked flag, and the parent adapter's checked map marks parents that
 * have a checked child; the two click listeners keep both in step. After each child click,
 * updateSelectedText rebuilds the id and name strings that the confirm button returns.
 */
package cn.jalmerel.bidding.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.util.LogUtil;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.city.CityManager;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.ExpandTabChildAdapter;
import expandtab.adapter.ParentTabAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SelectSubscribeCityActivity extends BaseActivity implements View.OnClickListener {

    public Button mButtonConfirm;
    public ListView mParentListView;
    public ListView mChildListView;

    public ParentTabAdapter mParentAdapter;
    public ExpandTabChildAdapter mChildAdapter;
    /**
     * {0={0=ture,false,....}}
     * 记录父栏目下所有子标签选择状态;记录父子标签选择;支持同一父标签下，多选；不同父标签下的子栏目的选择也会被保存
     */
    public HashMap<Integer, HashMap<Integer, Boolean>> checkedStates = new HashMap<Integer, HashMap<Integer, Boolean>>();
    /**
     * Index i here matches index i of mParentList. The keys of checkedStates and of
     * mParentAdapter.getCheckedMap() use the same parent indexes.
     */
    public List<ArrayList<ExpandItem>> mChildrenLists = new ArrayList<ArrayList<ExpandItem>>();
    /**
     * Index of the parent whose children are on screen. It starts at 0, so the first parent's
     * children are shown on load, and the click handlers read and write checkedStates under this
     * key.
     */
    public int mParentPosition = 0;
    public String selectedParentId = "";
    /**
     * 选择parent下的区县
     */
    public List<ExpandItem> mCurrentChildren = new ArrayList<>();
    public List<ExpandItem> mParentList = new ArrayList<>();

    /**
     * Comma-joined ids and names of the current selection. They are first taken from the launching
     * Intent, then rebuilt by updateSelectedText, and confirm returns both.
     */
    public String selectedCityIds ;
    public String selectedCityNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subscribe_area);
        initTitleBar();
        initViews();
        loadCityData();
    }

    public final void initTitleBar() {
        TextView tvTitle = (TextView)findViewById(R.id.tv_title_name);
        tvTitle.setText("选择地区");
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Copies the parent and child lists from CityManager, shows the first parent's children, then
     * restores the preselection from the Intent. It needs initViews to have run first, since both
     * adapters are used here.
     */
    public final void loadCityData() {
        // 获取父数据
        mParentList.addAll(CityManager.getInstance().getParentLists());
        mChildrenLists.addAll(CityManager.getInstance().getChildrenListLists());
        LogUtil.logError("CityManager.getInstance().getChildrenListLists() " + mChildrenLists.size());
        mParentAdapter.setItems(mParentList);
        // Since mParentPosition is 0 here, this needs at least one child list. Otherwise nothing
        // beyond the parent list is set up, including the button text.
        if (mChildrenLists != null && mChildrenLists.size() > mParentPosition) {
            mCurrentChildren.addAll(mChildrenLists.get(mParentPosition));
            mChildAdapter.setItems(mCurrentChildren);

            // Callers pass ids under this class's simple name and names under its canonical name.
            selectedCityIds = getIntent().getStringExtra(SelectSubscribeCityActivity.class.getSimpleName());
            selectedCityNames = getIntent().getStringExtra(SelectSubscribeCityActivity.class.getCanonicalName());
            if(!TextUtils.isEmpty(selectedCityIds)){
                String[] cityList = selectedCityIds.split(",");
                // Counts the ids passed in. For example, "11,12,13" gives a count of 3.
                mButtonConfirm.setText("确定 (已选"+cityList.length+"个)");
                // The single id 0 is the 全国 entry. Its display name is set here, so confirm works
                // without any further change.
                if(selectedCityIds.equals("0")){
                    selectedCityNames ="全国";
                }

            }else {
                mButtonConfirm.setText("确定 (已选0个)");
            }
            // initChecked
            setDefaultSelectedCities(selectedCityIds);

        }

    }

    /**
     * Checks each id against every child of every parent. Each match marks that parent in the
     * adapter's checked map and that child in checkedStates. The lone id 0 instead checks child 0
     * of parent 0. Only the open parent's states are pushed to the child adapter; other parents'
     * states are shown when those parents are clicked.
     */
    public void setDefaultSelectedCities(String selectedCityIds) {
        if (!TextUtils.isEmpty(selectedCityIds) && !selectedCityIds.equals("0")) {
            String[] cityList = selectedCityIds.split(",");
            for (int j = 0; j < cityList.length; j++) {
                for (int i = 0; i < mChildrenLists.size(); i++) {//parent
                    for (int k = 0; k < mChildrenLists.get(i).size(); k++) {//child
                        if (cityList[j].equals((mChildrenLists.get(i).get(k).getId()))) {
                            //判断父栏目中是否有子栏目被选中
                            if (mParentAdapter != null && mParentAdapter.getCheckedMap() != null
                                && mParentAdapter.getCheckedMap().size() > i) {
                                mParentAdapter.getCheckedMap().put(i, true);//father改变状态
                            }
                            if (checkedStates.get(i) == null) {
                                // The first match under a parent creates its inner map with an
                                // entry for each child, so every child index has a key afterwards.
                                checkedStates.put(i, new HashMap<Integer, Boolean>());
                                LogUtil.logError("checkBoxes.put(i, new HashMap<Integer, Boolean>() " + i);
                                LogUtil.logError("checkBoxes.put(i, new HashMap<Integer, Boolean>() " + mChildrenLists.size());
                                for (int h = 0; h < mChildrenLists.get(i).size(); h++) {
                                    //TODO 重新初始化时，要把该父栏目的全部子栏目设置为false
                                    if(k==0){
                                        checkedStates.get(i).put(h, true);
                                    }
                                    else {
                                        checkedStates.get(i).put(h, false);
                                    }
                                }
                            }
                            // The matching child itself is then marked true, whatever the initial
                            // fill gave it.
                            checkedStates.get(i).put(k, true);
                        }
                    }
                }
            }
            if (mParentAdapter != null) {
                mParentAdapter.notifyDataSetChanged();//更新父栏目选择状态
            }
            if (mChildAdapter != null && checkedStates.get(mParentPosition) != null) {
                mChildAdapter.setCheckedStates(checkedStates.get(mParentPosition));
                mChildAdapter.notifyDataSetChanged();
            }
        } else if (!TextUtils.isEmpty(selectedCityIds) && selectedCityIds.equals("0")) {
            // Parent 0 and its child 0 are marked only when the parent adapter's checked map
            // already has entries.
            if (mParentAdapter != null && mParentAdapter.getCheckedMap()!=null&&mParentAdapter.getCheckedMap().size()>0) {
                mParentAdapter.getCheckedMap().put(0, true);
                checkedStates.put(0,new HashMap<>());
                checkedStates.get(0).put(0, true);
                if (mParentAdapter != null) {
                    mParentAdapter.notifyDataSetChanged();//更新父栏目选择状态
                }
                if (mChildAdapter != null) {
                    mChildAdapter.setCheckedStates(checkedStates.get(0));
                    mChildAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    public final void initViews() {
        // Both adapters are created and attached here, before loadCityData fills them; the parent
        // adapter is also handed its ListView.
        mButtonConfirm = (Button)findView(R.id.btn_confirm);
        mButtonConfirm.setOnClickListener(this);
        mParentListView = (ListView)this.findViewById(R.id.lv_parentListView);
        mChildListView = (ListView)this.findViewById(R.id.lv_childListView);
        mParentAdapter = new ParentTabAdapter(this);
        mParentAdapter.setListView(mParentListView);
        mParentListView.setAdapter(mParentAdapter);
        mParentAdapter.setOnItemClickListener(new ParentTabAdapter.OnParentItemClickListener() {
            @Override
            public void onParentClick(ParentTabAdapter adapter, int position) {
                // Clicks on positions beyond the loaded child lists are ignored.
                if (position < mChildrenLists.size()) {
                    // Before switching, recomputes the mark of the parent being left. It stops at
                    // the first checked child and stays true, and ends false when every entry is
                    // false. It is left untouched when the map is empty, and a parent that was
                    // never opened gets false.
                    HashMap<Integer, Boolean> map = checkedStates.get(mParentPosition);
                    LogUtil.logError("checkBoxes.get(mParentPosition)  " + mParentPosition);
                    if (map != null) {
                        for (Entry<Integer, Boolean> entry : map.entrySet()) {
                            if (entry.getValue()) {
                                mParentAdapter.getCheckedMap().put(mParentPosition, entry.getValue());
                                break;
                            } else {
                                mParentAdapter.getCheckedMap().put(mParentPosition, entry.getValue());
                            }
                        }
                    } else {
                        mParentAdapter.getCheckedMap().put(mParentPosition, false);
                    }
                    mParentPosition = position;
                    ExpandItem tab = (ExpandItem)adapter.getItem(position);
                    selectedParentId = tab.getId();
                    mCurrentChildren.clear();
                    mCurrentChildren.addAll(mChildrenLists.get(position));
                    // A parent that was never opened has no map, so null is passed to the child
                    // adapter.
                    HashMap<Integer, Boolean> parentMap = checkedStates.get(mParentPosition);
                    if (parentMap != null) {
                        mChildAdapter.setCheckedStates(parentMap);//holder改变状态
                    } else {
                        mChildAdapter.setCheckedStates(null);//holder改变状态
                    }
                    mChildAdapter.setItems(mCurrentChildren);
                    mChildListView.setSelection(0);//现将选中项的position重置为0 ，这样每次选择主栏目后，子栏目都滑动到最上面
                    mParentAdapter.notifyDataSetChanged();//改变sparent状态.

                }
            }
        });
        mChildAdapter = new ExpandTabChildAdapter(this);
        mChildAdapter.setSelectable(true);//是否多选
        mChildAdapter.setTextSize(16f);
        mChildAdapter.setIconAndBackgroundRes(R.drawable.expand_tab_popview1_select, R.drawable.expand_tab_popview2_chilred_item_selector);
        mChildListView.setAdapter(mChildAdapter);
        mChildAdapter.setOnItemClickListener(new ExpandTabChildAdapter.ChildItemClickListener() {
            @Override
            public void onItemClick(ExpandTabChildAdapter adapter, int position) {
                //更新checkedStates选中状态
                HashMap<Integer, Boolean> vviewData = mChildAdapter.getCheckedStates();
                // Stores the adapter's current states under the open parent, replacing any map
                // held for that parent before.
                checkedStates.put(mParentPosition, vviewData);
                LogUtil.logError("SelectSubscribeCityActivity.this.checkBoxes " + checkedStates.size());
                for (Entry<Integer, HashMap<Integer, Boolean>> entry : checkedStates.entrySet()) {
                    int parentKey = entry.getKey();
                    LogUtil.logError("SelectSubscribeCityActivity.this.checkBoxes parentKey" + parentKey);
                }
                // Same rule as on a parent click: the parent is marked true as soon as one of its
                // children is checked.
                for (Entry<Integer, Boolean> entry : vviewData.entrySet()) {
                    if (entry.getValue()) {
                        mParentAdapter.getCheckedMap().put(mParentPosition, entry.getValue());
                        break;
                    } else {
                        mParentAdapter.getCheckedMap().put(mParentPosition, entry.getValue());
                    }
                }
                //选中其他地区时取消全国，选中全国时取消其他地区
                if (mParentAdapter.getCheckedMap().get(mParentPosition)&&mParentPosition!=0&&mParentList.size()>0){
                    if(mParentList.get(0).getId().equals("0")){

                        if(mChildrenLists.size()>0&&mChildrenLists.get(0).size()>0){
                            String childId = mChildrenLists.get(0).get(0).getId();
                            if(!TextUtils.isEmpty(childId)&&childId.equals("0")){
                                if(checkedStates.get(0)!=null){
                                    checkedStates.get(0).put(0,false);
                                    mParentAdapter.getCheckedMap().put(0,false);
                                }
                            }
                        }
                    }
                }else {
                    // Checking child 0 of parent 0, when that parent has id 0, clears every other
                    // parent's mark and every child under other parents. The maps stay in place,
                    // holding false values.
                    if(mParentPosition==0&&mParentList.size()>0){
                        if(mParentList.get(0).getId().equals("0")){
                            if(checkedStates.get(0).get(0)){
                                for(Entry<Integer,Boolean> entry:mParentAdapter.getCheckedMap().entrySet()){
                                    if(!(entry.getKey()==0)){
                                        entry.setValue(false);
                                    }
                                }
                                for(Entry<Integer, HashMap<Integer, Boolean>> entry : checkedStates.entrySet()){
                                    int parentKey = entry.getKey();
                                    Map<Integer,Boolean> valueMap = entry.getValue();
                                    for(Entry<Integer,Boolean> childItem:valueMap.entrySet()){
                                        if(!(parentKey==0)){
                                            childItem.setValue(false);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                if (mParentAdapter != null) {
                    mParentAdapter.notifyDataSetChanged();//改变父栏目状态
                }
                // Rebuilds the ids, names and count after every child click.
                updateSelectedText();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm://点击完成，关闭地区选择界面
                // Needs both ids and names to be non-empty. Otherwise the screen stays open and a
                // toast is shown.
                if(!TextUtils.isEmpty(selectedCityIds)&&!TextUtils.isEmpty(selectedCityNames)){
                    // Returns through the launching Intent, with CITY_ID and CITY_NAME added.
                    Intent intent = getIntent();
                    intent.putExtra("CITY_ID",selectedCityIds);
                    intent.putExtra("CITY_NAME",selectedCityNames);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else {
                    ToastUtils.showToast(this,"请选择一个地区！");
                }

                break;

            default:
                break;
        }

    }


    /**
     * 刷新选中地区的文本
     */
    public final void updateSelectedText() {
        try {

            StringBuilder send = new StringBuilder();
            StringBuilder show = new StringBuilder();
            for (Entry<Integer, HashMap<Integer, Boolean>> entry : checkedStates.entrySet()) {
                LogUtil.logError("parent--------------->");
                int parent = entry.getKey();//主栏目
                HashMap<Integer, Boolean> parentValue = entry.getValue();//主栏目下标签状态
                // Child 0 stands for the whole parent, so the parent's id and name are sent
                // instead of its children's.
                if (parentValue.containsKey(0) && parentValue.get(0)) {
                    LogUtil.logError("parentValue.containsKey(0) "+parentValue.get(0));
                    if (TextUtils.isEmpty(send.toString())) {
                        send.append(mParentList.get(parent).getId());
                        show.append(mParentList.get(parent).getName());
                    } else {
                        send.append(",");
                        send.append(mParentList.get(parent).getId());
                        show.append(",");
                        show.append(mParentList.get(parent).getName());
                    }
                } else {
                    for (Entry<Integer, Boolean> child : parentValue.entrySet()) {
                        if (child.getValue()) {
                            if (TextUtils.isEmpty(send.toString())) {
                                send.append(mChildrenLists.get(parent).get(child.getKey()).getId());
                                if (child.getKey() == 0) {
                                    show.append(mParentList.get(parent).getName());
                                } else {
                                    show.append(mChildrenLists.get(parent).get(child.getKey()).getName());
                                }
                            } else {
                                send.append(",");
                                send.append(mChildrenLists.get(parent).get(child.getKey()).getId());
                                show.append(",");
                                if (child.getKey() == 0) {
                                    show.append(mParentList.get(parent).getName());
                                } else {
                                    show.append(mChildrenLists.get(parent).get(child.getKey()).getName());
                                }
                            }
                        }
                    }
                }
            }

            // The count comes from the names split on commas; for example, three joined names give
            // 3. An empty selection shows 0.
            if(!TextUtils.isEmpty(show.toString())){
                String[] cityList = show.toString().split(",");
                mButtonConfirm.setText("确定 (已选"+cityList.length+"个)");
            }else {
                mButtonConfirm.setText("确定 (已选0个)");
            }
            // Written even when empty, so clearing every check makes confirm refuse.
            selectedCityIds =send.toString();
            selectedCityNames =show.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
