package com.melvadex.topelevens.server;

/**
 * Runnable that runs checkSend2allNotif, then reposts itself on notifHandler after hourIntervalMs
 * so the check repeats.
 */
class Send2AllNotifTask implements Runnable {
    final MatchResultChecker checker;

    Send2AllNotifTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    public void run() {
        this.checker.checkSend2allNotif();
        this.checker.notifHandler.postDelayed(this, this.checker.hourIntervalMs);
    }
}
