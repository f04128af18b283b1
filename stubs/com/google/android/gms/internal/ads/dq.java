// Stand-in for the Google Mobile Ads SDK's flag loader: reads the set-up flags from SharedPreferences "mobile_ads_flags".
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import adsclient.MobileAdsConfig;

public final class dq {
    public static final String ja = "init_off_calling_thread";

    public static void a(Context context) {
        SharedPreferences flags = context.getSharedPreferences("mobile_ads_flags", Context.MODE_PRIVATE);
        for (String key : new String[] {ja, pr.a.key, pr.b.key}) {
            MobileAdsConfig.instance.settings.put(key, flags.getBoolean(key, false));
        }
    }
}
