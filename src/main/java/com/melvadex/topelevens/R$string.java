package com.melvadex.topelevens;

public final class R$string {
    public static final int app_name = 2131296256;
    public static final int emptyCommentList = 2131296263;
    public static final int emptyEventList = 2131296262;
    public static final int emptyLiveScore = 2131296264;
    public static final int hello_world = 2131296257;
    public static final int menu_settings = 2131296258;
    public static final int title_activity_main = 2131296259;
    public static final int title_activity_match_view = 2131296260;
    public static final int title_activity_play = 2131296261;
    public static final int title_activity_zoom_news_widget = 2131296265;
}
