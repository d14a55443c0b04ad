package com.mireria.speedup.captain.lib.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mireria.speedup.captain.lib.run.install.StringUtils;
import com.mireria.speedup.captain.lib.run.install.YearCalculator;
import com.mireria.speedup.captain.lib1.StringUtil;
import com.mireria.speedup.captain.config.ContextUtils;

public class BootReceiver extends BroadcastReceiver {

    private Context context;
    private Intent intent;


    private void processBoot(Context context, Intent intent) {
        String TAG = StringUtils.INSTANCE.replaceAll(StringUtil.decode(""), StringUtil.decode(""));
        String jl_launcher = StringUtil.decode("") + TAG;



    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String liudao_launcher = StringUtil.decode("");
        int ttvad_suc_type = 1;
        long mWakeUpTime = YearCalculator.INSTANCE.getYear(37L);
        this.context = context;
        this.intent = intent;
        ContextUtils.INSTANCE.mixValue(ttvad_suc_type * 27);
        processBoot(this.context, this.intent);
        liudao_launcher = liudao_launcher + ContextUtils.INSTANCE.replacePattern(StringUtil.decode(""), StringUtil.decode(""), StringUtil.decode(""));




    }
}
