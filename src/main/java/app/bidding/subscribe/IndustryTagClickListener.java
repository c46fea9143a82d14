/*
 * Handles taps on a tag in the industry list and keeps SelectIndustryActivity's selected-tag state
 * in step. It enforces the selection limit, adds or removes the tapped tag, and records the tapped
 * item and its tag layout. It then rebuilds the selected-tag flow layout and the count text.
 * Selections are maps of item position and tag position, the same maps IndustryTagAdapter reads
 * back. The tapped TagView's checked state decides whether a tag is added or removed.
 */
package app.bidding.subscribe;

import android.view.View;

import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.IndustryRecycleViewAdapter;
import cn.jalmerel.bidding.subscribe.SelectIndustryActivity;
import cn.jalmerel.bidding.subscribe.SelectIndustryActivity.IndustryTagOwner;
import cn.jalmerel.bidding.views.flowlayout.FlowLayout;
import cn.jalmerel.bidding.views.flowlayout.TagFlowLayout;
import cn.jalmerel.bidding.views.flowlayout.TagView;

import java.util.HashMap;
import java.util.Map;

/**
 * 行业标签点击：切换行业时清空已选，并刷新已选标签与计数
 */
public class IndustryTagClickListener implements IndustryRecycleViewAdapter.OnTagClickListener {
    public final IndustryTagOwner owner;

    public IndustryTagClickListener(IndustryTagOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final int itemPostion, final int tagPos, final View v, FlowLayout ftl) {
        LogUtil.logError("lastClickItemPos----->" + SelectIndustryActivity.getSelectedPosition(owner.activity));
        LogUtil.logError("itemPostion------>" + itemPostion);
        // Unless the stored position is -1, a tap under a different item than the last one clears
        // that item's checked states and empties the whole selection, so the selection never spans
        // two items. The limit check is skipped because the list is then empty.
        if (SelectIndustryActivity.getSelectedPosition(owner.activity) != -1 && SelectIndustryActivity.getSelectedPosition(owner.activity) != itemPostion ) {
                Map<Integer, Map<Integer,Boolean>> stateMap = SelectIndustryActivity.getAdapter(this.owner.activity).getStateMap();
                // Walks the child count of the previously stored tag layout and marks each index
                // unchecked in the previous item's state map; notifyDataSetChanged runs on every
                // pass.
                for(int i = 0 ; i < SelectIndustryActivity.getTagLayout(this.owner.activity).getChildCount();i++){
                    stateMap.get(SelectIndustryActivity.getSelectedPosition(this.owner.activity)).put(i,false);
                    SelectIndustryActivity.getAdapter(this.owner.activity).notifyDataSetChanged();
                }
                SelectIndustryActivity.getSelectedTags(this.owner.activity).clear();
        }else {


            // With a maximum of 3, a new fourth tag is refused with a toast and nothing else
            // changes. A tag that is already selected still passes, so tapping it again can remove
            // it. Example: 3 selected, tap an unselected tag, early return.
            if (SelectIndustryActivity.getAdapter(owner.activity).getMaxSelect() == 3) {
                if (SelectIndustryActivity.getSelectedTags(this.owner.activity).size() >= 3 && !SelectIndustryActivity.hasTagSelected(this.owner.activity,itemPostion,tagPos)) {
                    owner.activity.showToast("最多只能选择3项");
                    return;
                }
            }
        }

        // A fresh map with the same two keys equals a stored entry under HashMap equality, so
        // contains and remove find the existing selection.
        HashMap<String, Integer> item = new HashMap<>();
        item.put("itemPostion", itemPostion);
        item.put("tagPos", tagPos);

        if(((TagView)ftl.getChildAt(tagPos)).isChecked()&&!(SelectIndustryActivity.getSelectedTags(this.owner.activity).contains(item))){
            // A maximum of 1 makes the choice single: the previous tag is dropped before the new
            // one is added.
            if (SelectIndustryActivity.getAdapter(this.owner.activity).getMaxSelect() == 1) {
                SelectIndustryActivity.getSelectedTags(this.owner.activity).clear();
            }
            SelectIndustryActivity.getSelectedTags(this.owner.activity).add(item);
        }else {
            SelectIndustryActivity.getSelectedTags(this.owner.activity).remove(item);
        }
        // Saved on every tap so the next tap can compare items and clear this layout's children.
        SelectIndustryActivity.setSelectedPosition(this.owner.activity, itemPostion);
        SelectIndustryActivity.setTagLayout(this.owner.activity, (TagFlowLayout) ftl);

        // Each tap sets a new adapter to redraw the selected tags. Which count string resource is
        // used depends on whether the maximum is 3, and it is formatted with the selection size.
        if (SelectIndustryActivity.getSelectedTags(this.owner.activity).size() > 0) {
            SelectIndustryActivity.getPlaceholderView(this.owner.activity).setVisibility(View.VISIBLE);
            SelectIndustryActivity.getFlowLayout(this.owner.activity)
                    .setAdapter(new IndustryTagAdapter(this, SelectIndustryActivity.getSelectedTags(this.owner.activity)));
            if (SelectIndustryActivity.getAdapter(this.owner.activity).getMaxSelect() == 3) {
                SelectIndustryActivity.getCountText(owner.activity).setText(String.format(this.owner.activity.getResources().getString(R.string.industry_subscribe_onecount),SelectIndustryActivity.getSelectedTags(this.owner.activity).size()));
            }else {
                SelectIndustryActivity.getCountText(owner.activity).setText(String.format(this.owner.activity.getResources().getString(R.string.industry_subscribe_threecount),SelectIndustryActivity.getSelectedTags(this.owner.activity).size()));
            }
        } else {
            // With nothing selected, only the placeholder view is hidden; the flow layout and the
            // count text keep their last contents.
            SelectIndustryActivity.getPlaceholderView(this.owner.activity).setVisibility(View.GONE);
        }
    }
}
