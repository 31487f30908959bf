package com.melvadex.topelevens;

/**
 * IDs must match the resource build; regenerate rather than hand-edit.
 */
public final class R$anim {
    public static final int fadein = 2130968576;
    public static final int marquee_in = 2130968577;
    public static final int marquee_out = 2130968578;
    public static final int news_in = 2130968579;
    public static final int news_out = 2130968580;
    public static final int rot = 2130968581;
    public R$anim() {}
}
