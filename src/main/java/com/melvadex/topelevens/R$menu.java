package com.melvadex.topelevens;

public final class R$menu {
    public static final int activity_play = 2131427328;
    public static final int activity_zoom_news_widget = 2131427329;
}
