/*
 * Draws a loading bar that runs an indeterminate animation and also slides to show progress.
 * Construction inflates a layout with two bar views. The first measure pass sizes each bar to a
 * quarter of a 360dp width and starts AnimUtil shuttling them across, the second bar 1.6 seconds
 * later, all on one main-looper Handler. setProgress keeps the highest value seen and moves the
 * whole view left by the unfinished share of its width, while pause, resume and stop pass this
 * view to AnimUtil. Two string helpers, one for regex replacement and one for file-to-Base64,
 * stand apart from the drawing.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64OutputStream;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.permission.AnimUtil;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.screenshot.ScreenshotUtils;
import com.mireria.speedup.captain.service.IntentBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class LoadingView extends RelativeLayout {
    /**
     * Main-thread handler that is shared with AnimUtil and used to delay the second bar's start.
     */
    private Handler mHandler;
    /**
     * Highest progress passed to setProgress so far; it only grows, so a later lower value does
     * not move the bar back.
     */
    private int mLastProgress;
    /**
     * True until the first onMeasure, so bar widths and animations are set up only once.
     */
    private boolean first = true;
    private TextView tv_vl_process_1;
    private TextView tv_vl_process_2;

    public LoadingView(Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * Inflates the layout attached to this view, then caches both bar views; onMeasure needs them
     * set before it runs.
     */
    private final void init(Context context, AttributeSet attributeSet, int i) {
        new ScreenshotUtils().randomInRange(105, 133);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.first = true;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_very_loading, this, true);
        View processView1 = rootView.findViewById(R.id.tv_vl_process_1);
        this.tv_vl_process_1 = (TextView) processView1;
        View processView2 = rootView.findViewById(R.id.tv_vl_process_2);
        this.tv_vl_process_2 = (TextView) processView2;
    }

    /**
     * Each bar starts a quarter width left of the origin, so a bar width/4 wide begins just out of
     * sight, and it runs to x = width; with width 1080 px it goes from -270 to 1080.
     */
    private final void initAnim(final int width) {
        AnimUtil animUtil = AnimUtil.instance;
        TextView textView = this.tv_vl_process_1;
        float negativeWidth = -width;
        float divisor = 4.0f;
        float fromX = negativeWidth / divisor;
        float toX = width;
        Handler handler = this.mHandler;
        animUtil.shuttle(textView, fromX, toX, handler, this);
        // the second bar starts its run after the first one is on its way
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Shows the second bar only as its own run begins, 1600 ms after the first.
                LoadingView.this.tv_vl_process_2.setVisibility(View.VISIBLE);
                AnimUtil secondAnimUtil = AnimUtil.instance;
                TextView secondView = LoadingView.this.tv_vl_process_2;
                float secondFromX = -width;
                float secondDivisor = 4.0f;
                secondAnimUtil.shuttle(secondView, secondFromX / secondDivisor, width, LoadingView.this.mHandler, LoadingView.this);
            }
        }, 1600L);
    }

    /**
     * Replaces every match of regex in input; a bad pattern or a null argument is caught and gives
     * an empty string instead of an exception.
     */
    public final String getReplaceAll(String input, String regex, String replacement) {
        try {
            return Pattern.compile(regex).matcher(input).replaceAll(replacement);
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // Guarded so later measure passes don't reset widths or start the animations again.
        if (this.first) {
            this.first = false;
            // Widths come from a fixed 360dp rather than the measure spec, each bar a quarter of
            // it; 1080 px gives 270 px bars.
            int dpToPx = DensityHelper.instance.dpToPx(360.0f);
            TextView textView = this.tv_vl_process_1;
            textView.setWidth(dpToPx / 4);
            TextView secondTextView = this.tv_vl_process_2;
            secondTextView.setWidth(dpToPx / 4);
            initAnim(dpToPx);
        }
        super.onMeasure(i, i2);
    }

    public final void pause() {
        AnimUtil.instance.pauseAll(this);
    }

    public final void resume() {
        AnimUtil.instance.resumeAll(this);
    }

    /**
     * A value at or below the stored maximum leaves it unchanged but still reposts the redraw
     * using the old maximum.
     */
    public final void setProgress(int progress) {
        if (progress > this.mLastProgress) {
            this.mLastProgress = progress;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Clamped at 100 so larger values leave translation at 0; width 800 and progress
                // 25 give -800 * 75 / 100 = -600. Because the maximum starts at 0, translation
                // stays between -width and 0.
                int min = Math.min(100, LoadingView.this.mLastProgress);
                LoadingView loadingView = LoadingView.this;
                // shift the view left by the part that is not done yet
                loadingView.setTranslationX((-loadingView.getWidth()) * (100.0f - min) / 100.0f);
                DebugLog.instance.log("setProgress", String.valueOf(LoadingView.this.getTranslationX()));
                LoadingView.this.postInvalidate();
            }
        });
    }

    public final void stop() {
        AnimUtil.instance.stopAll(this);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        init(context, attrs, i);
    }

    /**
     * Reads the whole file in 1 KB chunks through the Base64 encoder into memory and returns the
     * text; any failure, such as a missing file, gives an empty string.
     */
    public final String fileToBase64(String file) {
        new IntentBuilder().buildEmailIntent("jtnctd", "eljfmwaa", "yruev");
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        Base64OutputStream base64OutputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(file));
            byteArrayOutputStream = new ByteArrayOutputStream();
            // flag 2 is Base64.NO_WRAP
            base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 2);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read < 0) {
                    break;
                }
                base64OutputStream.write(buffer, 0, read);
            }
            base64OutputStream.flush();
            // closing writes the last partial group and padding
            base64OutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Base64 output is plain ASCII, which the default charset, UTF-8 on Android, decodes
            // unchanged.
            Charset defaultCharset = Charset.defaultCharset();
            return new String(byteArray, defaultCharset);
        } catch (Exception unused) {
            return "";
        } finally {
            // Runs on success and failure alike; the closes share one catch, so an exception from
            // one skips those after it.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (base64OutputStream != null) {
                    base64OutputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
