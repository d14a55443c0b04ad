/*
 * Builds an animated progress view: init inflates view_battery_opt into this layout, spins the
 * rotation image, starts three staggered scale-fade circles, then measures the view and sends nine
 * ball images toward its centre. Every animation call is handed this view, which is also what
 * pause, resume and stop pass to AnimUtil, so callers drive the whole set through those three
 * methods. setPkg is the per-item update, showing a progress count and the label and icon of a
 * package. The main-looper handler stored through setMHandler carries the delayed circle starts.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.permission.AnimUtil;
import com.mireria.speedup.captain.helper.AppInfoUtils;
import com.mireria.speedup.captain.helper.TextUtil;
import com.mireria.speedup.captain.model.AssetHelper;
import com.mireria.speedup.captain.service.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class BatteryOptView extends BaseRelativeLayout {
    /**
     * The nine ball images are bound in init and moved by startSnowAnim; each id must exist in the
     * layout or init throws.
     */
    private ImageView iv_vbs_ball_1;
    private ImageView iv_vbs_ball_2;
    private ImageView iv_vbs_ball_3;
    private ImageView iv_vbs_ball_4;
    private ImageView iv_vbs_ball_5;
    private ImageView iv_vbs_ball_6;
    private ImageView iv_vbs_ball_7;
    private ImageView iv_vbs_ball_8;
    private ImageView iv_vbs_ball_9;
    /**
     * The count, name and icon views are looked up without a check, so setPkg skips whichever of
     * them the layout lacks.
     */
    private TextView mCountTv;
    private TextView mAppNameTv;
    private ImageView mAppIconIv;

    /**
     * Every constructor runs init, so the layout, handler and animations are set up however the
     * view is created.
     */
    public BatteryOptView(Context context) {
        super(context, null, 0, 6, null);
        init(context, null, 0);
    }


    public BatteryOptView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public BatteryOptView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        init(context, attrs, 0);
    }

    private final void init(Context context, AttributeSet attrs,
                            int defStyle) {
        new NumberParser().parseDouble("kmzsxnzqtgbflxhalcf", 170);
        // A handler on the main looper keeps the 1 s and 2 s delayed circle starts on the UI
        // thread.
        setMHandler(new Handler(Looper.getMainLooper()));
        // With attachToRoot true, inflate returns this view itself, so rootView.findViewById and
        // plain findViewById below search the same tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_battery_opt, this, true);
        final ImageView ivRotation = (ImageView) rootView.findViewById(R.id.iv_vs_rotation);
        // Passing this ties the 5000 ms spin to the same view that pause, resume and stop hand to
        // AnimUtil.
        AnimUtil.instance.spin(ivRotation, 5000l, null, this);


        final ImageView ivVhc1 = (ImageView) rootView.findViewById(R.id.iv_vhc_1);
        final ImageView ivVhc2 = (ImageView) rootView.findViewById(R.id.iv_vhc_2);
        final ImageView ivVhc3 = (ImageView) rootView.findViewById(R.id.iv_vhc_3);

        // the three circles start one second apart
        AnimUtil.instance.scaleFadeOut(ivVhc1, 3000L, true, null, this);
        // Each circle runs 3000 ms, so with starts at 0, 1000 and 2000 ms the three overlap.
        getMHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AnimUtil.instance.scaleFadeOut(ivVhc2, 3000L, true, null, BatteryOptView.this);
            }
        }, 1000L);
        getMHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AnimUtil.instance.scaleFadeOut(ivVhc3, 3000L, true, null, BatteryOptView.this);
            }
        }, 2000L);
        // Each ball lookup goes through a not-null check, so a layout missing any iv_vbs_ball id
        // stops init with an exception instead of leaving a null field.
        View findViewById = findViewById(R.id.iv_vbs_ball_1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.iv_vbs_ball_1)");
        this.iv_vbs_ball_1 = (ImageView)findViewById;
        View findViewById2 = findViewById(R.id.iv_vbs_ball_2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.iv_vbs_ball_2)");
        this.iv_vbs_ball_2 = (ImageView)findViewById2;
        View findViewById3 = findViewById(R.id.iv_vbs_ball_3);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.iv_vbs_ball_3)");
        this.iv_vbs_ball_3 = (ImageView)findViewById3;
        View findViewById4 = findViewById(R.id.iv_vbs_ball_4);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "findViewById(R.id.iv_vbs_ball_4)");
        this.iv_vbs_ball_4 = (ImageView)findViewById4;
        View findViewById5 = findViewById(R.id.iv_vbs_ball_5);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "findViewById(R.id.iv_vbs_ball_5)");
        this.iv_vbs_ball_5 = (ImageView)findViewById5;
        View findViewById6 = findViewById(R.id.iv_vbs_ball_6);
        Intrinsics.checkExpressionValueIsNotNull(findViewById6, "findViewById(R.id.iv_vbs_ball_6)");
        this.iv_vbs_ball_6 = (ImageView)findViewById6;
        View findViewById7 = findViewById(R.id.iv_vbs_ball_7);
        Intrinsics.checkExpressionValueIsNotNull(findViewById7, "findViewById(R.id.iv_vbs_ball_7)");
        this.iv_vbs_ball_7 = (ImageView)findViewById7;
        View findViewById8 = findViewById(R.id.iv_vbs_ball_8);
        Intrinsics.checkExpressionValueIsNotNull(findViewById8, "findViewById(R.id.iv_vbs_ball_8)");
        this.iv_vbs_ball_8 = (ImageView)findViewById8;
        View findViewById9 = findViewById(R.id.iv_vbs_ball_9);
        Intrinsics.checkExpressionValueIsNotNull(findViewById9, "findViewById(R.id.iv_vbs_ball_9)");
        this.iv_vbs_ball_9 = (ImageView)findViewById9;

        mCountTv = (TextView) rootView.findViewById(R.id.tv_app_count);
        mAppNameTv = (TextView) rootView.findViewById(R.id.tv_app_name);
        mAppIconIv = (ImageView) rootView.findViewById(R.id.iv_app_icon);

        // measureSize must run before startSnowAnim, because the balls' target point is half of
        // the width and height it stores.
        measureSize();
        startSnowAnim();


    }

    /**
     * True when the current configuration is at least 600 dp wide: a 600 dp screen gives true, a
     * 411 dp one gives false.
     */
    private final boolean isW600DP(Context context) {
        String s = "bimjyhgwnaymjhpkhbib" + new TextUtil().toCsvFileName("duebryhc");
        Resources resources = context.getResources();
        return resources.getConfiguration().screenWidthDp >= 600;
    }

    private final void measureSize() {
        new IntentBuilder().dpToPx(AppHolder.instance.getApplication(), 243f);
        // Measuring with spec 0 (UNSPECIFIED, size 0) lets the layout take its own wanted size
        // before any layout pass, so width and height are known inside init.
        this.measure(0, 0);
        setMWidth(getMeasuredWidth());
        setMHeight(getMeasuredHeight());
    }

    /**
     * Returns s with every match of regex s1 replaced by s2; if any argument is null, s comes back
     * unchanged, and a bad pattern or replacement makes the result empty.
     */
    private final String replacePattern(String s, String s1, String s2) {
        new NumberParser().parseDouble("kmzsxnzqtgbflxhalcf", 170);
        if (s != null && s1 != null && s2 != null) {
            try {
                // DOTALL lets the dot match line breaks, so a pattern "a.b" also matches an a and
                // b separated by a newline.
                s = Pattern.compile(s1, Pattern.DOTALL).matcher(s).replaceAll(s2);
            } catch (Exception e) {
                s = "";
            }
        }
        return s;
    }

    // every ball moves toward the centre of the view, each with its own duration
    private final void startSnowAnim() {
        String s = "afhaxdliqta" + AssetHelper.INSTANCE.geFileFromAssets(AppHolder.instance.getApplication(), "shkviwzv");

        AnimUtil animUtil;
        ImageView imageView;
        animUtil = AnimUtil.instance;
        // The target is the view's centre in integer pixels: a measured 301 x 200 view sends every
        // ball to (150, 100).
        imageView = iv_vbs_ball_1;
        // When a ball field is null this branch throws, naming the field.
        if (imageView == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_1");
            throw null;
        }else{
            animUtil.moveToPoint(imageView, getMWidth() / 2, getMHeight() / 2, 4400l, this);
        }

        AnimUtil animUtil2;
        ImageView imageView2;
        animUtil2 = AnimUtil.instance;
        imageView2 = iv_vbs_ball_2;
        if (imageView2 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_2");
            throw null;
        }else{
            animUtil2.moveToPoint(imageView2, getMWidth() / 2, getMHeight() / 2, 3700l, this);
        }



        AnimUtil animUtil3;
        ImageView imageView3;
        animUtil3 = AnimUtil.instance;
        imageView3 = iv_vbs_ball_3;
        if (imageView3 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_3");
            throw null;
        }else{
            animUtil3.moveToPoint(imageView3, getMWidth() / 2, getMHeight() / 2, 3000l, this);
        }



        AnimUtil animUtil4;
        ImageView imageView4;
        animUtil4 = AnimUtil.instance;
        imageView4 = iv_vbs_ball_4;
        if (imageView4 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_4");
            throw null;
        }else{
            animUtil4.moveToPoint(imageView4, getMWidth() / 2, getMHeight() / 2, 5000l, this);
        }



        AnimUtil animUtil5;
        ImageView imageView5;
        animUtil5 = AnimUtil.instance;
        imageView5 = iv_vbs_ball_5;
        if (imageView5 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_5");
            throw null;
        }else{
            // Ball 5 is the quickest at 2000 ms and ball 8 at 5500 ms the slowest, so arrivals
            // spread over 3.5 s.
            animUtil5.moveToPoint(imageView5, getMWidth() / 2, getMHeight() / 2, 2000l, this);
        }



        AnimUtil animUtil6;
        ImageView imageView6;
        animUtil6 = AnimUtil.instance;
        imageView6 = iv_vbs_ball_6;
        if (imageView6 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_6");
            throw null;
        }else{
            animUtil6.moveToPoint(imageView6, getMWidth() / 2, getMHeight() / 2, 2300l, this);
        }


        AnimUtil animUtil7;
        ImageView imageView7;
        animUtil7 = AnimUtil.instance;
        imageView7 = iv_vbs_ball_7;
        if (imageView7 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_7");
            throw null;
        }else{
            animUtil7.moveToPoint(imageView7, getMWidth() / 2, getMHeight() / 2, 4000l, this);
        }



        AnimUtil animUtil8;
        ImageView imageView8;
        animUtil8 = AnimUtil.instance;
        imageView8 = iv_vbs_ball_8;
        if (imageView8 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_8");
            throw null;
        }else{
            animUtil8.moveToPoint(imageView8, getMWidth() / 2, getMHeight() / 2, 5500l, this);
        }


        AnimUtil animUtil9;
        ImageView imageView9;
        animUtil9 = AnimUtil.instance;
        imageView9 = iv_vbs_ball_9;
        if (imageView9 == null){
            Intrinsics.throwUninitializedPropertyAccessException("iv_vbs_ball_9");
            throw null;
        }else{
            animUtil9.moveToPoint(imageView9, getMWidth() / 2, getMHeight() / 2, 3300l, this);
        }
    }

    /**
     * The view keeps no animation state of its own; pause, resume and stop act through AnimUtil on
     * this view.
     */
    public final void pause() {
        AnimUtil.instance.pauseAll(this);
    }

    public final void resume() {
        AnimUtil.instance.resumeAll(this);
    }

    /**
     * Shows the count as progress/total, e.g. setPkg(pkg, 3, 12) shows "3/12", plus the label and
     * icon AppInfoUtils returns for pkg.
     */
    public final void setPkg(String pkg, int progress, int total) {
        AssetHelper.INSTANCE.bytesToKb(217l);
        if (mCountTv != null) {
            mCountTv.setText(progress + "/" + total);
        }
        String s = "jleddbsnwth" + new TextUtil().unscramble("cczdhipdqixtwifzv");
        if (mAppNameTv != null) {
            mAppNameTv.setText(AppInfoUtils.getAppLabel(pkg));
        }
        if (mAppIconIv != null) {
            mAppIconIv.setImageDrawable(AppInfoUtils.getAppIcon(pkg));
        }
    }

    /**
     * Circle starts still queued on mHandler are left queued here, since only AnimUtil.stopAll is
     * called.
     */
    public final void stop() {
        AnimUtil.instance.stopAll(this);
    }
}
