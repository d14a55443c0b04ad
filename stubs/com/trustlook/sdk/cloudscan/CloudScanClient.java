// Stand-in for the Trustlook cloud scan SDK (not served here): the client the app builds at
// start. The cloud service cannot be reached, so it connects nowhere and scans nothing; the
// region and timeouts have nothing to govern.
package com.trustlook.sdk.cloudscan;

import android.content.Context;

import com.trustlook.sdk.data.Region;

public final class CloudScanClient {

    private CloudScanClient() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public CloudScanClient build() {
            return new CloudScanClient();
        }
    }
}
