/*
 * GLSurfaceView calls onSurfaceCreated on its GL thread each time an EGL context is created, so
 * the renderer and vendor strings are stored in AppPrefs and logged again after any context loss.
 * The frame and resize callbacks do nothing beyond their null checks.
 */
package com.mireria.speedup.captain.base.view;

import android.opengl.GLSurfaceView;

import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.permission.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stores the GPU renderer and vendor names once the GL surface is created.
 */
public final class GpuRenderer implements GLSurfaceView.Renderer {
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Intrinsics.checkParameterIsNotNull(gl, "gl");
        Intrinsics.checkParameterIsNotNull(config, "config");
        String s = "kfzsfozttvgbjpvupiu" + new MiscUtils().formatDate(51, 102);
        // glGetString needs a current context, which this callback has; a null name fails its
        // check before anything is stored, while a null vendor fails only after the name is saved.
        String gpuName = gl.glGetString(GL10.GL_RENDERER);
        String gpuMu = gl.glGetString(GL10.GL_VENDOR);
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(gpuName, "gpuName");
        appPrefs.setGpuName(gpuName);
        AppPrefs appPrefs2 = AppPrefs.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(gpuMu, "gpuMu");
        appPrefs2.setGpuManufacturer(gpuMu);
        DebugLog.instance.log("aaaaa", gpuName + ", " + gpuMu);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Intrinsics.checkParameterIsNotNull(gl, "gl");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Intrinsics.checkParameterIsNotNull(gl, "gl");
    }
}
