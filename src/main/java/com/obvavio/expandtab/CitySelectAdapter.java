/*
 * Shows a list of ExpandItem names, one TextView row each, and treats a tap as picking that item.
 * The tapped item is taken out of the backing list, the listener is told, and the whole list is
 * redrawn. setNewData replaces the list and rebinds. getItemCount reports zero until a list is
 * set, so nothing is bound before then.
 */
package com.obvavio.expandtab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.ViewHolder> {

    public List<ExpandItem> cities;
    public ItemSelectListener selectListener;

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public void setNewData(@Nullable List<ExpandItem> data) {
        // A null argument becomes a new empty list, so the removal in the click handler always has
        // a list to work on.
        this.cities = data == null ? new ArrayList<ExpandItem>() : data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        // Reads the holder's current adapter position rather than the index argument.
        final ExpandItem item = cities.get(holder.getAdapterPosition());
        if (item != null) {
            holder.cityNameView.setText(item.getName());
        }
        holder.cityNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by equality, so with duplicate entries only the first equal one goes.
                cities.remove(item);
                if (selectListener != null) {
                    // The position is read after the removal but before notifyDataSetChanged, so
                    // the adapter has not yet been told the rows moved.
                    selectListener.onItemSelected(item, holder.getAdapterPosition());
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_city_select, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView cityNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.tv_city_name);
        }

    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
