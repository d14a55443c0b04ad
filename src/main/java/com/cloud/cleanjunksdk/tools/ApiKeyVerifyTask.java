/*
 * Decides on a background thread whether the API key is accepted and posts the outcome through
 * ApiKeyChecker.postResult. A cached status of 200 succeeds at once; otherwise, with a network,
 * the key and package name are POSTed and the response code is stored and decides the result;
 * without a network, a cached 403 fails and anything else succeeds. With nothing cached the
 * default is 404, so a first run offline succeeds, while a first run online succeeds only on a 200
 * response.
 */
package com.cloud.cleanjunksdk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证apikey的任务
 */
public final class ApiKeyVerifyTask implements Runnable {

    final ApiKeyChecker checker;

    public ApiKeyVerifyTask(ApiKeyChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        Context context = this.checker.context;
        int statusCode = readStatusCode(context, ApiKeyChecker.statusKey);
        // Only a stored 200 skips the network, so b is always true where it is posted below.
        boolean b = statusCode == 200;
        if (b) {
            Log.d(ApiKeyChecker.tag, "################Verify SUCCESS");
            Log.d(ApiKeyChecker.tag, "################ send message. isValid:" + b);
            this.checker.postResult(b?"SUCCESS":"Api key is invalid");
            return;
        }

        boolean hasNetwork = false;
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network counts as no network.
            hasNetwork = activeNetwork != null ? activeNetwork.isAvailable() : false;
        }

        if (hasNetwork) {
            Log.d(ApiKeyChecker.tag, "################ Now start to verify api key");
            try {
                URL url = new URL("https://sla-intl.sdkvendor.example/verify");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                String apiKey = ApiKeyChecker.readApiKey(context);

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                // The key travels only in this header; the JSON body carries just the host package
                // name.
                urlConnection.setRequestProperty("X-TL-APIKEY", ApiKeyChecker.readApiKey(context));
                // the key itself is not logged
                Log.d(ApiKeyChecker.tag, "################" + "clientKey: " + (TextUtils.isEmpty(apiKey) ? "<empty>" : "<hidden>"));

                JSONObject body = new JSONObject();
                body.put("host_pkg_name", context.getPackageName());
                Log.d(ApiKeyChecker.tag, "################" + "body :" + body);
                Writer writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
                writer.write(body.toString());
                writer.close();

                int responseCode = urlConnection.getResponseCode();
                Log.d(ApiKeyChecker.tag, "################response code = " + responseCode);

                // Every response code is stored, so a later offline run fails only if this one was
                // 403 and skips the request only if it was 200.
                boolean value = responseCode == HttpURLConnection.HTTP_OK;
                b = value;
                writeStatusCode(context, ApiKeyChecker.statusKey, responseCode);

                Log.d(ApiKeyChecker.tag, "################ send message. isValid:" + b);
                this.checker.postResult(b?"SUCCESS":"Api key is invalid");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        if (statusCode == 403) {
            this.checker.postResult("http forbidden");
            return;
        }

        Log.d(ApiKeyChecker.tag, "################ No network and status code is not 403 ");
        // Example: a stored 404, or nothing stored, with no network reaches here and posts
        // SUCCESS.
        b = true;

        Log.d(ApiKeyChecker.tag, "################ send message. isValid:" + b);
        this.checker.postResult(b?"SUCCESS":"Api key is invalid");
    }

    private int readStatusCode(Context mContext, String key) {
        // 404 is returned when no status has been stored for this key.
        return mContext.getSharedPreferences("trustlook_clean_cache_sdk_shared_pref", Context.MODE_PRIVATE).getInt(key, 404);
    }

    private void writeStatusCode(Context mContext, String key, int code) {
        SharedPreferences.Editor local = mContext.getSharedPreferences("trustlook_clean_cache_sdk_shared_pref", Context.MODE_PRIVATE).edit();
        local.putInt(key, code);
        // commit() writes synchronously on this worker thread before the result is posted.
        local.commit();
    }
}
