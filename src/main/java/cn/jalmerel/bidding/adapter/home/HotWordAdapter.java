/*
 * Binds a list of hot-search words to RecyclerView rows. Tapping a word opens QueryActivity with
 * that word as the "keyword" extra and then writes a user-action log entry through GyApplication.
 * The word list may be null and is replaced wholesale by setHotWords, which also redraws every
 * row.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.home.query.QueryActivity;

import java.util.List;

/**
 * @ClassName HotWordAdapter
 * @Description TODO(热词Adapter)
 */
public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.ViewHolder> {

    private List<String> hotWords;

    public HotWordAdapter(List<String> hotWords) {
        this.hotWords = hotWords;
    }


    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return hotWords != null ? hotWords.size() : 0;
    }


    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position captured here is reused by the click listener, so a later tap opens the
        // word this row held when it was bound.
        int realPosition = holder.getAdapterPosition();
        holder.tvName.setText(hotWords.get(realPosition));
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.tvName.getContext(), QueryActivity.class);
                // The extra key is QueryActivity's simple class name, and the value is fixed at 0.
                intent.putExtra(QueryActivity.class.getSimpleName(), 0);
                intent.putExtra("keyword", hotWords.get(realPosition));
                holder.tvName.getContext().startActivity(intent);
                // Logged after startActivity, stamped with the current time in milliseconds and
                // action code 3.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "热搜", ""));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hotword, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
