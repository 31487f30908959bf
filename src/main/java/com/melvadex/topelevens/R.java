package com.melvadex.topelevens;

public final class R {
}
