/*
 * Shows a ranked list of hot search keywords, each row labelled with its one-based rank and
 * coloured so the top three stand out.
 */
package cn.jalmerel.bidding.adapter.home;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.SearchKeywordPageContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HotKeywordAdapter extends BaseQuickAdapter<SearchKeywordPageContent, BaseViewHolder> {

    public HotKeywordAdapter(int layoutResId, @Nullable List<SearchKeywordPageContent> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchKeywordPageContent item) {
        // The holder's absolute position drives both the rank text and its colour, so position 0
        // is labelled "1" and position 4 is labelled "5".
        int position = helper.getAbsoluteAdapterPosition();
        TextView tvRank = helper.getView(R.id.tvRank);
        tvRank.setText(String.valueOf(position+1));
        helper.setText(R.id.tvContent, item.getSearchkeyword());

        // Positions 0, 1 and 2 each get their own colour; every later row shares one colour.
        if (position == 0) {
            tvRank.setTextColor(Color.parseColor("#FF0000"));
        } else if (1 == position) {
            tvRank.setTextColor(Color.parseColor("#F37810"));
        } else if (2 == position) {
            tvRank.setTextColor(Color.parseColor("#EB9418"));
        } else {
            tvRank.setTextColor(Color.parseColor("#9D9996"));
        }
    }
}
