/*
 * Provides one eagerly created instance with two static package-name lists that start empty. The
 * StaticFieldLeak suppression covers the whole class, and prepareScanner takes a CloudScanClient.
 */
package com.mireria.speedup.captain.helper;

import android.annotation.SuppressLint;

import com.trustlook.sdk.cloudscan.CloudScanClient;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public final class ScanHelper {
    public static final ScanHelper instance = new ScanHelper();
    private static List<String> virusPackages = new ArrayList();
    private static List warnPackages = new ArrayList();


    private ScanHelper() {
    }

    public final void prepareScanner(CloudScanClient sdk) {
    }
}
