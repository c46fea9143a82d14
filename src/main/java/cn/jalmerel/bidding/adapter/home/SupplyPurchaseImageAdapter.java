/*
 * Lays out the images picked for a product form in a RecyclerView, with a blank LocalMedia entry
 * at the front acting as the add slot. The constructor seeds that slot, and setList rebuilds the
 * list from the caller's picks, keeping the slot only while the count is below maxSelectCount.
 * Taps on a row and on its delete icon go to the registered listeners with the holder's current
 * adapter position, which counts the add slot. Listeners must be set before binding, because they
 * are attached inside onBindViewHolder.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SupplyPurchaseImageAdapter extends RecyclerView.Adapter<SupplyPurchaseImageAdapter.ViewHolder> {
    private OnItemClickListener mItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;
    private Context context;

    public SupplyPurchaseImageAdapter(Context context) {
        this.context = context;
        // The field initializer for list has already run, so the slot goes into a live list and
        // the first row is the add slot.
        list.add(0, new LocalMedia());
    }

    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of four images; a new value only takes effect on the next setList.
     */
    private int maxSelectCount = 4;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_supply_product_select_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        // The blank add slot has no path: it shows no picture and no delete button, so a delete
        // tap always names a picked image.
        LocalMedia media = list.get(i);
        boolean addSlot = TextUtils.isEmpty(media.getPath());
        holder.ivSupplyDel.setVisibility(addSlot ? View.GONE : View.VISIBLE);
        if (addSlot) {
            holder.ivSupplyImg.setImageDrawable(null);
        } else if (Util.isOnMainThread()) {
            Glide.with(context).load(media.getPath()).into(holder.ivSupplyImg);
        }
        //item点击
        if (mItemClickListener != null) {
            // Attached only when a listener exists at bind time; a holder bound earlier keeps
            // whatever was attached then.
            holder.listSupplyImageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time so the index follows moves since binding; it counts the add
                    // slot, so with the slot present the first picked image is position 1. It can
                    // be RecyclerView.NO_POSITION while a layout is pending.
                    int index = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(index, v);
                }
            });
        }
        //删除
        if (mOnItemDeleteListener != null) {
            holder.ivSupplyDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    mOnItemDeleteListener.onItemDelete(index);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The caller's list must be non-null; its items are copied into a fresh list. With
     * maxSelectCount 4, three picks give four rows (slot plus three) and four picks give four rows
     * with no slot.
     */
    public void setList(List<LocalMedia> list) {
        this.list = new ArrayList<>();
        if (list.size() < maxSelectCount) {
            this.list.add(0, new LocalMedia());
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View listSupplyImageItem;
        public ImageView ivSupplyImg;
        public ImageView ivSupplyDel;
        public TextView tvSupplyPhoneInfo;
        public View llSupplyList;

        public ViewHolder(View view) {
            super(view);
            tvSupplyPhoneInfo = view.findViewById(R.id.tv_supply_phone_info);
            ivSupplyImg = view.findViewById(R.id.iv_supply_img);
            ivSupplyDel = view.findViewById(R.id.iv_supply_del);
            listSupplyImageItem = view.findViewById(R.id.list_supply_image_item);
            llSupplyList = view.findViewById(R.id.ll_supply_list);
        }

    }

    /**
     * Call before setList; the slot seeded by the constructor is not rechecked against a new cap.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setmOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, View v);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int pos);
    }
}
