// Stand-in for Play Install Referrer ReferrerDetails (library not available here): holds a referrer string.
package com.android.installreferrer.api;

public final class ReferrerDetails {
    private final String installReferrer;

    ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
