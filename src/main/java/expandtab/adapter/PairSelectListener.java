package expandtab.adapter;

/**
 * Description: Callback that receives two strings.
 */
public interface PairSelectListener {
    void onPairSelected(String prefix, String title);
}
