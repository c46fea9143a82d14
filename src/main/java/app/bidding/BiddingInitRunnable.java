/*
 * Runnable that keeps an InitCallback passed at construction; its run method does no work.
 */
package app.bidding;

import cn.jalmerel.bidding.GyApplication.InitCallback;

public class BiddingInitRunnable implements Runnable {
    public final InitCallback listener;

    public BiddingInitRunnable(InitCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
