package expandtab.adapter;

/**
 *Description: Callback for a selected item
 */
public interface ItemSelectListener {
    void onItemSelected(ExpandItem item, int key);

}
