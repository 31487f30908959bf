package com.melvadex.topelevens;

public final class R$raw {
    public static final int goal_0 = 2131099648;
    public static final int goal_1 = 2131099649;
    public static final int goal_2 = 2131099650;
    public static final int goal_3 = 2131099651;
}
