package com.melvadex.topelevens;

public final class R$xml {
    public static final int news_widget_info = 2131034112;
    public static final int widget_info = 2131034113;
}
