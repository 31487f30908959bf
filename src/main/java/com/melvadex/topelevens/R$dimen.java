package com.melvadex.topelevens;

/**
 * These are dimension resource IDs, not sizes; read the pixel value through Resources, which
 * applies the unit the resource declares.
 */
public final class R$dimen {
    /**
     * Entries are ordered by name, so neighbouring lines do not hold neighbouring IDs; always
     * refer to them by name.
     */
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int big = 2131230729;
    public static final int bigTextSize = 2131230738;
    /** 
 Button Size 
     */
    public static final int buttonSize = 2131230734;
    public static final int button_text_size = 2131230723;
    public static final int contentBig = 2131230743;
    public static final int contentMedium = 2131230742;
    public static final int contentSmall = 2131230741;
    public static final int contentVerySmall = 2131230740;
    public static final int currentDayTitleCalendar = 2131230735;
    public static final int extraBigTextSize = 2131230737;
    public static final int leaguePageLeagueName = 2131230751;
    /** 
 match Page teamName 
     */
    public static final int matchPageTeamName = 2131230752;
    public static final int matchResult = 2131230749;
    public static final int match_result_scores = 2131230732;
    public static final int match_result_scores_small = 2131230733;
    public static final int match_table_header_text_size = 2131230731;
    /**
     * Like every entry here this is an ID; passing it straight to setTextSize would use the ID
     * number as the size.
     */
    public static final int medium = 2131230728;
    public static final int midTextSize = 2131230739;
    public static final int monthTitleCalendar = 2131230736;
    public static final int padding1 = 2131230722;
    public static final int profilePadding = 2131230753;
    public static final int text_size_main = 2131230724;
    public static final int teamPageTeamName = 2131230750;
    public static final int titleBig = 2131230746;
    public static final int titleExtraBig = 2131230748;
    public static final int titleMedium = 2131230745;
    public static final int titleVeryBig = 2131230747;
    public static final int titlesmall = 2131230744;
    public static final int very_big = 2131230730;
    public static final int very_small = 2131230726;
    /** 
 Change Password 
     */
    public static final int very_small_change_pass = 2131230725;

    public R$dimen() {}
}
