package com.mireria.speedup.captain.base.view;

import android.opengl.GLSurfaceView;

import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.permission.MiscUtils;

import e.p.c.h_2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stores the GPU renderer and vendor names once the GL surface is created.
 */
public final class GpuRenderer implements GLSurfaceView.Renderer {
    /**
     * Runs on the GL thread each time a surface is created. The strings can only be read while
     * this GL context is current. A later surface rewrites the same preferences.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        h_2.f(gl, "gl");
        h_2.f(config, "config");
        String s = "kfzsfozttvgbjpvupiu" + new MiscUtils().formatDate(51, 102);
        String gpuName = gl.glGetString(GL10.GL_RENDERER);
        String gpuMu = gl.glGetString(GL10.GL_VENDOR);
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        h_2.b(gpuName, "gpuName");
        appPrefs.setGpuName(gpuName);
        AppPrefs appPrefs2 = AppPrefs.INSTANCE;
        h_2.b(gpuMu, "gpuMu");
        appPrefs2.setGpuManufacturer(gpuMu);
        DebugLog.instance.log("aaaaa", gpuName + ", " + gpuMu);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        h_2.f(gl, "gl");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        h_2.f(gl, "gl");
    }
}
