/*
 * Integer codes 1 through 17, one per ad position name. The fields are static but not final, so
 * they are not compile-time constants and cannot serve as switch case labels. Any code can also
 * reassign them at run time.
 */
package com.melvadex.topelevens.ads;

public class AdsPositions {

    public static int adsPosMatch = 1;
    public static int adsPosNews = 2;
    public static int adsPosTeam = 3;
    public static int adsPosVideo = 4;
    public static int adsPosLeague = 5;
    public static int adsPosLiveScore = 6;
    public static int adsPosMatchComment = 7;
    public static int adsPosMatchStandingTable = 8;
    public static int adsPosLeagueNews = 9;
    public static int adsPosTeamNews = 10;
    public static int adsPosLeagueVideo = 11;
    public static int adsPosTeamVideo = 12;
    public static int adsPosMatchVideo = 13;
    public static int adsPosMatchNews = 14;
    public static int adsPosActivityLog = 15;
    public static int adsInvestList = 16;
    public static int adsPosRankingList = 17;

}
