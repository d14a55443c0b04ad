/*
 * Holds the state of one API key verification: the context, the SharedPreferences key for the
 * cached result, and the callback. ApiKeyVerifyTask reads this state on a worker thread and calls
 * postResult, whose message the main-thread handler turns into onSuccess or onError, so callback
 * must be set before the task starts.
 */
package com.cloud.cleanjunksdk.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cloud.cleanjunksdk.verify.VerifyCallback;

public final class ApiKeyChecker {
    static String tag = "ApiKeyChecker";
    Context context;
    /**
     * Static and rebuilt by each constructor from the package name; ApiKeyVerifyTask uses it as
     * the SharedPreferences key for the last HTTP status.
     */
    static String statusKey;

    public VerifyCallback callback;


    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String isSuccess = (String) msg.obj;
                    Log.d(tag, "################get message :" + isSuccess);
                    // Only the string SUCCESS, in any letter case, counts as success; any other
                    // text is passed to onError as the message.
                    if (isSuccess.equalsIgnoreCase("SUCCESS")) {
                        callback.onSuccess();
                    } else {
                        callback.onError(isSuccess);
                    }
                    break;
            }
        }
    };


    public ApiKeyChecker(Context cxt) {
        this.context = cxt;
        statusKey = "api_key_is_valid" +"_"+ context.getPackageName();
        Log.d(tag, "################ API_KEY_VERIFY_STATUS_CODE：" + statusKey);
    }


    final void postResult(Object result) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Returns the empty string when the package or its meta-data cannot be read; a missing entry
     * yields null from Bundle.getString.
     */
    static String readApiKey(Context mContext) {
        String apiKey = "";
        try {
            ApplicationInfo ai = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            apiKey = bundle.getString("com.trustlook.cleansdk.ApiKey");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(tag, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return apiKey;
    }
}
