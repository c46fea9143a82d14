/*
 * Shuts the app down when run. It finishes the login activity first, then every activity that
 * ActivityStackManager tracks, and then ends the process.
 */
package app.user.listener;

import app.util.ActivityStackManager;

import cn.jalmerel.bidding.user.LoginActivity;

public class LogoutTask implements Runnable {
    public final LoginActivity.LogoutCallback source;

    public LogoutTask(LoginActivity.LogoutCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.activity.finish();
        ActivityStackManager.getInstance().finishAll();
        // System.exit(0) stops the process, so no code placed after this line ever runs.
        System.exit(0);
    }
}
