package adsconfig;

import com.solmerel.signature.Utils.AdsConfig;

/**
 * Holds the ads flags loaded from remote config (key "ads_json_strings") by AdsConfigLoader. It
 * stays null until a load succeeds or after malformed JSON, and readers treat null as "flags at
 * their defaults".
 */
public final class AdsConfigHolder {
    public static AdsConfig AdsConfig2;
}
