/*
 * Fills a grid of service tiles from a list of Category objects and turns a tap on a tile into
 * navigation. For each position, getView inflates or reuses the tile view, shows the category's
 * name and icon, and attaches a click listener that switches on the category id. Most ids start an
 * activity, often QueryActivity with an integer mode extra and sometimes a bid-process filter. A
 * few ids show a toast instead, and some open a SampleDialog through showSample. The Context given
 * to the constructor is shared by inflation, activity launches and the dialog, which needs it to
 * be a FragmentActivity.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.filter.FilterOptions;
import app.util.ToastUtils;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.home.Category;
import cn.jalmerel.bidding.home.SearchBidInfoActivity;
import cn.jalmerel.bidding.home.UserServicesActivity;
import cn.jalmerel.bidding.home.information.InformationActivity;
import cn.jalmerel.bidding.home.purchase.PurchaseActivity;
import cn.jalmerel.bidding.home.purchase.SupplyActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.home.sort.ContactsActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseAnalysisListActivity;
import cn.jalmerel.bidding.home.sort.ProductAnalysisActivity;
import cn.jalmerel.bidding.home.sort.WinnerAnalysisActivity;
import cn.jalmerel.bidding.user.ExportRecordActivity;
import cn.jalmerel.bidding.views.bottomdialog.SampleDialog;

import java.util.List;

public class ServiceGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The list may be null; getCount then reports zero tiles, so getView is never asked for a
     * position.
     */
    private List<Category> listData;
    private String pageFlag;

    /**
     * The same context inflates tiles, starts every activity and, in showSample, is cast to
     * FragmentActivity. Pass an activity context if tiles that open sample dialogs are in the
     * list.
     */
    public ServiceGridViewAdapter(Context context, List<Category> listData) {
        this.context = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a SampleDialog for the given type and shows it on the activity's support fragment
     * manager. The type values in use come from the click switch: 89 gives 1, 90 gives 2, 91 gives
     * 3, 94 gives 4 and 92 gives 5.
     */
    private void showSample(int type) {
        try {
            final FragmentActivity activity = (FragmentActivity) context;
            SampleDialog dialog = new SampleDialog();
            dialog.setCancelable(false);
            dialog.setCancelable(true);
            dialog.setActivity(activity);
            dialog.setType(type);
            dialog.show(activity.getSupportFragmentManager());

            dialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            dialog.setOnCancelClickListener(new SampleDialog.OnCancelClickListener() {
                @Override
                public void onClick() {
                }
            });

        } catch (Exception e) {
            // A context that is not a FragmentActivity throws ClassCastException at the cast. It
            // lands here, so the tap only logs a stack trace and shows nothing.
            e.printStackTrace();
        }
    }

    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return null == listData ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new tile is inflated only when the grid has no recycled view to hand back. Otherwise
        // the existing view is rebound below.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_service_grid, parent, false);
        }
        // The holder is rebuilt and its views are looked up again on every call. It is never
        // stored in the view's tag, because the tag holds the position instead.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.proName = convertView.findViewById(R.id.item_name_text);
        viewHolder.imgUrl = convertView.findViewById(R.id.logo_img);
        convertView.setTag(position);
        // Relies on position being below listData.size(), which getCount guarantees for the grid.
        Category category = listData.get(position);

        viewHolder.proName.setText(category.getName());
        viewHolder.imgUrl.setImageResource(category.getImageResourceId());

        // The id is copied into a final local so the anonymous listener can read it. Because the
        // listener is replaced on every bind, a recycled view always navigates for the category it
        // currently shows.
        final int categoryId = category.getCategoryId();

        // Opens the screen that belongs to the tapped category
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Ids that no case lists fall through the switch with no effect. For QueryActivity
                // the extra keyed by its simple class name selects a mode. For example, id 3
                // starts QueryActivity with mode 2, and id 86 with mode 7.
                switch (categoryId) {
                    case 0:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 0);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 4);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, QueryActivity.class);
                        // Ids 2, 4, 5 and 33 all use mode 1 and differ only in the "Bidprocess"
                        // extra. That extra is looked up by name in the shared FilterOptions
                        // instance.
                        intent.putExtra("Bidprocess", FilterOptions.getInstance().findBidProcessByName("招标"));
                        intent.putExtra(QueryActivity.class.getSimpleName(), 1);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 2);
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra("Bidprocess", FilterOptions.getInstance().findBidProcessByName("流标"));
                        intent.putExtra(QueryActivity.class.getSimpleName(), 1);
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra("Bidprocess", FilterOptions.getInstance().findBidProcessByName("变更"));
                        intent.putExtra(QueryActivity.class.getSimpleName(), 1);
                        context.startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 9);
                        context.startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(context, SearchBidInfoActivity.class);
                        // Id 7 differs from 22 and 42 only in its second extra: "search_type" 1
                        // here, against a boolean flag there. All three pass "intent" with the
                        // value 2.
                        intent.putExtra("intent", 2);
                        intent.putExtra("search_type", 1);
                        context.startActivity(intent);
                        break;

                    case 21:
                        intent = new Intent(context, MainActivity.class);
                        // MainActivity receives an integer under its simple class name. Id 21
                        // passes 1, id 60 passes 2, and ids 34 and 66 both pass 3.
                        intent.putExtra(MainActivity.class.getSimpleName(), 1);
                        context.startActivity(intent);
                        break;
                    case 22:
                        intent = new Intent(context, SearchBidInfoActivity.class);
                        intent.putExtra("intent", 2);
                        // This boolean uses the canonical class name as its key, not the simple
                        // name used for the other class-keyed extras.
                        intent.putExtra(SearchBidInfoActivity.class.getCanonicalName(), true);
                        context.startActivity(intent);
                        break;

                    case 23:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 15);
                        context.startActivity(intent);
                        break;

                    case 31: //发布采购信息
                        intent = new Intent(context, PurchaseActivity.class);
                        context.startActivity(intent);
                        break;
                    case 32: //发布供应信息
                        intent = new Intent(context, SupplyActivity.class);
                        context.startActivity(intent);
                        break;
                    case 33: //中标信息
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra("Bidprocess", FilterOptions.getInstance().findBidProcessByName("中标"));
                        intent.putExtra(QueryActivity.class.getSimpleName(), 1);
                        context.startActivity(intent);
                        break;
                    case 34:
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra(MainActivity.class.getSimpleName(), 3);
                        context.startActivity(intent);
                        break;
                    case 35:
                        intent = new Intent(context, InformationActivity.class);
                        context.startActivity(intent);
                        break;
                    case 40:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 8);
                        context.startActivity(intent);
                        break;
                    case 42:
                        // Same pattern as id 22, but the flag travels under "DirectProcurement"
                        // and the Intent is built with chained calls.
                        context.startActivity(new Intent(context, SearchBidInfoActivity.class).
                                putExtra("intent", 2).putExtra("DirectProcurement", true));
                        break;
                    case 50:
                        context.startActivity(new Intent(context, UserServicesActivity.class));
                        break;
                    case 60:
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra(MainActivity.class.getSimpleName(), 2);
                        context.startActivity(intent);
                        break;
                    case 66:
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra(MainActivity.class.getSimpleName(), 3);
                        context.startActivity(intent);
                        break;
                    case 36:
                        // Two extras are keyed by the same class under different names. The simple
                        // name carries the AC36 string resource, and the canonical name carries
                        // WebViwActivity.BIDDING_TYPE_CODE.
                        context.startActivity(new Intent(context, WebViwActivity.class)
                                .putExtra(WebViwActivity.class.getSimpleName(), context.getString(R.string.AC36))
                                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.BIDDING_TYPE_CODE));
                        break;
                    case 37:
                    case 38:
                    case 39:
                        // Ids 37, 38 and 39 share this branch. They only show the preparation
                        // message and start nothing.
                        ToastUtils.showToast(context, context.getString(R.string.preparation));
                        break;

                    case 80:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 5);
                        context.startActivity(intent);
                        break;
                    case 81: //联系人
                        intent = new Intent(context, ContactsActivity.class);
                        context.startActivity(intent);
                        break;
                    case 82: //产品分析
                        intent = new Intent(context, ProductAnalysisActivity.class);
                        context.startActivity(intent);
                        break;
                    case 83:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 11);
                        context.startActivity(intent);
                        break;
                    case 84:
                        intent = new Intent(context, EnterpriseAnalysisListActivity.class);
                        context.startActivity(intent);
                        break;
                    case 85: //中标人分析
                        intent = new Intent(context, WinnerAnalysisActivity.class);
                        context.startActivity(intent);
                        break;
                    case 86:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 7);
                        context.startActivity(intent);
                        break;
                    case 87:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 12);
                        context.startActivity(intent);
                        break;
                    case 88:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 13);
                        context.startActivity(intent);
                        break;
                    case 89:
                        // The dialog type does not follow the id order: 92 maps to 5 while 94 maps
                        // to 4.
                        showSample(1);
                        break;
                    case 90:
                        showSample(2);
                        break;
                    case 91:
                        showSample(3);
                        break;
                    case 92:
                        showSample(5);
                        break;
                    case 93://导出报告记录
                        intent = new Intent(context, ExportRecordActivity.class);
                        context.startActivity(intent);
                        break;
                    case 94:
                        showSample(4);
                        break;
                    case 95:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 6);
                        context.startActivity(intent);
                        break;
                    case 96:
                        intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 3);
                        context.startActivity(intent);
                        break;
                }
            }
        });

        return convertView;
    }


    /**
     * The outer class can assign these private fields because they belong to a nested class of it.
     */
    public static class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;
    }

}
