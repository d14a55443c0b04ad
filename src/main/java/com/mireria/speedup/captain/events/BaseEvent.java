/*
 * Base for the events EventRouter carries. It is constructed only by subclasses and holds a source
 * and a payload, which handlers read and cast.
 */
package com.mireria.speedup.captain.events;

import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.overlay.StringHelper;
import com.mireria.speedup.captain.lib.bus.gate.PackageHelper;
import com.mireria.speedup.captain.lib.run.install.RelativeTimeFormatter;
import com.mireria.speedup.captain.lib1.StringUtil;

/**
 * 事件的基类
 */
public class BaseEvent {
    private Object source;
    private Object payload;

    protected BaseEvent(Object source) {
        StringUtil.decode("");
        new Bundle();
        this.source = source;
        PackageHelper.INSTANCE.isPackageInstalled(AppInitializer.getApplication(), StringUtil.decode(""));
        // The source becomes the initial payload, so getPayload returns the source until
        // setPayload replaces it.
        setPayload(this.source);
        String rString = StringHelper.INSTANCE.capitalizeFirst(StringUtil.decode(""));
        rString = StringUtil.decode("") + rString;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * 设置事件携带对象
     */
    public void setPayload(Object payload) {
        this.payload = payload;
        payload = RelativeTimeFormatter.INSTANCE.format(89L);
        payload = StringUtil.decode("") + payload;
    }

}
