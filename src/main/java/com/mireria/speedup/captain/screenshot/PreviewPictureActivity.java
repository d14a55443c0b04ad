/*
 * Shows the latest screen capture bitmap, shrinks the root view, and closes itself after three
 * seconds or when the user shares. onCreate sets the layout, runs the entrance animation, loads
 * the bitmap held by VApp and schedules the delayed close, which also releases ScreenCapture
 * resources. Tapping the share button sends the screenshot file through a chooser via FileProvider
 * and then finishes. View lookups go through findCachedView, which keeps findViewById results in a
 * map.
 */
package com.mireria.speedup.captain.screenshot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.AppUtils;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.common.ui.ImageLoader;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.base.view.DeviceUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * 预览图片页面.
 */
public final class PreviewPictureActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created lazily by findCachedView; it maps each view id to the View found for it.
     */
    private HashMap _$_findViewCache;

    public PreviewPictureActivity() {
        new SoundPool(1, 3, 10).release();
    }

    private final void scheduleAutoClose() {
        final String vpn = "aytbovxdvr";
        AppUtils appUtils = AppUtils.instance;
        Context ctx = AppHolder.instance.getContext();
        appUtils.getTargetSdk(ctx, vpn);
        // Runs on the UI thread 3000 ms after onCreate, whether or not the image loaded or the
        // user already shared, so ScreenCapture resources are released and finish is called either
        // way.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public final void run() {
                ScreenCapture screenCapture = ScreenCapture.INSTANCE;
                screenCapture.releaseResources();
                PreviewPictureActivity.this.finish();
            }
        }, 3000L);
    }

    private final void loadPreviewImage() {
        Bitmap bitmap = null;
        VApp application;
        if ((application = VApp.companion.getInstance()) != null) {
            bitmap = application.getScreenCaptureBitmap();
        }

        // With no bitmap the activity finishes at once, but the delayed close scheduled later in
        // onCreate still runs.
        if (bitmap == null) {
            this.finish();
        } else {
            ImageLoader.INSTANCE.loadBitmap((ImageView)findCachedView(R.id.preview_image), bitmap);
        }

    }

    private final void shareImage() {
        final String text = "efgufjci";
        DeviceUtils.INSTANCE.isIP(text);
        final VApp application = VApp.companion.getInstance();
        // A missing VApp instance or path leaves the stream extra null instead of throwing.
        final String screenshotPath = application != null ? application.getScreenshotPath() : null;
        final Intent intent = new Intent("android.intent.action.SEND");
        // The authority is the package name plus .fileprovider, which has to match a FileProvider
        // declared for the app, and the file must lie under one of its configured paths or
        // getUriForFile throws.
        intent.putExtra("android.intent.extra.STREAM", screenshotPath != null ? androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new java.io.File(screenshotPath)) : null);
        // Lets the app picked in the chooser read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        this.startActivity(Intent.createChooser(intent, "Share"));
        this.finish();
    }

    private final void playEntranceAnimation() {
        final String pptstr1 = "wiarukixiewxahfgq";
        final String pptstr2 = "kxcvslhinrihs";
        String pptstrpp = pptstr1 + DeviceUtils.INSTANCE.toSBC(pptstr2);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes scale from 1.0 to 0.8 together, starting after 500 ms and lasting 300 ms, so
        // the shrink ends at 800 ms, before the 3000 ms close.
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat((FrameLayout)findCachedView(R.id.root), "scaleX", new float[]{1.0F, 0.8F}), ObjectAnimator.ofFloat((FrameLayout)findCachedView(R.id.root), "scaleY", new float[]{1.0F, 0.8F})});
        animatorSet.setStartDelay(500L);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        final String screenu = "lzbtxwwkjonikhavbtr";
        final String tmpstr = "grblbtzodofhfmtxsj";

        AppUtils appUtils = AppUtils.instance;
        String screenuEscaped = screenu + appUtils.escapeUrl(tmpstr);

        // Only the share button does anything; clicks on other views are ignored.
        if (Intrinsics.areEqual(view, (TextView) this.findCachedView(R.id.shareBtn))) {
            this.shareImage();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final String daoas3 = "brfifpqdsxnsl";
        DeviceUtils.INSTANCE.isTrimEmpty(daoas3);
        super.onCreate(savedInstanceState);
        // The layout must be set before the next three calls, since each one looks up views in it.
        this.setContentView(R.layout.activity_preview_picture);
        this.playEntranceAnimation();
        this.loadPreviewImage();
        this.scheduleAutoClose();
    }

    /**
     * Each id is looked up once and then served from the map. A null result is stored, but because
     * it is null it is looked up again next time. Entries stay valid only while the content view
     * is unchanged.
     */
    public View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
