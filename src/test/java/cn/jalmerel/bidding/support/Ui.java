package cn.jalmerel.bidding.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.views.bottomdialog.NationalDayDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives screens under Robolectric: launch, wait for answers from the stand-in, read what shows, tap. */
public final class Ui {
    private static final long TIMEOUT_MS = 15000;

    private Ui() {
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Launches the activity with these extras (name, value, name, value, ...). */
    public static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) {
            String name = (String) extras[k];
            Object v = extras[k + 1];
            if (v instanceof Integer) {
                i.putExtra(name, (Integer) v);
            } else if (v instanceof Boolean) {
                i.putExtra(name, (Boolean) v);
            } else if (v instanceof Parcelable) {
                i.putExtra(name, (Parcelable) v);
            } else {
                i.putExtra(name, (String) v);
            }
        }
        return launch(cls, i);
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads, then post to main). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets pending requests answer: runs the main looper for the given time. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Runs what the main looper has due within the next ms, moving its clock (delayed posts such as closing a screen). */
    public static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The activity the given one started last, or null (Robolectric keeps the starts app-wide, newest first). */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The simple class name of the activity the given one started last, or "". */
    public static String startedName(Activity from) {
        Intent i = nextStarted(from);
        return i == null || i.getComponent() == null ? "" : i.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** Launches the activity the given one starts (waiting for the start), as the system would. */
    public static Activity next(Activity from) {
        Intent started = awaitStarted(from);
        try {
            return launch(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The same, asserting the class of the started activity. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent started = awaitStarted(from);
        if (!cls.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " started, was " + started.getComponent().getClassName());
        }
        return launch(cls, started);
    }

    /** Like {@link #next(Activity, Class)} for an activity started for a result. */
    public static <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
        ShadowActivity.IntentForResult r = Shadows.shadowOf(from).getNextStartedActivityForResult();
        if (r == null || !cls.getName().equals(r.intent.getComponent().getClassName())) {
            throw new AssertionError("no " + cls.getSimpleName() + " started for a result from " + from.getClass().getSimpleName());
        }
        dropStarted(from, r.intent);
        return launch(cls, r.intent);
    }

    /** Drops a start for a result from the plain started-activity queue too, where Robolectric also keeps it. */
    public static void dropStarted(Activity from, Intent started) {
        if (Shadows.shadowOf(from).peekNextStartedActivity() == started) {
            nextStarted(from);
        }
    }

    private static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        if (!waitFor(() -> (started[0] = nextStarted(from)) != null, TIMEOUT_MS)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing: " + texts(from) + dialogTexts());
        }
        return started[0];
    }

    /** The texts of the visible text views under the view, in layout order, each in brackets. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The latest dialog shown, leaving out MainActivity's home popup: it shows whenever its icons have arrived, on
     * each MainActivity a test has left behind, where on a device it stays behind the screen in front.
     */
    static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.iv_national) == null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The texts of the latest dialog shown, or "" when none. */
    public static String dialogTexts() {
        Dialog d = latestDialog();
        return d == null || d.getWindow() == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** The views of the latest dialog. */
    public static View dialogView() {
        return latestDialog().getWindow().getDecorView();
    }

    /** The views of the newest dialog fragment the activity shows (the bottom dialogs are DialogFragments). */
    public static View dialogView(FragmentActivity a) {
        settle(50);
        DialogFragment last = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && !(f instanceof NationalDayDialog)) {
                last = (DialogFragment) f;
            }
        }
        if (last == null || last.getDialog() == null) {
            throw new IllegalStateException("no dialog shown");
        }
        return last.getDialog().getWindow().getDecorView();
    }

    /** The texts of the screen's fragments, the dialog fragments among them (export, share, result and choice dialogs). */
    public static String fragmentTexts(FragmentActivity a) {
        StringBuilder sb = new StringBuilder();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                sb.append(texts(f.getView()));
            }
        }
        return sb.toString();
    }

    /** The text of the latest toast (the app's toasts carry their own text view), or "". */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The visible text view under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the visible view under root that shows this text (see {@link #tap}). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        tap(v);
    }

    public static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text in the latest dialog. */
    public static void clickInDialog(String text) {
        Dialog d = latestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        click(d.getWindow().getDecorView(), text);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the view and runs what the click posted. */
    public static void click(View v) {
        if (v == null) {
            throw new AssertionError("no view to click");
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A user tap on a switch (screens act only on pressed switches); runs what the tap posted. */
    public static void press(CompoundButton b) {
        b.setPressed(true);
        b.performClick();
        b.setPressed(false);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view as a finger does: its nearest parent that takes clicks gets them, a list row is an item click. */
    public static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            ShadowLooper.idleMainLooper();
        } else {
            click(v);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** The rows of a list, not counting its header and footer views; 0 without an adapter. */
    public static int dataRows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * The list with this id once it shows rows. A list of the MVC helpers is out of the layout while its load
     * view stands in for it, so it is looked up until then and held by the caller afterwards.
     */
    public static ListView listOf(Activity a, int id) {
        ListView[] held = new ListView[1];
        waitFor(() -> {
            ListView l = a.findViewById(id);
            if (l != null && dataRows(l) > 0) {
                held[0] = l;
            }
            return held[0] != null;
        }, 5000);
        if (held[0] == null) {
            throw new AssertionError("no rows in the list");
        }
        return held[0];
    }

    /** The texts of a list or grid with all its rows laid out (lists show only what fits on screen). */
    public static String rows(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return texts(v);
    }

    /** Taps the shown list row whose texts contain the text (an item click, as a tap does). */
    public static void clickRow(View list, String text) {
        AbsListView lv = (AbsListView) list;
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (texts(row).contains(text)) {
                int pos = lv.getFirstVisiblePosition() + i;
                lv.performItemClick(row, pos, lv.getAdapter().getItemId(pos));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append('[').append(t.toString().trim()).append("] ");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
