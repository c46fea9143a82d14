/*
 * Feeds a ListView with followed documents, one row per entry, each showing the tender title and
 * an icon chosen from the document type. Pages come in through notifyDataChanged, which clears
 * mDatas on refresh and otherwise appends, and getView binds the entries into recycled rows
 * through a ViewHolder.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.AttentionBean;
import cn.jalmerel.bidding.bean.user.AttentionRoot;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttentionDocumentAdapter extends BaseAdapter implements IDataAdapter<List<AttentionRoot.PageContentDTO>> {

    private Context context;
    private List<AttentionRoot.PageContentDTO> mDatas = new ArrayList<>();

    public AttentionDocumentAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public AttentionRoot.PageContentDTO getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside mDatas.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_file_library, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttentionBean info = mDatas.get(position).getInfo();

        holder.tvLibraryName.setText(info.getTenderTitle());

        // Matching is exact and case-sensitive. "pdf" gets the PDF icon and "xls" or "xlsx" the
        // spreadsheet icon. Anything else, such as "PDF" in capitals, an empty type or a null
        // type, gets the generic document icon.
        if (!TextUtils.isEmpty(info.getDocType())) {
            if (info.getDocType().equals("pdf")) {
                holder.ivLibraryType.setImageResource(R.mipmap.icon_pdf);
            } else if (info.getDocType().equals("xls") || info.getDocType().equals("xlsx")) {
                holder.ivLibraryType.setImageResource(R.mipmap.icon_xls);
            } else {
                holder.ivLibraryType.setImageResource(R.mipmap.icon_doc);
            }
        } else {
            holder.ivLibraryType.setImageResource(R.mipmap.icon_doc);
        }

        // Every title is drawn in the same grey that the other adapters use for read entries,
        // whatever the entry's state.
        holder.tvLibraryName.setTextColor(context.getResources().getColor(R.color.color_999999));

        return convertView;
    }

    @Override
    public void notifyDataChanged(List<AttentionRoot.PageContentDTO> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();

    }

    @Override
    public List<AttentionRoot.PageContentDTO> getData() {
        return null;
    }

    /**
     * Caches the icon and title views of one inflated row.
     */
    public static class ViewHolder {
        public TextView tvLibraryName;
        public ImageView ivLibraryType;

        public ViewHolder(View v) {
            ivLibraryType = v.findViewById(R.id.iv_library_type);
            tvLibraryName = v.findViewById(R.id.tv_library_name);
        }
    }
}
