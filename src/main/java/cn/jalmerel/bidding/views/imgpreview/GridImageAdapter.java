/*
 * Shows a list of LocalMedia as square cells built in code, plus one extra add cell at position
 * list.size() while showAddCell holds. getItemCount and getItemViewType both derive from
 * showAddCell, so changing selectMax, the add-button flag or the list needs a data change
 * notification to keep the grid in step. setList keeps the caller's list itself rather than a
 * copy, so delete clicks remove entries from that same list, and getList returns it. Picture
 * clicks report the cell's current adapter position, while the add cell only calls
 * onAddPicClickListener.
 */
package cn.jalmerel.bidding.views.imgpreview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (square cells) with an optional delete icon on each and, while fewer
 * than selectMax are picked, an "add" cell at the end that calls onAddPicClickListener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Replaced by setList, not copied; it starts empty so counts work before any list is set.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private boolean showDeleteIcon;
    private boolean isShowAddImgButton;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public void setIsShowAddImgButton(boolean isShowAddImgButton) {
        this.isShowAddImgButton = isShowAddImgButton;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Trace with selectMax 9 and the add button enabled: eight pictures give nine items with the
     * add cell last, while nine pictures give nine items and no add cell.
     */
    private boolean showAddCell() {
        return isShowAddImgButton && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showAddCell() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the last picture can be the add cell; with the add cell
        // hidden, every position is a picture.
        return position == list.size() && showAddCell() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int margin = (int) (4 * density);
        FrameLayout cell = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes every cell square, as tall as
                // its grid column is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(cellParams);

        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView delete = new ImageView(mContext);
        delete.setImageResource(R.drawable.ps_ic_delete);
        // The delete icon is 20dp square, pinned to the top end corner over the picture.
        int deleteSize = (int) (20 * density);
        cell.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Holders of both types are built alike, so each branch sets the scale type, background
        // and delete visibility itself instead of relying on what a recycled holder last showed.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.image.setImageResource(R.drawable.ps_ic_camera);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.image.setBackgroundColor(Color.TRANSPARENT);
        LocalMedia media = list.get(position);
        Glide.with(holder.itemView.getContext()).load(media.getAvailablePath()).centerCrop()
                .placeholder(R.drawable.ps_image_placeholder).into(holder.image);
        holder.delete.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier deletions shift positions;
                // NO_POSITION and the add cell's index are skipped.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Trace with selectMax 9 and nine pictures: removing one leaves eight, which
                    // equals selectMax - 1, so the add cell, hidden until now, is inserted at
                    // index 8.
                    if (showAddCell() && list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds the cells from the removed index onward so they show the entries
                    // that moved up.
                    notifyItemRangeChanged(index, list.size() + 1);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition(), v);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
