package com.melvadex.topelevens.server;

/**
 * Runnable that calls setMatchExecutor, then reposts itself on socketHandler after
 * checkIntervalMs, so it repeats.
 */
class EventPollTask implements Runnable {
    final MatchResultChecker checker;

    EventPollTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    public void run() {
        this.checker.setMatchExecutor();
        this.checker.socketHandler.postDelayed(this, this.checker.checkIntervalMs);
    }
}
