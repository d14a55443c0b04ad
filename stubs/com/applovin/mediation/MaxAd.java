// Stand-in for AppLovin MAX MaxAd (SDK not available here): the ad type the listeners receive.
package com.applovin.mediation;

public interface MaxAd {
}
