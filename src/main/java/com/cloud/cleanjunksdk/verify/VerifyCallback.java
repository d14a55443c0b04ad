package com.cloud.cleanjunksdk.verify;

/**
 * Result of the API-key verification, delivered on the main thread by ApiKeyChecker.
 */
public interface VerifyCallback {

    void onSuccess();

    void onError(String message);
}
