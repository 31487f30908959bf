package com.melvadex.topelevens.server;

/**
 * Runnable that calls setFavExecutor, then reposts itself on updateHandler after
 * twoHourIntervalMs, repeating.
 */
class PollTask implements Runnable {
    final MatchResultChecker checker;

    PollTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    public void run() {
        this.checker.setFavExecutor();
        this.checker.updateHandler.postDelayed(this, this.checker.twoHourIntervalMs);
    }
}
