package com.melvadex.topelevens.server;

/**
 * Runnable that runs checkAlarms, then reposts itself on matchHandler every 20000 ms, 20 seconds.
 */
class SendHashTask implements Runnable {
    final MatchResultChecker checker;

    SendHashTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    public void run() {
        this.checker.checkAlarms();
        this.checker.matchHandler.postDelayed(this, 20000);
    }
}
