package com.cloud.cleanjunksdk.task;

/**
 * A callback of {@link CleanSDK#init(android.content.Context, CheckSdkCallback)}.
 */
public interface CheckSdkCallback {

    /**
     * The verification of API key is failed. Please check your API key. A valid API key is required to use the SDK.
     *
     * @param errMsg
     */
    public abstract void onError(String errMsg);


    /**
     * The verification of API key is succeeded and the set up of SDK is finished.
     *
     * @param cleanTask
     */
    public abstract void onSuccess(Clean cleanTask);

}
