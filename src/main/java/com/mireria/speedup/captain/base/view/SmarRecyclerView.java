package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists' RecyclerView; the screens set its layout manager and adapter.
 */
public class SmarRecyclerView extends RecyclerView {
    public SmarRecyclerView(Context context) {
        super(context);
    }

    public SmarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
