/*
 * Single-method callback that passes an integer position to whoever implements it.
 */
package app.ui.callback;

public interface PositionListener {
    void onPositionChanged(int position);
}
