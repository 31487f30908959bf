package com.melvadex.topelevens;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
