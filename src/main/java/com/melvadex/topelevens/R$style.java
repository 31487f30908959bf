package com.melvadex.topelevens;

public final class R$style {
    public static final int AppBaseTheme = 2131361794;
    public static final int AppTheme = 2131361795;
    public static final int MyCheckBoxStyle = 2131361793;
    public static final int MyRadioButtonStyle = 2131361792;
    public static final int customRatingBar = 2131361796;
    public static final int customRatingBarBig = 2131361797;
    public static final int marketRatingBar = 2131361801;
    public static final int newsRatingBar = 2131361798;
    public static final int teamRatingBar = 2131361799;
    public static final int teamRatingBarInput = 2131361800;
}
