/*
 * Shows a star rating dialog whose stars are the children of starRoot, in child order. Tapping a
 * star stores its index in rating and selects that star and every star before it. Tapping index 4
 * also schedules the rating action after 500 ms. The feedBack button runs the same action at once
 * with the stored rating. Index 4 opens the app rating through FeedbackHelper; any other value
 * sends a feedback email when a mail app exists and otherwise shows a thank-you toast. Back press
 * and outside-touch cancel are reported as enabled.
 */
package com.mireria.speedup.captain.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.FeedbackHelper;
import com.mireria.speedup.captain.base.base.BaseDialog;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RatingDialog extends BaseDialog implements View.OnClickListener {
    private final Activity activity;
    /**
     * Index of the last tapped star; it stays 0 until a tap, so feedBack pressed before any tap
     * takes the email or toast path.
     */
    private int rating;
    /**
     * Star views in starRoot child order; their positions are the indices that rating and
     * updateStars use.
     */
    private final List<View> stars;

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutsideEnabled() {
        return true;
    }

    public RatingDialog(Activity activity) {
        super(activity);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.stars = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rating;
    }

    private final void setupLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        DensityHelper densityHelper = DensityHelper.INSTANCE;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "getContext()");
        layoutParams.width = densityHelper.dpToPx(context, 280.0f);
        DensityHelper densityHelper2 = DensityHelper.INSTANCE;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "getContext()");
        layoutParams.height = densityHelper2.dpToPx(context2, 255.0f);
        layoutParams.gravity = Gravity.CENTER;
        View dialogView = getDialogView();
        if (dialogView != null) {
            dialogView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Also applies the fixed, centered 280x255 dp dialog size before wiring the stars.
     */
    private final void initStars() {
        setupLayout();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.starRoot);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "starRoot");
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((LinearLayout) findViewById(R.id.starRoot)).getChildAt(i);
            childAt.setOnClickListener(this);
            List<View> list = this.stars;
            Intrinsics.checkExpressionValueIsNotNull(childAt, "element");
            list.add(childAt);
        }
        Iterator<View> it = this.stars.iterator();
        while (it.hasNext()) {
            it.next().setOnClickListener(this);
        }
        ((FrameLayout) findViewById(R.id.feedBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rating is read when the button is tapped, so the most recently tapped star
                // decides the branch.
                scheduleRateAction(rating, 0L);
                RatingDialog.this.dismiss();
            }
        });
    }

    private final void scheduleRateAction(int rateNum, long delayMillis) {
        // The Runnable is posted to the UI thread after delayMillis and ends with dismiss()
        // whichever branch runs.
        com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public final void run() {
                // Index 4 is the last star
                if (rateNum == 4) {
                    FeedbackHelper instance = FeedbackHelper.INSTANCE;
                    Context context = RatingDialog.this.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    instance.rateApp(context);
                    RatingDialog.this.dismiss();
                    return;
                }
                String string = RatingDialog.this.getContext().getString(R.string.email);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.email)");
                // The address comes from R.string.email; without a mail app the user only sees the
                // toast.
                if (FeedbackHelper.INSTANCE.hasMailApp(string)) {
                    FeedbackHelper.INSTANCE.sendFeedbackEmail(RatingDialog.this.getActivity(), string);
                } else {
                    Toast.makeText(RatingDialog.this.getContext(), "Thanks for your rating!", Toast.LENGTH_SHORT).show();
                }
                RatingDialog.this.dismiss();
            }
        }, delayMillis);
    }

    /**
     * With five stars, tapping index 2 selects stars 0, 1 and 2 and clears 3 and 4, so a higher
     * earlier selection is undone.
     */
    private final void updateStars(int index) {
        this.rating = index;
        for (View view : this.stars) {
            view.setSelected(this.stars.indexOf(view) <= index);
        }
        if (index == 4) {
            scheduleRateAction(index, 500L);
        }
    }

    @Override
    protected void onReady() {
        initStars();
    }

    /**
     * Views that are not in stars give index -1 and are ignored.
     */
    @Override
    public void onClick(View view) {
        int index = kotlin.collections.CollectionsKt.indexOf(this.stars, view);
        if (index >= 0) {
            updateStars(index);
        }
    }
}
