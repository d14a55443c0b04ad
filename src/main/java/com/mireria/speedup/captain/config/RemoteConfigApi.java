package com.mireria.speedup.captain.config;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteConfigApi {

    @GET
    Call<ResponseBody> fetchConfig(@Url String query);

}
