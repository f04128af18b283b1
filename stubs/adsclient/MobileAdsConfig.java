// Stand-in for the Google Mobile Ads SDK's flag settings: values loaded by dq.a, false unless stored.
package adsclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MobileAdsConfig {
    public static final MobileAdsConfig instance = new MobileAdsConfig();

    public final Map<String, Object> settings = new ConcurrentHashMap<>();
}
