// Stand-in for Facebook Audience Network 6.x Ad (SDK not available here): the ad type the listeners receive.
package com.facebook.ads;

public interface Ad {
}
