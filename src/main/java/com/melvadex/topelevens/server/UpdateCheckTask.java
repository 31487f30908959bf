package com.melvadex.topelevens.server;

/**
 * Runnable that runs checkUpdate, then reposts itself on notifHandler after fiveHourIntervalMs,
 * the handler Send2AllNotifTask also uses.
 */
class UpdateCheckTask implements Runnable {
    final MatchResultChecker checker;

    UpdateCheckTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    public void run() {
        this.checker.checkUpdate();
        this.checker.notifHandler.postDelayed(this, this.checker.fiveHourIntervalMs);
    }
}
