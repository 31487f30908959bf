package com.melvadex.topelevens;

/**
 * These are color resource IDs, not ARGB values; resolve one through a Context's Resources before
 * painting, or the ID itself gets drawn as a color.
 */
public final class R$color {
    /**
     * Constants are compile-time ints inlined into callers, so after the IDs are regenerated every
     * class using them must be recompiled too.
     */
    public static final int Black = 2131165216;
    public static final int ColorCommentTypeSortButton = 2131165217;
    public static final int CommentColor = 2131165213;
    public static final int CommentViewerGreenButtonText = 2131165212;
    public static final int CommentViewerRateButton = 2131165211;
    public static final int Gray = 2131165214;
    public static final int TransparentBlackBack = 2131165218;
    public static final int back = 2131165195;
    /** 
 Background color 
     */
    public static final int backColor = 2131165193;
    public static final int buttonMatchDay = 2131165207;
    public static final int buttonTextOff = 2131165209;
    public static final int buttonTextOn = 2131165208;
    public static final int calendar_blue = 2131165235;
    public static final int calendar_btn_on = 2131165232;
    public static final int calendar_grayDark = 2131165234;
    public static final int calendar_grayLight = 2131165233;
    public static final int darkgray = 2131165202;
    public static final int dayOff = 2131165206;
    public static final int dayOn = 2131165205;
    public static final int error_color = 2131165224;
    public static final int font_dark_1 = 2131165227;
    public static final int font_dark_2 = 2131165228;
    public static final int gameDay = 2131165210;
    public static final int gray = 2131165198;
    public static final int gray1 = 2131165225;
    public static final int grayOff = 2131165204;
    public static final int green = 2131165199;
    public static final int greenColor = 2131165194;
    public static final int leagueTableHeader = 2131165215;
    public static final int leaguelistdarkgray = 2131165192;
    public static final int leaguelistgray = 2131165191;
    public static final int lighgray = 2131165203;
    public static final int main_green = 2131165222;
    public static final int man_sign_inup = 2131165223;
    public static final int menugray = 2131165189;
    public static final int menuitemback = 2131165197;
    public static final int menutext = 2131165196;
    public static final int orange = 2131165200;
    public static final int profile_gray_light = 2131165236;
    public static final int profile_gray_light_x2 = 2131165237;
    public static final int redReport = 2131165230;
    public static final int side_navigation_background = 2131165185;
    public static final int side_navigation_item_text_color = 2131165188;
    public static final int side_navigation_list_divider_color = 2131165187;
    public static final int side_navigation_outside_background = 2131165186;
    public static final int topelevens_dark_gray = 2131165220;
    public static final int topelevens_gray = 2131165221;
    public static final int topelevens_green = 2131165219;
    public static final int transparentblack = 2131165226;
    public static final int transparentmoreblack = 2131165229;
    /**
     * Entries are listed by name, not by value; this one holds the lowest ID in the class,
     * 2131165184.
     */
    public static final int transparentmoreblackdiag = 2131165184;
    public static final int white = 2131165201;
    public static final int whitegray = 2131165190;
    public static final int yellow = 2131165231;

    /**
     * Only the static IDs are ever read; instances carry no state.
     */
    public R$color() {}
}
