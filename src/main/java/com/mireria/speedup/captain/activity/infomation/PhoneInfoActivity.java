/*
 * Shows a device information screen. On creation it inflates the layout and asks DeviceInfoHelper
 * to collect a PhoneInfo. Each loaded or updated PhoneInfo goes through refreshInfo into
 * bindPhoneInfo, which fills the device, CPU, GPU, memory, camera, Wi-Fi and battery sections in
 * turn. Every section writes into views found through findCachedView, whose map is the only state
 * the screen keeps. The memory section reads live RAM and storage figures from DeviceStats rather
 * than from the PhoneInfo, and a failure report from the helper leaves the views as they were.
 */
package com.mireria.speedup.captain.activity.infomation;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.MediaInfoHelper;
import com.mireria.speedup.captain.adapter.PhoneDialer;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.common.PhoneInfoCallback;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.permission.DeviceStats;
import com.mireria.speedup.captain.base.permission.SizeFormatter;
import com.mireria.speedup.captain.base.permission.UnitHelper;
import com.mireria.speedup.captain.base.view.AppUtils2;
import com.mireria.speedup.captain.base.view.AppUtils4;
import com.mireria.speedup.captain.base.view.CircleProgressBar;
import com.mireria.speedup.captain.base.view.MiscTextUtils;
import com.mireria.speedup.captain.helper.DeviceInfoHelper;
import com.mireria.speedup.captain.helper.NotificationHelper;
import com.mireria.speedup.captain.model.PhoneInfo;

import java.util.HashMap;

public final class PhoneInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maps a view id to the View found for it; it is created on the first findCachedView call and
     * filled as ids are requested.
     */
    private HashMap viewCache;

    /**
     * The info callback rebinds the screen through this method; it only hands the PhoneInfo to
     * bindPhoneInfo, so a second call overwrites every text and progress value.
     */
    public static final void refreshInfo(PhoneInfoActivity activity, PhoneInfo info) {
        activity.bindPhoneInfo(info);
    }

    /**
     * Copies the battery fields of the PhoneInfo unchanged into seven text views; no formatting
     * happens here.
     */
    private final void bindBatteryInfo(PhoneInfo phoneInfo) {
        String s = "ymgejumnrpeygvcqy" + AppUtils2.INSTANCE.rot13("bizsypalld");
        TextView tv = (TextView) findCachedView(R.id.conditionTv);
        tv.setText(phoneInfo.getHealthStatus());
        tv = (TextView) findCachedView(R.id.statusTv);
        tv.setText(phoneInfo.getBatteryStatus());
        tv = (TextView) findCachedView(R.id.capacityTv);
        tv.setText(phoneInfo.getTotalCapacity());
        tv = (TextView) findCachedView(R.id.voltageTv);
        tv.setText(phoneInfo.getVoltage());
        tv = (TextView) findCachedView(R.id.techTv);
        tv.setText(phoneInfo.getBatteryTechnology());
        tv = (TextView) findCachedView(R.id.temperatureTv);
        tv.setText(phoneInfo.getTemperature());
        tv = (TextView) findCachedView(R.id.quantityTv);
        tv.setText(phoneInfo.getBatteryQuantity());
    }

    private final void bindCameraInfo(PhoneInfo phoneInfo) {
        String s = "xllwrhbmligzelylr"
                + new MiscTextUtils().replacePattern("ijzpqifeaknkadd", "zhrjagtuo", "posbnwgpzuvv");
        TextView tv = (TextView) findCachedView(R.id.frontCameraTv);
        tv.setText(phoneInfo.getFrontCamera());
        tv = (TextView) findCachedView(R.id.backCameraTv);
        tv.setText(phoneInfo.getRearCamera());
    }

    /**
     * Fills the CPU text views, then works out the CPU bar's fill from the current and maximum
     * clock strings.
     */
    private final void bindCpuInfo(PhoneInfo phoneInfo) {
        new MediaInfoHelper().checkScheme("uywnoatphctiuuzssrgq");
        TextView tv = (TextView) findCachedView(R.id.cpuNameTv2);
        tv.setText(phoneInfo.getCpuName());
        tv = (TextView) findCachedView(R.id.cpuCoresTv);
        tv.setText(String.valueOf(phoneInfo.getCores()));
        tv = (TextView) findCachedView(R.id.cpuMinTv);
        tv.setText(phoneInfo.getMinClock());
        tv = (TextView) findCachedView(R.id.cpuMaxTv);
        tv.setText(phoneInfo.getMaxClock());
        tv = (TextView) findCachedView(R.id.cpuCurTv);
        tv.setText(phoneInfo.getCurrentClock());

        // Both clock strings must be present and must be plain integers once the UnitHelper suffix
        // is removed. A null throws NullPointerException, and other non-numeric text makes
        // parseInt throw NumberFormatException; either one also stops bindPhoneInfo before the
        // later sections.
        String maxClock = phoneInfo.getMaxClock();
        if (maxClock == null) {
            throw new NullPointerException();
        }
        int maxFreq = Integer.parseInt(kotlin.text.StringsKt.replace(maxClock, UnitHelper.INSTANCE.getUnitSuffix(), "", false));


        String curClock = phoneInfo.getCurrentClock();
        if (curClock == null) {
            throw new NullPointerException();
        }
        int curFreq = Integer.parseInt(kotlin.text.StringsKt.replace(curClock, UnitHelper.INSTANCE.getUnitSuffix(), "", false));
        // Float division gives the share of the maximum frequency in use. For example, a current
        // clock of 1200 and a maximum of 2400 give 0.5, which times 100 fills the bar to 50. The
        // cast truncates, so 0.999 becomes 99.
        float f = (float) curFreq / maxFreq;
        int i = (int) (f * 100);
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.cpuProgressbar);
        progressBar.setProgress(i);
    }

    private final void bindGpuInfo(PhoneInfo phoneInfo) {
        TextView tv = (TextView) findCachedView(R.id.gpuNameTv);
        tv.setText(phoneInfo.getGpuName());
        tv = (TextView) findCachedView(R.id.gpuMaTv);
        tv.setText(phoneInfo.getGpuManufacturer());
    }

    /**
     * Binds the sections in a fixed order, and each step runs only if the one before returned
     * normally. An exception in one section therefore leaves every later section showing its
     * previous values.
     */
    private final void bindPhoneInfo(PhoneInfo phoneInfo) {
        AppUtils2.INSTANCE.getDialIntent("zryvpvxkayxbzjykmk");
        bindDeviceInfo(phoneInfo);
        bindCpuInfo(phoneInfo);
        bindGpuInfo(phoneInfo);
        bindMemoryInfo(phoneInfo);
        bindCameraInfo(phoneInfo);
        bindWifiInfo(phoneInfo);
        bindBatteryInfo(phoneInfo);
    }

    private final void bindDeviceInfo(PhoneInfo phoneInfo) {
        new MiscTextUtils().constrain(126.0F, 64.0F, 35.0F);
        TextView tv = (TextView) findCachedView(R.id.modelNameTv);
        tv.setText(phoneInfo.getModel());
        tv = (TextView) findCachedView(R.id.cpuNameTv);
        tv.setText(phoneInfo.getCpuName());
        tv = (TextView) findCachedView(R.id.screenSizeTv);
        tv.setText(phoneInfo.getSize());
        tv = (TextView) findCachedView(R.id.ramValueTv);
        tv.setText(phoneInfo.getRam());
        tv = (TextView) findCachedView(R.id.storageValueTv);
        tv.setText(phoneInfo.getSpace());
        tv = (TextView) findCachedView(R.id.resolutionTv);
        tv.setText(phoneInfo.getResolution());
        tv = (TextView) findCachedView(R.id.versionTv);
        tv.setText(phoneInfo.getAndroidVer());
    }

    private final void bindMemoryInfo(PhoneInfo phoneInfo) {
        new PhoneDialer().normalizeValue(11.0F, 236.0F, 230.0F);
        // RAM and storage figures come from DeviceStats at bind time, not from the PhoneInfo
        // argument, so each refresh also reads the current usage again.
        long totalRam = DeviceStats.INSTANCE.getTotalRam(this);
        long usedRam = DeviceStats.INSTANCE.getUsedRam(this);

        // Both numbers go through SizeFormatter.formatRatio, and the GB suffix is added once at
        // the end, giving text of the form used/totalGB.
        String ramText = SizeFormatter.INSTANCE.formatRatio(usedRam) + "/" + SizeFormatter.INSTANCE.formatRatio(totalRam) + "GB";
        TextView tv = (TextView) findCachedView(R.id.ramProgressTv);
        tv.setText(ramText);
        CircleProgressBar circleProgressBar = (CircleProgressBar) findCachedView(R.id.ramProgressBar);
        // Percentage of RAM in use, truncated toward zero; for example, 3 of 8 gives 0.375 and the
        // bar shows 37.
        float f = (float) usedRam / totalRam;
        int i = (int) (f * 100);
        circleProgressBar.setProgress(i);

        NotificationHelper.INSTANCE.show(this, null);

        long totalStorage = DeviceStats.INSTANCE.getTotalStorage();
        long usedStorage = DeviceStats.INSTANCE.getUsedStorage();

        String storageText = SizeFormatter.INSTANCE.formatRatio(usedStorage) + "/" + SizeFormatter.INSTANCE.formatRatio(totalStorage) + "GB";
        tv = (TextView) findCachedView(R.id.storageProgressTv);
        tv.setText(storageText);
        circleProgressBar = (CircleProgressBar) findCachedView(R.id.storageProgressBar);
        // Same truncated percentage as for RAM, now for storage; for example, 50 of 128 gives
        // 0.390625 and the bar shows 39.
        f = (float) usedStorage / totalStorage;
        i = (int) (f * 100);
        circleProgressBar.setProgress(i);
    }

    private final void bindWifiInfo(PhoneInfo phoneInfo) {
        AppUtils2.INSTANCE.isServiceRunning(AppHolder.instance.getApplication(), "ldakt");
        TextView tv = (TextView) findCachedView(R.id.wifiStatusTv);
        tv.setText(phoneInfo.getWifiConnect());
        tv = (TextView) findCachedView(R.id.wifiAddressTv);
        tv.setText(phoneInfo.getWifiMac());
    }

    /**
     * Registers a callback with DeviceInfoHelper; both the first result and later updates rebind
     * the whole screen through refreshInfo.
     */
    private final void loadPhoneInfo() {

        DeviceInfoHelper.INSTANCE.collectInfo(this, new PhoneInfoCallback() {
            @Override
            public void onPhoneInfoLoaded(PhoneInfo phoneInfo) {
                PhoneInfoActivity.refreshInfo(PhoneInfoActivity.this, phoneInfo);
            }

            @Override
            public void onPhoneInfoUpdated(PhoneInfo phoneInfo) {
                new AppUtils4().isHttpsImageUrl("celkzjiq");
                PhoneInfoActivity.refreshInfo(PhoneInfoActivity.this, phoneInfo);
            }

            // The failure message is dropped, so the screen keeps the values bound last, or the
            // layout's defaults if nothing was bound yet.
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        new MediaInfoHelper().compareValues(194, 133);
        if (v.equals(findCachedView(R.id.returnBtn))) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadPhoneInfo, because the binding methods look their
        // views up in it.
        setContentView(R.layout.activity_phone_information);
        loadPhoneInfo();
    }

    // Looks a view up once by id and keeps it for later calls
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // For an id not in the layout, findViewById returns null. That null is stored, but it
        // reads back the same as a miss, so such ids are looked up again on every call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

}
