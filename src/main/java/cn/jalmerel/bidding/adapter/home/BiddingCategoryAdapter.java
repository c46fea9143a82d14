/*
 * Shows a fixed two-item RecyclerView built from one layout: position 0 shows layoutOne and
 * position 1 shows layoutTwo. Each bind makes this adapter the click listener of ten cells, and
 * each created row makes it the listener of the row root, so all these clicks reach onClick.
 * queryByName matches a name against the industries returned for super id 0 and opens
 * QueryActivity with each match under the "industry" extra.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.Industry;
import cn.jalmerel.bidding.home.query.QueryActivity;

import java.util.ArrayList;

/**
 * 招标分类
 */
public class BiddingCategoryAdapter extends RecyclerView.Adapter<BiddingCategoryAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Also used by queryByName to start activities; it should be an Activity context, since the
     * intent carries no FLAG_ACTIVITY_NEW_TASK and starting an activity from other contexts
     * without that flag fails.
     */
    public Context context;
    private OnItemClickListener mOnItemClickListener;

    public BiddingCategoryAdapter(Context context) {
        this.context = context;
    }

    private void queryByName(String name) {
        // A null or empty name returns at once without reading the industry list.
        if (TextUtils.isEmpty(name)) {
            return;
        } else {
            ArrayList<Industry> list = Industry.GetIndustryListFromSuperId(0);
            // The loop does not stop at the first match, so duplicate class names start one
            // activity per match.
            for (int i = 0; i < list.size(); i++) {
                if (name.equals(list.get(i).IndustryClassName)) {
                    Intent intent = new Intent(context, QueryActivity.class);
                    intent.putExtra("industry", list.get(i));
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public BiddingCategoryAdapter setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        return this;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The position is kept in the tag of the item view, the same root view that
        // onCreateViewHolder makes clickable.
        viewHolder.itemView.setTag(position);

        if (position == 0) {  // 第一行
            viewHolder.layoutOne.setVisibility(View.VISIBLE);
            viewHolder.layoutTwo.setVisibility(View.GONE);
        } else {
            viewHolder.layoutOne.setVisibility(View.GONE);
            viewHolder.layoutTwo.setVisibility(View.VISIBLE);
        }
        // Reassigned on every bind; all ten cells share this adapter as their one listener.
        viewHolder.llOne.setOnClickListener(this);
        viewHolder.llTwo.setOnClickListener(this);
        viewHolder.llThree.setOnClickListener(this);
        viewHolder.llFour.setOnClickListener(this);
        viewHolder.llFive.setOnClickListener(this);
        viewHolder.llSix.setOnClickListener(this);
        viewHolder.llSeven.setOnClickListener(this);
        viewHolder.llEight.setOnClickListener(this);
        viewHolder.llNine.setOnClickListener(this);
        viewHolder.llTen.setOnClickListener(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent and false applies the RecyclerView's layout params without
        // attaching, since RecyclerView attaches the view itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.find_bidding_one, parent, false);
        rootView.setOnClickListener(this);
        return new ViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        // Always two, independent of any data, matching the position 0 test in onBindViewHolder.
        return 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View layoutOne;
        public View layoutTwo;
        public View llOne;
        public View llTwo;
        public View llThree;
        public View llFour;
        public View llFive;
        public View llSix;
        public View llSeven;
        public View llEight;
        public View llNine;
        public View llTen;

        public ViewHolder(View view) {
            super(view);
            layoutTwo = view.findViewById(R.id.layoutTwo);
            layoutOne = view.findViewById(R.id.layoutOne);
            llOne = view.findViewById(R.id.llOne);
            llTwo = view.findViewById(R.id.llTwo);
            llThree = view.findViewById(R.id.llThree);
            llFour = view.findViewById(R.id.llFour);
            llFive = view.findViewById(R.id.llFive);
            llSix = view.findViewById(R.id.llSix);
            llSeven = view.findViewById(R.id.llSeven);
            llEight = view.findViewById(R.id.llEight);
            llNine = view.findViewById(R.id.llNine);
            llTen = view.findViewById(R.id.llTen);

        }


    }

    @Override
    public void onClick(View view) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
