/*
 * Hosts a GL surface so GpuRenderer gets a live context to query.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public final class GpuGLSurfaceView extends GLSurfaceView {


    private final  GpuRenderer mRenderer;

    public GpuGLSurfaceView(Context context, AttributeSet attrs) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // RGBA8888, no depth or stencil buffer
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        mRenderer = new GpuRenderer();
        // The config chooser has to be set before setRenderer, which starts the GL thread;
        // GLSurfaceView rejects it afterwards.
        setRenderer(mRenderer);
    }
}
