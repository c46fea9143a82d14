/*
 * Adapter for the flow layout that lists the selected industry tags. Each entry of its data list
 * is a map of an industry item position and a tag position, written by IndustryTagClickListener.
 * getView turns each map into the tag's name through the industry adapter's data, styled with a
 * red background and red text.
 */
package app.bidding.subscribe;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.subscribe.SelectIndustryActivity;
import cn.jalmerel.bidding.views.flowlayout.FlowLayout;
import cn.jalmerel.bidding.views.flowlayout.TagAdapter;

import java.util.List;

/**
 * 已选行业标签的适配器
 */
public class IndustryTagAdapter extends TagAdapter {
    public final IndustryTagClickListener owner;

    public IndustryTagAdapter(IndustryTagClickListener owner, List datas) {
        super(datas);
        this.owner = owner;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.flow_tab, parent, false);
        tv.setBackgroundResource(R.drawable.transline2round3_redlight);
        tv.setTextColor(owner.owner.activity.getResources().getColor(R.color.text_red));
        // The key "itemPostion" must keep the same spelling the click listener writes; a missing
        // key makes get return null, and unboxing null to int throws.
        int itemPos = SelectIndustryActivity.getSelectedTags(this.owner.owner.activity).get(position).get("itemPostion");
        int tagPos = SelectIndustryActivity.getSelectedTags(this.owner.owner.activity).get(position).get("tagPos");
        tv.setText(SelectIndustryActivity.getAdapter(this.owner.owner.activity).getDatas().get(itemPos).getSonList().get(tagPos).getName());
        return tv;
    }
}
