package com.melvadex.topelevens.livescore;

/**
 * Tag of a live-score row's alarm and star icons: the match id and the details the alarm and
 * favourite tables store for that match.
 */
class MatchTag {

    final LiveScoreExpandibleAdapter adapter;
    final String matchId;
    final String matchDate;
    final String matchTime;
    final String homeLogo;
    final String awayLogo;
    final String home;
    final String away;

    MatchTag(LiveScoreExpandibleAdapter adapter, String matchId, String matchDate, String matchTime,
             String homeLogo, String awayLogo, String home, String away) {
        this.adapter = adapter;
        this.matchId = matchId;
        this.matchDate = matchDate;
        this.matchTime = matchTime;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.home = home;
        this.away = away;
    }
}
