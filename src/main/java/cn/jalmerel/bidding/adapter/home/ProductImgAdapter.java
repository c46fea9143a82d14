/*
 * Supplies one image cell per ImgListDTO entry for an AdapterView. The list starts empty unless
 * the two-argument constructor supplies one, and it is a public field that callers can read or
 * replace. getView reuses the convertView it is given but looks up the ImageView again on every
 * call. It sets the placeholder drawable when the entry has no URL, or when the call is not on the
 * main thread or the context is null. In every other case the image view is left as it was.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.jalmerel.bidding.bean.home.ImgListDTO;

import cn.jalmerel.bidding.R;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ProductImgAdapter extends BaseAdapter{

    public List<ImgListDTO> mDatas = new ArrayList<>();

    private Context mContext;

    public ProductImgAdapter(Context context) {
       mContext = context;
    }
    public ProductImgAdapter(Context context,List<ImgListDTO> datas) {
       mContext = context;
        // Keeps the caller's list itself, so later changes made by the caller show up after
        // notifyDataSetChanged.
        mDatas = datas;
    }

    @Override
    public boolean isEmpty() {
        // A null list counts as empty here.
        return mDatas == null || mDatas.size() <= 0;
    }

    public List<ImgListDTO> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ImgListDTO getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(cn.jalmerel.bidding.R.layout.adapter_product_img_layout, null);
        }
        // The holder is not stored in the view tag, so findViewById runs on every bind.
        ViewHolder holder = new ViewHolder(convertView);
        ImgListDTO imgListDTO = mDatas.get(position);
        // Glide's Util.isOnMainThread checks whether the current thread is the main looper thread.
        if (Util.isOnMainThread() && mContext!=null) {
            if (TextUtils.isEmpty(imgListDTO.getImgUrl())) {
                holder.ivProductImg.setImageResource(R.drawable.ps_image_placeholder);
            }
        } else {
            holder.ivProductImg.setImageResource(R.drawable.ps_image_placeholder);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView ivProductImg;

        public ViewHolder(View view) {
            ivProductImg = view.findViewById(cn.jalmerel.bidding.R.id.iv_img);
        }
    }
}
