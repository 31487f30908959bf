package com.melvadex.topelevens;

import com.melvadex.topelevens.message.ConversationDetailHolder;

/**
 * Per-page state. Only page is set by the constructor; the other fields stay 0 or empty and
 * messageDetail stays null.
 */
public class PageInfoHolder {
    public int page = 0;
    public int matchId = 0;
    public String liveScoreDate = "";
    public int teamId = 0;
    public int leagueId = 0;
    public String newsDetail0 = "";
    public String newsDetail1 = "";
    public String newsDetail2 = "";
    public String newsDetail4 = "";
    public ConversationDetailHolder messageDetail;

    public PageInfoHolder(int page) {
        this.page = page;
    }
}
