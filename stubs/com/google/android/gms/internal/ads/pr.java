// Stand-in for the Google Mobile Ads SDK's set-up flags (a: background pool, b: foreground pool), false by default.
package com.google.android.gms.internal.ads;

import adsclient.MobileAdsConfig;

public final class pr {
    public static final pr a = new pr("init_on_background_pool");
    public static final pr b = new pr("init_on_foreground_pool");

    public final String key;

    private pr(String key) {
        this.key = key;
    }

    public Object d() {
        Object value = MobileAdsConfig.instance.settings.get(key);
        return value != null ? value : Boolean.FALSE;
    }
}
