/*
 * Backs a single-choice list of radio buttons, one for each ExpandItem. The checked button is the
 * one whose name equals selectedName. Both setSelectedName and a click through RadioClickListener
 * change that name and trigger a redraw, after which getView re-evaluates every row.
 */
package expandtab.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.obvavio.expandtab.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Single choice button adapter
 */
public class RadioAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<ExpandItem> items = new ArrayList<>();
    public OnRadioItemClickListener listener;

    /**
     * Matched by name, so rows that share a name are checked together.
     */
    public String selectedName;

    public RadioAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItems(List<ExpandItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RadioButton item;
        if (convertView == null) {
            item = (RadioButton) inflater.inflate(R.layout.item_button, null);
        } else {
            item = (RadioButton) convertView;
        }
        item.setText(items.get(position).getName());
        // When selectedName is empty, setChecked is not called, so each button keeps the state its
        // view already had.
        if (!TextUtils.isEmpty(selectedName)) {
            if (selectedName.equals(items.get(position).getName())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        // The listener receives this button and its position, so a click can check it immediately,
        // before the redraw.
        item.setOnClickListener(new RadioClickListener(this,position,item));
        return item;
    }

    public void setOnItemClickListener(OnRadioItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRadioItemClickListener {
        void onItemClick(RadioAdapter adapter, int position);
    }
}
