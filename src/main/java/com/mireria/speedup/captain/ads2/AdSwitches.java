package com.mireria.speedup.captain.ads2;

import com.mireria.speedup.captain.ads.AdRotator;

/**
 * Debug switches of the ad layer, all off in a release: sdkOne = Facebook debug build (RESET_FB),
 * sdkTwo = AdMob test ids (DISABLE_REQUEST_ANDMOB_TESTI), sdkThree = gates let every request through.
 * The pick/apply/gate methods pass an AppLovin (primary) or MoPub (secondary) entry through unchanged.
 */
public final class AdSwitches {
    public static boolean sdkOneEnabled = false;
    public static boolean sdkTwoEnabled = false;
    public static boolean sdkThreeEnabled = false;
    public static boolean RESET_FB = sdkOneEnabled;
    public static boolean DISABLE_REQUEST_ANDMOB_TESTI = sdkTwoEnabled;

    private AdSwitches() {
    }

    public static AdRotator.AdEntry pickPrimary(AdRotator.AdEntry entry) {
        return entry;
    }

    public static AdRotator.AdEntry applyPrimarySwitch(AdRotator.AdEntry entry) {
        return pickPrimary(entry);
    }

    public static AdRotator.AdEntry gateByPrimary(AdRotator.AdEntry entry) {
        return pickPrimary(entry);
    }

    public static AdRotator.AdEntry pickSecondary(AdRotator.AdEntry entry) {
        return entry;
    }

    public static AdRotator.AdEntry applySecondarySwitch(AdRotator.AdEntry entry) {
        return pickSecondary(entry);
    }

    public static AdRotator.AdEntry gateBySecondary(AdRotator.AdEntry entry) {
        return pickSecondary(entry);
    }
}
