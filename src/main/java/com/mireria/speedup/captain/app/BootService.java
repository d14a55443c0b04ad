package com.mireria.speedup.captain.app;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.permission.DeviceStats;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.helper.InstalledPackages;
import com.mireria.speedup.captain.helper.NotificationHelper;
import com.mireria.speedup.captain.helper.NotificationHelper2;
import com.mireria.speedup.captain.model.PhoneInfo;
import com.mireria.speedup.captain.model.ReminderType;
import com.mireria.speedup.captain.receiver.ScreenStatusReceiver;
import com.mireria.speedup.captain.service.SNotificationService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.util.Set;

public final class BootService extends Service {
    private final long checkIntervalMs;
    private final long minDelayMs;
    private final long maxDelayMs;
    private final HandlerThread workerThread;
    private final Handler handler;

    public BootService() {
        this.checkIntervalMs = 30*60 * 1000L;
        minDelayMs=10 * 1000L;
        maxDelayMs=60 * 1000L;
        this.workerThread = new HandlerThread("job");
        workerThread.start();
        this.handler = new CheckHandler(checkIntervalMs);
    }
    @SuppressLint("HandlerLeak")
    public final class CheckHandler extends Handler{
        private final long intervalMs;

        public CheckHandler(long intervalMs) {
            super(BootService.this.workerThread.getLooper());
            this.intervalMs = intervalMs;
        }

        public final long getIntervalMs() {
            return intervalMs;
        }

        // Posts at most one reminder, checked in order: CPU, clean, battery, boost
        private final void performCheck() {
            boolean isMain = NotificationHelper2.INSTANCE.isForeground();
            if (isMain) {
                DebugLog.Companion.log("startWork", "can't show , is forground");
                return;
            }
            String cpuTem = PhoneInfo.Companion.getCpuTem(BootService.this);
            int cpuCount = AppPrefs.INSTANCE.getFunCount(NotificationHelper2.NotifyType.Cpu);
            float temValue = Float.parseFloat(cpuTem);
            boolean cpuTemCheck = AppPrefs.INSTANCE.isReminderEnabled(ReminderType.CPU) && temValue > 40.0F && cpuCount < 2;
            if (cpuTemCheck) {
                BootService.this.showNotification(NotificationHelper2.NotifyType.Cpu, cpuTem+"℃");
                BootService.this.runAction(NotificationHelper2.NotifyType.Cpu);
                return;
            }

            boolean cloneCheck = AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Junk) &&
                    System.currentTimeMillis() - AppPrefs.INSTANCE.getFunTime(NotificationHelper2.NotifyType.Clean) >=  24 * 60 * 60 * 1000;
            if (cloneCheck) {
                BootService.this.showNotification(NotificationHelper2.NotifyType.Clean,
                        Random.Default.nextInt(100, 500)+"MB");
                BootService.this.runAction(NotificationHelper2.NotifyType.Clean);
                return;
            }
            int batteryCount = AppPrefs.INSTANCE.getFunCount(NotificationHelper2.NotifyType.Battery);
            Set<String> whiteList = AppPrefs.INSTANCE.getWhiteList();
            Set<String> strings = InstalledPackages.filterInstalledPackages(whiteList);
            int batterySize = strings.size();
            boolean batteryCheck = AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Charge) && batteryCount < 2 && (batterySize > 0);
            if (batteryCheck) {
                BootService.this.showNotification(NotificationHelper2.NotifyType.Battery, batterySize+" apps");
                BootService.this.runAction(NotificationHelper2.NotifyType.Battery);
                return;
            }
            int boostCount = AppPrefs.INSTANCE.getFunCount(NotificationHelper2.NotifyType.Boost);
            if (AppPrefs.INSTANCE.isReminderEnabled(ReminderType.Boost) && boostCount < 3) {
                BootService.this.showNotification(NotificationHelper2.NotifyType.Boost, DeviceStats.INSTANCE.getUsedRamPercent(BootService.this)+"%");
                BootService.this.runAction(NotificationHelper2.NotifyType.Boost);
                return;
            }
        }
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkParameterIsNotNull(msg,"msg");
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public final void run() {
                    try {
                        boolean isLocked = NotificationHelper2.INSTANCE.isLocked();
                        if (isLocked) {
                            BootService.this.handler.removeMessages(0);
                            return;
                        }
                        performCheck();
                        BootService.CheckHandler.this.sendEmptyMessageDelayed(0, intervalMs);
                    } catch (Exception e) {
                        BootService.CheckHandler.this.sendEmptyMessageDelayed(0, intervalMs);
                    }
                }
            });
        }
    }

    // Disables and re-enables the listener service so that the system binds it again
    private void restartNotificationService(){
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, SNotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, SNotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void showNotification(final NotificationHelper2.NotifyType type,final String message){
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                NotificationHelper2.INSTANCE.showNotification(BootService.this, message, type, null);
            }
        });
    }

    private void startForegroundNotice(){
        startForeground(NotificationHelper.INSTANCE.getNotifyId(), NotificationHelper.INSTANCE.buildNotification(this, null));
    }

    private void runAction(final NotificationHelper2.NotifyType type){
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                switch (type) {
                    case Clean:
                        NotificationHelper.INSTANCE.show(BootService.this, NotificationHelper.NotifyType.Clean);
                        return;
                    case Boost:
                        NotificationHelper.INSTANCE.show(BootService.this, NotificationHelper.NotifyType.Boost);
                        return;
                    case Uninstall:
                        return;
                    case Cpu:
                        NotificationHelper.INSTANCE.show(BootService.this, NotificationHelper.NotifyType.Cpu);
                        return;
                    case Battery:
                        NotificationHelper.INSTANCE.show(BootService.this, NotificationHelper.NotifyType.Battery);
                        return;
                    case Charge:
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.INSTANCE.init(this);
        restartNotificationService();
        UnInstallReceiver.registrar.register(this);
        ScreenStatusReceiver.registrar.register(this);
        ChargeReceiver.registrar.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        UnInstallReceiver.registrar.unregister(this);
        ScreenStatusReceiver.registrar.unregister(this);
        ChargeReceiver.registrar.unregister(this);
        handler.removeCallbacksAndMessages(null);
        workerThread.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            startForegroundNotice();
        } catch (Exception e) {
            stopSelf();
        }
        handler.removeMessages(0);
        if (NotificationHelper2.INSTANCE.isLocked()==false) {
            handler.sendEmptyMessageDelayed(0, Random.Default.nextLong(minDelayMs,maxDelayMs));
            DebugLog.Companion.log("BootService", "unlock screen");
        }else{
            DebugLog.Companion.log("BootService", "lock srceen");
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
