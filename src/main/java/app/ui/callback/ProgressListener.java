/*
 * Callback contract for reporting progress as a tip string with an integer value, plus a start
 * event.
 */
package app.ui.callback;

public interface ProgressListener {
    void onProgressUpdate(String tip, int progress);
    void onStart();
}
