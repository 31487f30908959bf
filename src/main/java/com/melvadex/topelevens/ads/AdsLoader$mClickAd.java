/*
 * Instantiable click-report task that the ad listeners run with an ad's id.
 */
package com.melvadex.topelevens.ads;

import com.melvadex.topelevens.server.broadcast$clickAd;

public class AdsLoader$mClickAd extends broadcast$clickAd {
}
