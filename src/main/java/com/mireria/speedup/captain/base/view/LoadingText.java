/*
 * Shows a fixed label followed by zero to three dots, cycling endlessly every 1.5 seconds through
 * an integer animator. start stores the label and builds a new animator. pause, resume and stop
 * act only on the latest animator. Repeated animator values are skipped, so setText runs only when
 * the count changes.
 */
package com.mireria.speedup.captain.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 加载中动画文本
 */
public final class LoadingText extends AppCompatTextView {

    /**
     * Starts at 0, so early frames at value 0 leave the previous text. For start("Loading"), the
     * text shows "Loading." at 1, up to "Loading..." at 3, then the bare label at 4.
     */
    private int mLastValue;

    private ValueAnimator mAnim;

    /**
     * The label that the dots are appended to, replaced by each start call.
     */
    private String mContent = "";

    public LoadingText(Context context) {
        super(context);
    }

    public LoadingText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void pause() {
        if (mAnim != null) {
            mAnim.pause();
        }
    }

    public void resume() {
        if (mAnim != null) {
            mAnim.resume();
        }
    }

    public void start(String text) {
        mContent = text;

        // Runs through 0 to 4 per cycle. Both 0 and 4 fall to the default branch and show the
        // label without dots.
        mAnim = ValueAnimator.ofInt(0, 4);

        if (mAnim != null) {
            mAnim.setRepeatCount(ValueAnimator.INFINITE);
        }

        if (mAnim != null) {
            mAnim.setDuration(1500);
        }

        if (mAnim != null) {
            mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is an Integer; it is read through its string form.
                    int value = Integer.parseInt(animation.getAnimatedValue().toString());
                    if (mLastValue == value) {
                        return;
                    }

                    mLastValue = value;

                    switch (mLastValue) {
                        case 1:
                            setText(mContent + ".");
                            break;
                        case 2:
                            setText(mContent + "..");
                            break;
                        case 3:
                            setText(mContent + "...");
                            break;
                        default:
                            setText(mContent);
                            break;
                    }
                }
            });
        }

        if (mAnim != null) {
            mAnim.start();
        }
    }

    public void stop() {
        if (mAnim != null) {
            // Listeners are removed first, so the final update from end does not change the text,
            // which keeps its last dot count.
            mAnim.removeAllUpdateListeners();
        }
        if (mAnim != null) {
            mAnim.end();
        }
    }
}
