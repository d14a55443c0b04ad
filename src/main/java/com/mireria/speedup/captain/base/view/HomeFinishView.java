/*
 * Shows its inflated layout and spins the loading child through one turn over three seconds. When
 * the spin ends, it sends the given activity's task to the background and hides itself. The
 * constructors inflate the layout first, so start always finds the loading child. stop detaches
 * the end listener before pausing, so a halted spin never moves the task back.
 */
package com.mireria.speedup.captain.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.R;

/**
 * 旋转动画结束后将任务移到后台的view
 */
public final class HomeFinishView extends FrameLayout {

    /**
     * Set by each start call. While it stays null, the end listener skips moveTaskToBack and only
     * hides the view.
     */
    private Activity mActivity;

    /**
     * Each start replaces this with a new animator, and stop acts only on the latest one.
     */
    private ObjectAnimator mAnim;

    private View loadingView;

    public HomeFinishView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HomeFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HomeFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater mInflater = LayoutInflater.from(context);

        // With attachToRoot true, the layout's views become children of this FrameLayout, so the
        // lookup below searches them.
        final View view = mInflater.inflate(R.layout.view_home_finish, this, true);

        loadingView = view.findViewById(R.id.loadingView);
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void start(Activity activity) {
        setVisibility(View.VISIBLE);
        mActivity = activity;

        // Animates the loading view's rotation property from 0 to 359 degrees.
        mAnim = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 359f);

        if (mAnim != null) {
            mAnim.setDuration(3000);
        }

        if (mAnim != null) {
            mAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (mActivity != null) {
                        // Passing true moves the task even when this activity is not the task's
                        // root.
                        mActivity.moveTaskToBack(true);
                    }

                    // Hidden after moving back, so isVisible reports false until the next start.
                    setVisibility(View.GONE);
                }
            });
        }

        if (mAnim != null) {
            mAnim.start();
        }
    }

    public void stop() {
        if (mAnim != null) {
            // The listener is removed before pausing, so the end callback cannot run later. The
            // view stays visible at its current angle.
            mAnim.removeAllListeners();
        }
        if (mAnim != null) {
            mAnim.pause();
        }
    }
}
