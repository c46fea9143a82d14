package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.view.View;

import cn.jalmerel.bidding.support.Ui;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The waits of the company and monitor tests: the main looper run with its clock moving along with real time
 * (delayed posts, layout, answers of the stand-in), also after each tap.
 */
public final class Flow {
    private Flow() {
    }

    /** Runs the main looper for about ms milliseconds, advancing its clock (delayed posts, layout). */
    public static void step(long ms) {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Steps until the texts under the view contain the text; fails after 8 s. */
    public static String await(View root, String text) {
        for (int i = 0; i < 80; i++) {
            step(100);
            if (Ui.texts(root).contains(text)) {
                return Ui.texts(root);
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + Ui.texts(root));
    }

    public static String await(Activity activity, String text) {
        return await(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text (Ui.click), then steps 300 ms. */
    public static void click(View root, String text) {
        Ui.click(root, text);
        step(300);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row containing the text (Ui.clickRow), then steps 300 ms. */
    public static void clickRow(View list, String text) {
        Ui.clickRow(list, text);
        step(300);
    }
}
