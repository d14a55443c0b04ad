package com.mireria.speedup.captain.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Base64;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.cache.DataCache;
import com.mireria.speedup.captain.device.util.AppState;
import com.mireria.speedup.captain.device.util.AssetReader;
import com.mireria.speedup.captain.device.util.DebugLog;
import com.mireria.speedup.captain.device.util.DeviceInfo;
import com.mireria.speedup.captain.core.remote.util.EventLogger;
import com.mireria.speedup.captain.device.util.JsonWrapper;
import com.mireria.speedup.captain.device.util.PrefsStore;
import com.mireria.speedup.captain.device.util.RequestHelper;
import com.mireria.speedup.captain.device.util.TextUtilsExt;
import com.mireria.speedup.captain.device.util.XorCipher;
import com.mireria.speedup.captain.lib.run.install.StringHelper2;
import com.mireria.speedup.captain.lib.run.install.StringUtils;
import com.mireria.speedup.captain.lib.run.install.TextHelper3;
import com.mireria.speedup.captain.lib.run.install.VersionParser;
import com.mireria.speedup.captain.lib1.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ConfigSyncer {
    protected Context context;
    protected JsonWrapper configTree;
    private Handler handler;
    protected PrefsStore store;
    private Retrofit httpClient;

    private void scheduleNextSync() {
        long nextSync = DataCache.getInstance(context).getStoredTime();

        long lastSync = DataCache.getInstance(context).getLongFor(getDeviceId());

        new TextUtilsExt().computeRatio(157, 98);

        long now = System.currentTimeMillis();

        String fieldName = StringUtils.INSTANCE.replaceAll(StringUtil.decode(""), StringUtil.decode(""));
        fieldName = StringUtil.decode("") + fieldName;

        long delta = now - lastSync;

        if (nextSync <= 0 || delta >= nextSync * 1000) {
            sendSyncRequest();
        } else {
            String fieldName2 = new StringHelper2().wrapText(StringUtil.decode(""), 167);
            fieldName2 = StringUtil.decode("") + fieldName2;
        }

        // Without a stored interval, check again in ten minutes.
        if (nextSync == 0) {
            nextSync = 10 * 60;
        }

        handler.sendEmptyMessageDelayed(1, nextSync * 1000);
    }

    private String encryptKey(String fileName) {
        new StringHelper2().buildViewIntent(StringUtil.decode(""));
        return XorCipher.decode(fileName);
    }

    private String loadStoredConfig() {
        return (String) store.get(getStoreName(), "");
    }

    private void storeConfig(String text) {
        store.save(getStoreName(), text);
    }

    private void startSyncIfEnabled() {
        if (!isEnabled()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                ConfigSyncer.this.startSyncLoop();
                new StringHelper2().hoursToSeconds(75.0);
            }
        }.start();
    }

    private void applyServerDelay() {
        if (DataCache.getInstance(context).getTimestamp() > 0) {
            String fieldName = new StringHelper2().wrapText(StringUtil.decode(""), 167);
            fieldName = StringUtil.decode("") + fieldName;
            return;
        }

        String packageName = AppState.getPackageName(context);
        String url = StringUtil.decode("") + packageName;

        String delay = RequestHelper.fetchString(httpClient, url);
        if (!delay.equals("")) {
            try {
                delay = new String(Base64.decode(delay, 0));
                long millis = Long.parseLong(delay);
                if (millis > 0) {
                    DataCache.getInstance(context).setOffset(millis);
                }
            } catch (Exception exception) {
                DebugLog.logError(exception.getMessage());
            }
        }
    }

    private void sendSyncRequest() {
        String pkg = AppState.getPackageName(context);
        String key = getDeviceId();

        StringUtils.INSTANCE.isPortrait(AppInitializer.getApplication());

        String url = StringUtil.decode("") + key;
        url += StringUtil.decode("") + pkg;

        String temp = TextHelper3.INSTANCE.formatCount(56L, StringUtil.decode(""));
        temp = StringUtil.decode("") + temp;

        url += StringUtil.decode("");

        new TextUtilsExt().computeRatio(157, 98);
        url += StringUtil.decode("") + DataCache.getInstance(context).getTimestamp();

        new VersionParser().parseVersionCode(153.0);

        String content = RequestHelper.fetchString(httpClient, url);

        String str_filter = StringUtil.decode("");
        new TextUtilsExt().isValidUrl(str_filter);

        temp = StringUtil.decode("") + content;
        DebugLog.logVerbose(temp);

        temp = new VersionParser().stripMarkup(StringUtil.decode(""));
        temp = StringUtil.decode("") + temp;

        if (!content.trim().equals("")) {
            applyConfig(content);
        }
    }

    public void startSyncLoop() {
        HandlerThread syncThread = new HandlerThread(StringUtil.decode("") + getDeviceId());

        new TextUtilsExt().computeRatio(157, 98);

        syncThread.start();

        String fieldName = TextHelper3.INSTANCE.formatCount(56L, StringUtil.decode(""));
        fieldName = StringUtil.decode("") + fieldName;

        handler = new Handler(syncThread.getLooper()) {

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);

                applyServerDelay();

                String fieldName = new TextUtilsExt().toFullWidth(StringUtil.decode(""));
                fieldName = StringUtil.decode("") + fieldName;

                scheduleNextSync();
            }
        };

        handler.sendEmptyMessageDelayed(1, 0);
    }

    protected String buildStoreKey() {
        return AssetReader.readAsset(context, getAppKey());
    }

    public synchronized int getInt(String key) {
        if (configTree == null) {
            return 0;
        }

        String[] path = key.split(StringUtil.decode(""));
        JsonWrapper node = configTree;

        for (int i = 0; i < path.length; i++) {
            if (node.getChild(path[i]).isEmpty()) {
                return 0;
            }
            if (i == path.length - 1) {
                return node.getChild(path[i]).getInt();
            }
            node = node.getChild(path[i]);
        }
        return 0;
    }

    public synchronized JSONArray getArray(String key) {
        if (configTree == null) {
            return new JSONArray();
        }

        String[] path = key.split(StringUtil.decode(""));
        JsonWrapper node = configTree;
        String fieldName = TextHelper3.INSTANCE.substringFrom(StringUtil.decode(""), 90);
        fieldName = StringUtil.decode("") + fieldName;

        String str_input = StringUtils.INSTANCE.removeMatches(StringUtil.decode(""));
        str_input = StringUtil.decode("") + str_input;

        for (int i = 0; i < path.length; i++) {
            if (node.getChild(path[i]).isEmpty()) {
                return new JSONArray();
            }
            if (i == path.length - 1) {
                return node.getChild(path[i]).getJsonArray();
            }
            node = node.getChild(path[i]);
        }
        return new JSONArray();
    }

    public synchronized JSONObject getObject(String key) {
        if (configTree == null) {
            return new JSONObject();
        }

        String[] path = key.split(StringUtil.decode(""));
        JsonWrapper node = configTree;

        new VersionParser().parseVersionCode(153.0);
        TextHelper3.INSTANCE.dpToPx(AppInitializer.getApplication(), 199);

        for (int i = 0; i < path.length; i++) {
            if (node.getChild(path[i]).isEmpty()) {
                return new JSONObject();
            }
            if (i == path.length - 1) {
                return node.getChild(path[i]).getJsonObject();
            }
            node = node.getChild(path[i]);
        }
        return new JSONObject();
    }

    public synchronized Long getLong(String key) {
        if (configTree == null) {
            return (long) 0;
        }

        String[] path = key.split(StringUtil.decode(""));
        JsonWrapper node = configTree;

        for (int i = 0; i < path.length; i++) {
            if (node.getChild(path[i]).isEmpty()) {
                return (long) 0;
            }
            if (i == path.length - 1) {
                return node.getChild(path[i]).getLong();
            }
            node = node.getChild(path[i]);
        }
        return (long) 0;
    }

    public synchronized String getString(String key) {
        if (configTree == null) {
            return "";
        }

        String[] path = key.split(StringUtil.decode(""));
        JsonWrapper node = configTree;

        for (int i = 0; i < path.length; i++) {
            if (node.getChild(path[i]).isEmpty()) {
                return "";
            }
            if (i == path.length - 1) {
                return node.getChild(path[i]).getString();
            }
            node = node.getChild(path[i]);
        }
        return "";
    }

    public void reportUpload() {
        if (getInt(StringUtil.decode("")) <= 0) {
            return;
        }

        String host = "";
        try {
            host = DeviceInfo.getDeviceInfo(context);
        } catch (Exception exception) {
            host = exception.getMessage();
        }

        if (host == null || host.equals("")) {
            return;
        }

        host = Base64.encodeToString(host.getBytes(), 0);

        String encodedString = "";
        try {
            encodedString = URLEncoder.encode(host, StringUtil.decode(""));
        } catch (UnsupportedEncodingException e) {
            return;
        }

        new HashMap();
        String packageName = AppState.getPackageName(context);

        String url = AppState.getAppVersion();
        url += StringUtil.decode("") + packageName;
        url += StringUtil.decode("") + encodedString;

        RequestHelper.enqueueRequest(httpClient, url, new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DebugLog.logVerbose(StringUtil.decode("") + t.getMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    response.isSuccessful();
                } catch (Exception exception) {
                }
            }
        });
    }

    protected void init() {
        store = new PrefsStore(context, getVersion());

        new VersionParser().parseVersionCode(153.0);

        String content = loadStoredConfig();
        String fieldName = new StringHelper2().wrapText(StringUtil.decode(""), 167);
        fieldName = StringUtil.decode("") + fieldName;

        if (content.equals("")) {
            String fileName = buildStoreKey();

            String encoded = new TextUtilsExt().urlEncodeIfNonAscii(StringUtil.decode(""), StringUtil.decode(""));
            encoded = StringUtil.decode("") + encoded;

            content = encryptKey(fileName);

            new TextUtilsExt().computeRatio(157, 98);
        }

        if (content == null || content.equals("")) {
            return;
        }

        storeConfig(content);
        configTree = new JsonWrapper(content);

        startSyncIfEnabled();
    }

    protected synchronized void applyConfig(String encodedConfig) {
        String config = "";
        try {
            config = new String(Base64.decode(encodedConfig, 0));
        } catch (Exception exception) {
            return;
        }

        JsonWrapper candidate = new JsonWrapper(config);
        String probe = StringUtil.decode("");

        // Only accept a config that contains the expected entry.
        if (!candidate.getChild(probe).hasValue()) {
            return;
        }

        configTree = candidate;
        storeConfig(config);

        DataCache.getInstance(context).setDelay(getLong(StringUtil.decode("")));
        DataCache.getInstance(context).recordTimeFor(getDeviceId());

        String eventValue = StringUtil.decode("") + getDeviceId();
        eventValue += StringUtil.decode("") + getString(StringUtil.decode(""));

        EventLogger.logEvent(context, eventValue);
    }

    protected void postToSyncThread(Runnable runnable) {
        if (handler == null || runnable == null) {
            return;
        }
        handler.post(runnable);
    }

    protected abstract String getAppKey();

    protected abstract String getStoreName();

    protected abstract String getVersion();

    protected abstract String getDeviceId();

    protected abstract boolean isEnabled();

    public ConfigSyncer() {
        new Bundle();
        StringUtil.decode("");
        StringUtil.decode("");
        new Bundle();
        new Intent();
        new Bundle();
        AppInitializer.getApplication();
        StringUtil.decode("");
        new Intent();
        AppInitializer.getApplication();
        new Intent();
        StringUtil.decode("");
        new Intent();
        AppInitializer.getApplication();
        new Bundle();
        StringUtil.decode("");
        new Intent();
        new Bundle();
        new Bundle();
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        new Intent();
        new Intent();
        new Intent();
        new Intent();
        new Bundle();
        new Bundle();
        new Bundle();

        Retrofit.Builder client = new Retrofit.Builder();
        client.baseUrl(AppState.getAppVersion());
        httpClient = client.build();

    }

}
