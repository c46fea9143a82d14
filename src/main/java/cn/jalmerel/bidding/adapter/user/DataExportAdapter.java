/*
 * Shows a list of ExportBean records as rows in a list view. Each row's child views are looked up
 * once into a ViewHolder that is kept in the row view's tag. Records arrive through
 * notifyDataChanged, which either replaces or appends to the datas list and then asks the list to
 * redraw. Only records whose export status is 2 show two row buttons: tvExportWX opens the
 * record's file path in another app through an ACTION_VIEW intent, and tvExportQQ hands the record
 * to ShareUtil.shareMedia.
 */
package cn.jalmerel.bidding.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.ExportBean;

import com.shizhefei.mvc.IDataAdapter;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 导出记录列表适配器
 */
public class DataExportAdapter extends BaseAdapter implements IDataAdapter<List<ExportBean>> {

    /**
     * Within this class only notifyDataChanged changes this list; getCount and getView read it
     * directly, and getData returns this same live instance rather than a copy.
     */
    private List<ExportBean> datas = new ArrayList<>();
    private Context context;

    public DataExportAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // getView reads rows from datas by position, so getItem and getItemId are not used for
        // binding and return fixed values.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row. Every field below is set again because a recycled row still shows the
        // previous record's values.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_data_export, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ExportBean exportBean = datas.get(i);

        holder.tvExportName.setText(exportBean.getTitle());
        // A count of zero or less hides the count line instead of showing 0; a count of 12, for
        // example, shows the prefix, then 12, then the suffix.
        if (exportBean.getActualExportNum() <= 0) {
            holder.tvExportNumber.setVisibility(View.GONE);
        } else {
            holder.tvExportNumber.setVisibility(View.VISIBLE);
            holder.tvExportNumber.setText("导出数量：" + exportBean.getActualExportNum() + "条");
        }
        holder.tvExportTime.setText("导出时间：" + exportBean.getApplyTime());
        holder.tvExportStatus.setText(exportBean.getExportStatusStr());

        // Only dataType 1 gets the first icon; any other value, including 0, gets the second.
        if (1 == exportBean.getDataType()) {
            holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_share_biding));
        } else {
            holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_share_result));
        }
        // INVISIBLE rather than GONE keeps the buttons' space, so rows line up whatever their
        // status. The listeners are still attached below in both cases, but hidden views take no
        // taps.
        if (2 == exportBean.getExportStatus()) {
            holder.tvExportQQ.setVisibility(View.VISIBLE);
            holder.tvExportWX.setVisibility(View.VISIBLE);
        } else {
            holder.tvExportQQ.setVisibility(View.INVISIBLE);
            holder.tvExportWX.setVisibility(View.INVISIBLE);
        }
        // The listeners are replaced on every bind, so a recycled row acts on its current record.
        // exportBean is final so the anonymous listeners can capture it.
        holder.tvExportWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrowser(exportBean.getFilePath());
            }
        });
        holder.tvExportQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(1, exportBean);
            }
        });

        return view;
    }

    @Override
    public List<ExportBean> getData() {
        return datas;
    }

    @Override
    public void notifyDataChanged(List<ExportBean> data, boolean isRefresh) {
        // isRefresh true replaces the rows and false appends to them; an empty list with isRefresh
        // true leaves the list empty.
        if (isRefresh) {
            datas.clear();
        }
        datas.addAll(data);
        notifyDataSetChanged();
    }

    private void openBrowser(String url) {
        // A null or empty path shows a toast and returns before any intent is built.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(context, "下载地址无效!");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // resolveActivity checks that some installed app can handle the URI; without this check
        // startActivity would throw ActivityNotFoundException when no app matches.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.host_format_incorrect));
        }
    }

    private void share(int type, ExportBean exportBean) {
        // type is passed to ShareUtil unchanged. The preview bitmap is decoded again from the same
        // resource on every call, whatever the record's dataType.
        ShareUtil.shareMedia(context, type, exportBean.getReportTypeName(), exportBean.getTitle(), exportBean.getFilePath(), BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_share_biding), new ShareListener() {
            @Override
            public void shareSuccess() {
            }

            @Override
            public void shareFailure(Exception e) {
            }

            @Override
            public void shareCancel() {
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }

    public static class ViewHolder {
        private ImageView ivExportLogo;
        private TextView tvExportName;
        private TextView tvExportNumber;
        private TextView tvExportTime;
        private TextView tvExportWX;
        private TextView tvExportQQ;
        private TextView tvExportStatus;

        public ViewHolder(View view) {
            tvExportName = view.findViewById(R.id.tvExportName);
            tvExportNumber = view.findViewById(R.id.tvExportNumber);
            tvExportTime = view.findViewById(R.id.tvExportTime);
            tvExportWX = view.findViewById(R.id.tvExportWX);
            tvExportQQ = view.findViewById(R.id.tvExportQQ);
            tvExportStatus = view.findViewById(R.id.tvExportStatus);
            ivExportLogo = view.findViewById(R.id.ivExportLogo);
        }
    }
}
