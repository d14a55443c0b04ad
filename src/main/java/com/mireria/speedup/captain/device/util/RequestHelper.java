package com.mireria.speedup.captain.device.util;

import f.j0;

import h.f_2;
import h.u;

import com.mireria.speedup.captain.config.RemoteConfigApi;

public class RequestHelper {

    public static void enqueueRequest(u refitter,
                               String url,
                                      f_2<j0> f) {


        RemoteConfigApi remoteConfigApi = refitter.b(RemoteConfigApi.class);
        try {
            remoteConfigApi.fetchConfig(url).G(f);
        } catch (Exception e) {

        }
    }

    public static String fetchString(u refitter,
                                      String url) {
        String res;
        RemoteConfigApi remoteConfigApi = refitter.b(RemoteConfigApi.class);
        try {
            res = remoteConfigApi.fetchConfig(url).i().a().h();

        } catch (Exception e) {
            res = "";
        }
        return res;
    }


}
