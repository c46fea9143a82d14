package cn.jalmerel.bidding;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.jalmerel.bidding.home.PerfectDataActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The start command (README): {@code mvn -q test-compile exec:java [-Dexec.args="PHONE PASSWORD"]}.
 * Starts the backend stand-in on 127.0.0.1 (port 8089, the app's settings; -Dbackend.port for another),
 * then the app under Robolectric as the launcher does: GyApplication, StartActivity from the MAIN/LAUNCHER
 * intent. It prints each screen in front with its visible text and shown dialog: the agreement, after
 * agreeing the login screen, after logging in (default the seed account 13800000001/Test1234) MainActivity
 * with its tabs. Not a test (no Test suffix): run through JUnitCore so that Robolectric builds its sandbox.
 * -Dlauncher.verbose=true keeps the app's and the stand-in's log lines.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launcher {
    /** The process's standard output, also when System.out is silenced (the sandbox loads this class anew). */
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    public static void main(String[] args) {
        System.setProperty("launcher.phone", args.length > 0 ? args[0] : "13800000001");
        System.setProperty("launcher.password", args.length > 1 ? args[1] : "Test1234");
        if (!Boolean.getBoolean("launcher.verbose")) {
            PrintStream quiet = new PrintStream(OutputStream.nullOutputStream());
            System.setOut(quiet);
            System.setErr(quiet);
        }
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures()) {
            OUT.println("FAILED: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // the stand-in first, then the application, as on a device where the server is already up
        OUT.println("backend stand-in on " + Backend.get().baseUrl());
        RuntimeEnvironment.getApplication();
        Backend.point();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(GyApplication.instance, StartActivity.class.getName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Ui.settle(1000);
        show(start);

        OUT.println("-> tap 同意并开始使用 (agree)");
        start.agreementDialog.getDialog().findViewById(R.id.confirm).performClick();
        Activity login = next(start);
        show(login);

        String phone = System.getProperty("launcher.phone");
        OUT.println("-> log in as " + phone);
        Session.loginOnScreen((LoginActivity) login, phone, System.getProperty("launcher.password"));
        Activity after = next(login);
        if (after instanceof PerfectDataActivity) {
            // once after the first login of a user without company details
            show(after);
            OUT.println("-> tap 跳过 (skip)");
            after.findViewById(R.id.return_textview).performClick();
            after = next(after);
        }
        MainActivity main = (MainActivity) after;
        Ui.settle(2000);
        show(main);
        for (int i = 0; i < MainActivity.TAB_IDS.length; i++) {
            if (i == main.currentTab) {
                continue;
            }
            main.findViewById(MainActivity.TAB_IDS[i]).performClick();
            Ui.settle(1500);
            OUT.println("-> tab " + i);
            Fragment tab = main.tabFragments[i];
            OUT.println("   " + (tab == null ? "(none)" : tab.getClass().getSimpleName() + ": " + Ui.texts(tab.requireView())));
        }
    }

    /** Launches the activity the given one started next, as the system would. */
    private static Activity next(Activity from) {
        Activity a = Ui.next(from);
        Ui.settle(1000);
        return a;
    }

    private static void show(Activity a) {
        OUT.println("== " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : ""));
        String texts = Ui.texts(a);
        OUT.println("   " + (texts.isEmpty() ? "(no text: the splash)" : texts));
        String dialog = Ui.dialogTexts();
        if (!dialog.isEmpty()) {
            OUT.println("   dialog: " + dialog);
        }
    }
}
