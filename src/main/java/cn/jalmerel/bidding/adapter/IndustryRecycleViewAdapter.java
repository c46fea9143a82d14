/*
 * Binds a list of IndustryPageContent rows, each a title over a TagFlowLayout of its son-list
 * names. stateMap records which tags are checked, keyed by row position and tag index. The
 * constructor seeds that map through initCheckedTagState. onBindViewHolder replays the stored
 * states onto the rebuilt tags, then records user clicks back into the map and forwards them to
 * the optional OnTagClickListener. getStateMap hands out the live map, so callers read the
 * selection from it.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.subscribe.IndustryPageContent;
import cn.jalmerel.bidding.views.flowlayout.FlowLayout;
import cn.jalmerel.bidding.views.flowlayout.TagAdapter;
import cn.jalmerel.bidding.views.flowlayout.TagFlowLayout;
import cn.jalmerel.bidding.views.flowlayout.TagView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 行业适配器
 * </pre>
 */

public class IndustryRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IndustryPageContent> datas;
    private Context context;
    /**
     * Passed to each row's TagFlowLayout on bind; it stays 0 until setMaxSelect is called, and a
     * change reaches only rows bound afterwards.
     */
    private int maxSelect;
    /**
     * Outer key is the row position and inner key the tag index; values start false and are
     * overwritten by tag clicks.
     */
    private Map<Integer,Map<Integer, Boolean>> stateMap = new HashMap<>();

    public IndustryRecycleViewAdapter(Context context, List<IndustryPageContent> datas) {
        this.context = context;
        this.datas = datas;
        // datas must be non-null here because initCheckedTagState reads its size; only
        // getItemCount tolerates null.
        initCheckedTagState();
    }

    public List<IndustryPageContent> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public Map<Integer,Map<Integer, Boolean>> getStateMap() {
        return stateMap;
    }

    /**
     * Builds a fresh entry for each row, replacing any stored states for positions 0 to
     * datas.size()-1. Inner keys run over the same range as the rows, so with 3 rows each row gets
     * tag indexes 0 to 2 set to false. A tag at a higher index has no key, reads as null in
     * onBindViewHolder and is skipped by the replay.
     */
    public void initCheckedTagState() {
        for (int i = 0; i < datas.size(); i++) {
            Map<Integer, Boolean> map = new HashMap<>();
            for (int j = 0; j < datas.size(); j++) {
                map.put(j, false);
            }
            stateMap.put(i, map);
        }
        LogUtil.logError("initCheckedTagState........finish..........");
    }
    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int i) {
        // The tag adapter and the click listener below capture this position and use it to index
        // datas and stateMap.
        int position = holder.getBindingAdapterPosition();
        final BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;

        bodyViewHolder.mTvTitle.setText(datas.get(position).getName());
        //加载标签
        bodyViewHolder.mTagLayout.setAdapter(new TagAdapter(datas.get(position).getSonList()) {
            @Override
            public View getView(FlowLayout parent, int position1, Object o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_flow_layout, parent, false);
                tv.setText(datas.get(position).getSonList().get(position1).getName());
                return tv;
            }
        });
        bodyViewHolder.mTagLayout.setMaxSelectCount(maxSelect);
        //标签选中点击事件
        final TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int positionIndex, FlowLayout parent) {
                // Stores the checked state the TagView reports when the listener runs, then hands
                // the row position and tag index to the outer listener if one is set.
                TagView tagView = (TagView) parent.getChildAt(positionIndex);
                Map<Integer, Boolean> map = stateMap.get(position);
                map.put(positionIndex, tagView.isChecked());
                stateMap.put(position, map);
                if (mOnTagClickListener != null){
                    mOnTagClickListener.onClick(position, positionIndex, view, parent);
                }
                return false;
            }
        };
        // A recycled holder still carries the previous row's listener, which captured that row's
        // position; clearing it first keeps the replayed clicks from writing into that row's map.
        bodyViewHolder.mTagLayout.setOnTagClickListener(null);

        //获取当前position数目的标签选中状态集合
        Map<Integer, Boolean> checkedMap = stateMap.get(position);
        if (checkedMap.get(0) != null)
            LogUtil.logError("pos0------checkState---------->" + checkedMap.get(0));
        // Replays the saved states. Each tag is set to the opposite value first, so that
        // performChildClick toggles it back to the stored value through the layout's own selection
        // handling. The listener above is attached only after this runs, so a replayed click does
        // not reach it.
        for (int j = 0; j < bodyViewHolder.mTagLayout.getChildCount(); j++) {
            Boolean isCheck = checkedMap.get(j);
            TagView tagView = (TagView) bodyViewHolder.mTagLayout.getChildAt(j);
            //通过状态设置选中与否标签模拟器
            if (isCheck != null) {
                tagView.setChecked(!isCheck);
                bodyViewHolder.mTagLayout.performChildClick(tagView, j);
            }
        }
        bodyViewHolder.mTagLayout.setOnTagClickListener(tagClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new BodyViewHolder(view);
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public static class BodyViewHolder extends RecyclerView.ViewHolder {
        public TagFlowLayout mTagLayout;
        public TextView mTvTitle;

        public BodyViewHolder(View itemView) {
            super(itemView);
            mTagLayout = itemView.findViewById(R.id.flowlayout);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * The listener is read at click time, so one set after binding still receives clicks from rows
     * already shown.
     */
    public void setOnTagClickListener(OnTagClickListener mOnTagClickListener) {
        this.mOnTagClickListener = mOnTagClickListener;
    }

    private OnTagClickListener mOnTagClickListener;

    /**
     * 标签点击监听器
     */
    public interface OnTagClickListener {
        void onClick(int position, int positionIndex, View view, FlowLayout parent);
    }

}
