/*
 * Shows a new-message notification when onPostExecute gets a count above zero, using the image for
 * "1" and the user's vibrate and silent settings. A zero or negative count shows nothing, and a
 * null count throws and is only logged.
 */
package com.melvadex.topelevens.server;

import com.melvadex.topelevens.nitofication.notification;

class NewMessageCountTask extends broadcast$getNewMessagesCount {
    final MatchResultChecker checker;

    NewMessageCountTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    protected void onPostExecute(Integer o) {
        showNewMessageNotification(o);
    }

    protected void showNewMessageNotification(Integer newMessageCount) {
        try {
            if (newMessageCount.intValue() > 0) {
                new notification().newMessageNotification(this.checker.hostService, newMessageCount, MatchResultChecker.setEventImageFromDrawable("1"), MatchResultChecker.mDbUser.getVibrateSts(), MatchResultChecker.mDbUser.getSilentSts());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
