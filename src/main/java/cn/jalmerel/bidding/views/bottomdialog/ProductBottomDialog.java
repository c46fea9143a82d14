/*
 * A bottom dialog that lists product attributes in a vertical RecyclerView under an optional
 * title, with a close button and an OK button. The caller sets the title, the attribute list and
 * the listener before the view is built. bindView reads the title and the adapter only once, so a
 * later setTitle or setProductAttribute does not change a dialog already on screen. Both buttons
 * dismiss with state loss allowed and then pass the tapped view to the listener.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.GoodsAttributeAdapter;
import cn.jalmerel.bidding.bean.home.GoodDetailBean;

import java.util.List;

/**
 * @description :查看btl产品 BottomDialog
 */
public class ProductBottomDialog extends BottomDialog {
    private RecyclerView recyclerView;
    private GoodsAttributeAdapter goodsAttributeAdapter;
    private OnButtonClickListener mOnButtonClickListener;

    private String title;

    @Override
    public void bindView(View view) {
        recyclerView = view.findViewById(R.id.rv_more_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // dismissAllowingStateLoss avoids an exception if the tap arrives after the host has saved
        // its state. The listener is optional.
        view.findViewById(R.id.iv_btl_dialog_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onCloseClick(v);
            }
        });

        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onOkClick(v);
            }
        });
        TextView titleTv= view.findViewById(R.id.tv_title);
        // A null or empty title keeps whatever text the layout defines.
        if(!StringUtils.isEmpty(title)){
            titleTv.setText(title);
        }

        // Without an earlier setProductAttribute call the list gets no adapter and shows nothing.
        if (goodsAttributeAdapter != null) {
            recyclerView.setAdapter(goodsAttributeAdapter);
        }
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_btl;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Each call builds a fresh adapter and gives it the list. That adapter reaches the
     * RecyclerView only if this call happens before bindView runs.
     */
    public void setProductAttribute(List<GoodDetailBean.ProductAttributeDTO> ProductAttribute){
        goodsAttributeAdapter = new GoodsAttributeAdapter(R.layout.item_purchase_goods_attr);
        goodsAttributeAdapter.setList(ProductAttribute);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 按钮点击回调
     */
    public interface OnButtonClickListener {
        void onCloseClick(View v);

        void onOkClick(View v);
    }
}
