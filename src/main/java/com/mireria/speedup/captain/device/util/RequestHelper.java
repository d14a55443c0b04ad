/*
 * Calls RemoteConfigApi.fetchConfig for a URL through a given Retrofit instance. It either runs
 * asynchronously with a caller-supplied callback or synchronously, returning the body text.
 */
package com.mireria.speedup.captain.device.util;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;

import com.mireria.speedup.captain.config.RemoteConfigApi;

public class RequestHelper {

    public static void enqueueRequest(Retrofit refitter,
                               String url,
                                      Callback<ResponseBody> f) {


        RemoteConfigApi remoteConfigApi = refitter.create(RemoteConfigApi.class);
        try {
            // Exceptions thrown while creating or enqueuing the call are swallowed here; network
            // failures go to the callback instead.
            remoteConfigApi.fetchConfig(url).enqueue(f);
        } catch (Exception e) {

        }
    }

    public static String fetchString(Retrofit refitter,
                                      String url) {
        String res;
        RemoteConfigApi remoteConfigApi = refitter.create(RemoteConfigApi.class);
        try {
            // execute blocks the calling thread. Any failure, including the null body Retrofit
            // returns for an unsuccessful response, yields "".
            res = remoteConfigApi.fetchConfig(url).execute().body().string();

        } catch (Exception e) {
            res = "";
        }
        return res;
    }


}
