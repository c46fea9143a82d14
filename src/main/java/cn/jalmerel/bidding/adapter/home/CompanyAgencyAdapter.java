/*
 * Lists companies as ranked rows, each with a rank image, the company name and a cumulative agency
 * count. The only constructor takes the list by reference, and notifyDataChanged clears it on
 * refresh, appends any non-empty result and then redraws.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyAgencyAdapter extends BaseAdapter implements IDataAdapter<List<CompanyNewBean>> {
    private List<CompanyNewBean> mDatas = new ArrayList<>();

    // 上下文
    private Context mContext;

    public void setContext(Context context) {

        this.mContext = context;
    }

    private void setTitleDrawable(ImageView name, int pos) {
        // The image cycles through three drawables by position modulo 3: positions 0, 3, 6 get w1,
        // positions 1, 4, 7 get w2 and positions 2, 5, 8 get w3.
        int posCur = pos % 3;
        if (posCur == 0) {
            name.setImageResource(R.drawable.w1);
        } else if (posCur == 1) {
            name.setImageResource(R.drawable.w2);
        } else {
            name.setImageResource(R.drawable.w3);
        }
    }

    /**
     * Replaces the list without redrawing.
     */
    public void setmDatas(List<CompanyNewBean> mDatas) {
        this.mDatas = mDatas;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public CompanyNewBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.win_list_item, null);
        }
        // The holder is rebuilt on each call instead of being kept in the view's tag.
        ViewHolder holder = new ViewHolder(view);
        // A null entry leaves a recycled row with its earlier image and text.
        if (null != mDatas.get(i)) {
            CompanyNewBean company = mDatas.get(i);
            setTitleDrawable(holder.ivWinOrder, i);
            holder.tvWinName.setText(company.getName());
            // For example a count of 5 yields "累计代理5次".
            holder.tvWinCount.setText("累计代理"+company.getWinOwnerCooperationCount() + "次");
        }
        return view;
    }

    public static class ViewHolder {

        public ImageView ivWinOrder; // 排名图片
        public TextView tvWinName; // 公司名称
        public TextView tvWinCount; // 次数


        public ViewHolder(View view) {
            ivWinOrder = (ImageView) view.findViewById(R.id.ivWinOrder);
            tvWinName = (TextView) view.findViewById(R.id.tvWinName);
            tvWinCount = (TextView) view.findViewById(R.id.tvWinCount);
        }
    }

    public List<CompanyNewBean> getDatas() {
        return mDatas;
    }

    @Override
    public List<CompanyNewBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyNewBean> result, boolean isRefresh) {
        // 判断是否为刷新操作
        if (isRefresh) {
            // Because the list is the caller's own, a refresh also empties it for the caller.
            mDatas.clear();
        }

        if (null != result && result.size() > 0) {
            mDatas.addAll(result);
        }
        notifyDataSetChanged();
    }


    public interface onClickListener {
        void onClick(View view, int position);
    }

    public CompanyAgencyAdapter(Context context, List<CompanyNewBean> list) {
        this.mContext = context;
        // Stored without a copy; getData and getDatas return this same reference.
        this.mDatas = list;
    }
}
