package com.cloud.cleanjunksdk.task;

import android.content.Context;

import com.cloud.cleanjunksdk.verify.VerifyCallback;
import com.cloud.cleanjunksdk.tools.ApiKeyChecker;
import com.cloud.cleanjunksdk.tools.ApiKeyVerifyTask;
import com.cloud.cleanjunksdk.tools.Utils;

/**
 * <p>
 * CleanSDK, an Android device cleaning library, scans several types of junk.
 * </p>
 * <br>
 * <p>
 * To use the SDK, a valid API key is required.
 * </p>
 * <p>
 * The typical usage:
 * <pre>
 * <code>
 * CleanSDK.init(this, new CheckSdkCallback() {
 *    public void onError(String str) {
 *         Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
 *    }
 *    public void onSuccess(Clean cleanAPI) {
 *    cleanAPI.startScan(callback);
 *    }
 * });
 * </code>
 * </pre>
 * </p>
 *
 */
public class CleanSDK {
    /**
     * Verify the API key and hand a {@link Clean} to the callback.
     *
     * @param context  Android context used to initialize SDK.
     * @param callback the callback
     */
    public static void init(Context context, CheckSdkCallback callback) {

        // When Utils.canAccessExternalSd returns false, init returns without calling either method
        // of the callback.
        if (Utils.canAccessExternalSd(context)) {
            final Context context2 = context;
            final CheckSdkCallback checkCallback = callback;
            ApiKeyChecker checker = new ApiKeyChecker(context);
            checker.callback = new VerifyCallback() {
                @Override
                public void onSuccess() {

                    // The Clean is built on the application context, so it does not hold the
                    // caller's context.
                    if (context2 != null) {
                        Clean cleanTaskImpl = new com.cloud.cleanjunksdk.task.CleanTaskImpl(context2.getApplicationContext());
                        checkCallback.onSuccess(cleanTaskImpl);
                    }
                }

                @Override
                public void onError(String str) {
                    checkCallback.onError(str);
                }
            };
            // Verification runs on a new thread and the result comes back through ApiKeyChecker's
            // main-thread handler, so init returns before either callback is called.
            new Thread(new ApiKeyVerifyTask(checker)).start();

        }

    }


}
