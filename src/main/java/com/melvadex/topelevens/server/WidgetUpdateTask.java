package com.melvadex.topelevens.server;

/**
 * Runnable that calls updateWidget(false, 0), then reposts itself on favHandler every 60000 ms,
 * one minute.
 */
class WidgetUpdateTask implements Runnable {
    final MatchResultChecker checker;

    WidgetUpdateTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    public void run() {
        this.checker.updateWidget(false, 0);
        this.checker.favHandler.postDelayed(this, 60000);
    }
}
