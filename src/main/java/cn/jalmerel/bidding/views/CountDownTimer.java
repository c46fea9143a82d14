/*
 * start records an end time on the elapsed-realtime clock and posts mTick to the main looper. Each
 * run of mTick measures what is left, calls onTick and re-posts itself, until time runs out and
 * onFinish runs. mCancelled, read and written under the object lock by mTick, cancel and start,
 * stops the chain at its next check.
 */
package cn.jalmerel.bidding.views;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future on the main thread, calling onTick every interval with the
 * milliseconds left and onFinish at the end. cancel() stops it, also from inside onTick.
 */
public abstract class CountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                // elapsedRealtime does not move with changes to the wall clock.
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                long lastTickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                // Re-checked so a cancel() made inside onTick stops the chain before it re-posts.
                if (mCancelled) {
                    return;
                }
                long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                // Time spent in onTick is taken off the next wait, and the wait never runs past
                // the end time. If onTick ran longer than an interval, whole intervals are added:
                // with interval 1000, 5000 left and onTick taking 1200, 1000 - 1200 = -200 becomes
                // 800.
                long delay = Math.min(millisLeft, mCountdownInterval) - tickDuration;
                while (delay < 0) {
                    delay += mCountdownInterval;
                }
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public synchronized final CountDownTimer start() {
        mCancelled = false;
        mHandler.removeCallbacks(mTick);
        // A zero or negative duration calls onFinish at once on the calling thread and posts
        // nothing.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first tick is posted without delay, so onTick comes almost at once with nearly the
        // full time left.
        mHandler.post(mTick);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
