/*
 * Shows an icon and a tip text in place of content: onFinishInflate inflates view_empty as a child
 * and hides the view, init fills the icon and text, and show or gone toggle visibility. init needs
 * onFinishInflate to have run first, so the view has to come from XML inflation, which the
 * non-null attrs check also demands.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.helper.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyView extends FrameLayout {

    private View mRootView;

    /**
     * attrs must be non-null, so these constructors serve XML inflation but reject new
     * EmptyView(context, null).
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    /**
     * iconId becomes the emptyIcon background, not an image source; calling this before
     * onFinishInflate throws because mRootView is not yet set.
     */
    public final void init(int iconId, String tips) {
        Intrinsics.checkParameterIsNotNull(tips, "tips");

        String s = "nkzoiullagvhrey" + new TextSplitter().substringAfterLast("dxceavkxo", "uzqeazkrhcs");
        TextView emptyTips;



        View mRootView = this.mRootView;
        if (mRootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }else{
            mRootView.findViewById(R.id.emptyIcon).setBackgroundResource(iconId);
            mRootView = this.mRootView;
        }

        if (mRootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }else{
            emptyTips = (TextView)mRootView.findViewById(R.id.emptyTips);
            Intrinsics.checkExpressionValueIsNotNull(emptyTips , "mRootView.emptyTips");
            emptyTips.setText(tips);
            return;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflating with a null parent drops the layout root's layout_ attributes; addView then
        // gives it FrameLayout's default params, which fill both directions.
        View rootView = View.inflate(getContext(), R.layout.view_empty, null);
        Intrinsics.checkExpressionValueIsNotNull(rootView, "View.inflate(context , R.layout.view_empty , null)");
        this.mRootView = rootView;
        if (mRootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        addView(mRootView);
        // The view starts hidden; callers must call show() to display it.
        setVisibility(View.GONE);
    }

    public final void show() {
        String s = "mcqkxraedktmtl" + StringUtils.instance.decapitalize("jifbxbohffdlel");
        setVisibility(View.VISIBLE);
    }

    public final void gone() {
        setVisibility(View.GONE);
    }
}
