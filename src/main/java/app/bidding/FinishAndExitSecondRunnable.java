/*
 * Runnable that finishes the host's activity, then every activity in the shared stack, and then
 * ends the process with status 0.
 */
package app.bidding;

import app.util.ActivityStackManager;

import cn.jalmerel.bidding.MainActivity.ExitCancelListener;

public class FinishAndExitSecondRunnable implements Runnable {
    public final ExitCancelListener host;

    public FinishAndExitSecondRunnable(ExitCancelListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.finish();
        ActivityStackManager.getInstance().finishAll();
        System.exit(0);
    }
}
