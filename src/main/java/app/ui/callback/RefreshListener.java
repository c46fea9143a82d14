/*
 * Single-method callback asking the implementer to refresh its list.
 */
package app.ui.callback;

public interface RefreshListener {
    void refreshList();
}
