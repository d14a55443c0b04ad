package com.mireria.speedup.captain.ads;

/** The ad networks (and ad kinds) a placement's waterfall names; the key is the name used in the ad-id config. */
public enum AdNetwork {
    ADMOB("admob"), FACEBOOK("facebook"), MOPUB("mopub"), APPLOVIN("applovin"), UNSUPPORTED("unsupported"),
    APP_OPEN("app_open"), FACEBOOK_INTERSTITIAL("facebook_interstitial"), MOPUB_INTERSTITIAL("mopub_interstitial"),
    MAX_INTERSTITIAL("max_interstitial"), EXCLUDED("excluded"), MOPUB_NATIVE("mopub_native");

    private final String key;

    AdNetwork(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String key() {
        return key;
    }

    static AdNetwork fromKey(String key) {
        for (AdNetwork network : values()) {
            if (network.key.equalsIgnoreCase(key)) return network;
        }
        return UNSUPPORTED;
    }
}
