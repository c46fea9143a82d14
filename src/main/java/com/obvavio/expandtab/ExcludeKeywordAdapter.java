/*
 * Binds a list of keyword strings to rows inflated from list_keyword_exclude and reports taps by
 * position through a single OnItemClickListener. The list comes from the constructor or from
 * setItems, which also redraws every row. A null list shows no rows.
 */
package com.obvavio.expandtab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ExcludeKeywordAdapter extends RecyclerView.Adapter<ExcludeKeywordAdapter.ViewHolder> {

    public List<String> keywords;
    public OnItemClickListener listener;
    public ExcludeKeywordAdapter(List<String> keywords) {
        this.keywords = keywords;
    }

    /**
     * The view argument is not passed on: listeners receive only the index, and nothing happens
     * while no listener is set.
     */
    private void dispatchItemClick(int position, View view) {
        if(listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The position is read once here and captured by the click lambda, so a tap reports the
        // index the row had when it was bound.
        int position = holder.getAbsoluteAdapterPosition();
        // Skips positions beyond the list. The row then keeps whatever text it last showed, and it
        // still gets a click handler.
        if (keywords != null && keywords.size() > position) {
            String item = keywords.get(position);
            if (holder.keywordView != null) {
                holder.keywordView.setText(item);
            }
        }

        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_keyword_exclude, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return keywords == null ? 0 : keywords.size();
    }

    public void setItems(List<String> items) {
        this.keywords = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView keywordView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            keywordView = itemView.findViewById(R.id.tv_exclude_keyword);
        }
    }
}
