/*
 * Adapts a list of city groups into RecyclerView rows, each showing a group title and its child
 * cities as checkable tags in a TagFlowLayout. Checked state lives in stateMap, keyed by group
 * position and then child index, rather than in the views. The map is seeded once from the checked
 * tags at construction, rewritten by tag clicks, and pushed back onto the tags on every bind. In
 * each group except group 0, child index 0 acts as a summary that is true when all the other
 * children are checked, and a click anywhere in group 0 sets every tag in every group at once.
 * Each click ends with notifyDataSetChanged, so all rows are rebound from the map.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.city.CityPageContent;
import cn.jalmerel.bidding.views.flowlayout.FlowLayout;
import cn.jalmerel.bidding.views.flowlayout.TagAdapter;
import cn.jalmerel.bidding.views.flowlayout.TagFlowLayout;
import cn.jalmerel.bidding.views.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubscribeCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnTagClickListener mOnTagClickListener;
    private List<CityPageContent> datas;
    /**
     * Maps group position to (child index to checked). It is read and written by
     * initCheckedTagState, the tag click listener and the bind loop, and getStateMap hands out
     * this same live map.
     */
    private Map<Integer, Map<Integer, Boolean>> stateMap = new HashMap<>();
    private Context context;
    /**
     * Passed to each row's TagFlowLayout on bind. Since setMaxSelect does not notify, rows already
     * bound only pick up a new value when they are rebound.
     */
    private int maxSelect;

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    /**
     * initCheckedTagState iterates both datas and checkedTags, so neither may be null here.
     */
    public SubscribeCityAdapter(Context context, ArrayList<CityPageContent> datas, List<CityPageContent> checkedTags) {
        this.context = context;
        this.datas = datas;
        initCheckedTagState(checkedTags);
    }

    public List<CityPageContent> getDatas() {
        return datas;
    }


    @Override public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public Map<Integer, Map<Integer, Boolean>> getStateMap() {
        return stateMap;
    }

    /**
     * Builds one inner map per group, marking a child checked if any entry in checkedTags has the
     * same cityId. Example: children [0, A, B] with A and B in checkedTags give {1:true, 2:true};
     * checkNum 2 equals size 3 - 1, so index 0 is set true. Group 0's index 0 keeps only its own
     * id match.
     */
    public void initCheckedTagState(List<CityPageContent> checkedTags) {
        for (int pos = 0; pos < datas.size(); pos++) {
            Map<Integer, Boolean> cityMapMap = new HashMap<>();
            for (int i = 0; i < datas.get(pos).getChildList().size(); i++) {
                cityMapMap.put(i, false);

                for (int j = 0; j < checkedTags.size(); j++) {
                    if (datas.get(pos).getChildList().get(i).getCityId().equals(checkedTags.get(j).getCityId())) {
                        cityMapMap.put(i, true);
                    }
                }
            }

            int checkNum = 0;
            // Counting starts at 1 because index 0 is the group's summary tag. For an empty group,
            // size - 1 is -1, so an entry 0:false is still added.
            for (int i = 1; i < cityMapMap.size(); i++) {
                if (cityMapMap.get(i)) checkNum++;
            }
            if (pos != 0) cityMapMap.put(0, checkNum == cityMapMap.size() - 1);

            stateMap.put(pos, cityMapMap);
        }

        LogUtil.logError("initCheckedTagState........finish..........");
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // Uses the holder's adapter position rather than the parameter. The tag adapter and the
        // click listener both capture it for later lookups in datas and stateMap.
        final int position = viewHolder.getAdapterPosition();
        BodyViewHolder holder = (BodyViewHolder) viewHolder;
        holder.mTvTitle.setText(datas.get(position).getCityName());
        // A fresh TagAdapter is made on each bind and builds one TextView tag per child city. Each
        // label is found by looking the city up again in datas by group position and child index.
        holder.mTagLayout.setAdapter(new TagAdapter<CityPageContent>(datas.get(position).getChildList()) {
            @Override public View getView(FlowLayout parent, int position1, CityPageContent cityPageContent) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.city_flow_item, parent, false);
                tv.setText(datas.get(position).getChildList().get(position1).getCityName());
                return tv;
            }
        });
        holder.mTagLayout.setMaxSelectCount(maxSelect);
        holder.mTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override public boolean onTagClick(View view, int position0, FlowLayout parent) {
                try {
                    // The clicked child's checked state is read back from its TagView and copied
                    // into the group's map.
                    TagView policeQueryAddressTagView = (TagView) parent.getChildAt(position0);
                    Map<Integer, Boolean> cityMap = stateMap.get(position);
                    cityMap.put(position0, policeQueryAddressTagView.isChecked());
                    // Any tag in group 0 acts as a global switch: every entry of every group,
                    // summary entries included, takes the clicked tag's state.
                    if (position==0){
                        for (Map.Entry<Integer, Map<Integer, Boolean>> temp : SubscribeCityAdapter.this.stateMap.entrySet()) {
                            Map<Integer, Boolean> map = temp.getValue();
                            Integer key = temp.getKey();
                            Set<Map.Entry<Integer, Boolean>> entries = map.entrySet();
                            Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
                            while (iterator.hasNext()){
                                Map.Entry<Integer, Boolean> next = iterator.next();
                                next.setValue(policeQueryAddressTagView.isChecked());
                            }
                        }
                    }else {
                        // Clicking a group's summary tag at index 0 sets the whole group, the
                        // summary included, to that tag's state.
                        if (position0 == 0) {
                            for (int i = 0; i < cityMap.size(); i++) {
                                cityMap.put(i, policeQueryAddressTagView.isChecked());
                            }
                        } else {
                            // Otherwise the summary is recomputed. With children [0, A, B] and A,
                            // B checked, checkNum 2 equals 3 - 1, so index 0 becomes true.
                            int checkNum = 0;
                            for (int i = 1; i < cityMap.size(); i++) {
                                if (cityMap.get(i)) checkNum++;
                            }
                            if (checkNum == cityMap.size() - 1)
                                cityMap.put(0, true);
                            else
                                cityMap.put(0, false);

                            stateMap.put(position, cityMap);
                        }


                        // Group 0's index 0 then reflects whether every other group's summary is
                        // true. The count skips key 0, hence the comparison against size - 1.
                        int checkNum = 0;
                        for (Map.Entry<Integer, Map<Integer, Boolean>> temp : SubscribeCityAdapter.this.stateMap.entrySet()) {
                            Map<Integer, Boolean> map = temp.getValue();
                            Integer key = temp.getKey();
                            if (key!=0){
                                if (map.get(0)) checkNum++;
                            }
                        }
                        if (checkNum>=SubscribeCityAdapter.this.stateMap.size()-1){
                            stateMap.get(0).put(0,true);
                        }else {
                            stateMap.get(0).put(0,false);
                        }
                    }
                    if (mOnTagClickListener != null)
                        mOnTagClickListener.onClick(position, position0, view, parent);
                    // Rebinding every row pushes the changed map, including changes to other
                    // groups, onto the visible tags.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        {
            // Restores the stored states onto the newly built tags. Children with no entry in the
            // map are left as inflated.
            Map<Integer, Boolean> cityMap = stateMap.get(position);
            Boolean position0State = cityMap.get(0);
            if (position0State != null)
                LogUtil.logError("pos0------checkState---------->" + position0State);
            for (int index0 = 0; index0 < holder.mTagLayout.getChildCount(); index0++) {
                Boolean policeQueryStatus = cityMap.get(index0);
                TagView child = (TagView) holder.mTagLayout.getChildAt(index0);
                if (policeQueryStatus != null) {
                    // The tag is first set to the opposite of its stored state, then
                    // performChildClick runs the layout's click path on it at that index.
                    child.setChecked(!policeQueryStatus);
                    holder.mTagLayout.performChildClick(child, index0);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_choice_recycler_item, viewGroup, false);
        return new BodyViewHolder(view);
    }

    /**
     * Holds the row's title and tag layout, looked up once for each created view.
     */
    public static class BodyViewHolder extends RecyclerView.ViewHolder {
        public TagFlowLayout mTagLayout;
        public TextView mTvTitle;

        public BodyViewHolder(View itemView) {
            super(itemView);
            mTagLayout = itemView.findViewById(R.id.id_tag_flow_layout);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }


    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    /**
     * Called after stateMap has been updated for a click and before the rows are rebound. It
     * receives the group position and the child index.
     */
    public interface OnTagClickListener {
        void onClick(int parentPosition, int childPosition, View view, FlowLayout parent);
    }


}
