package com.mireria.speedup.captain.config;

import f.j0;

import h.z.t;

public interface RemoteConfigApi {

    @h.z.d_2
    h.d_2<j0> fetchConfig(@t String query);

}
