package com.mireria.speedup.captain.helper;

import android.view.View;
import android.widget.FrameLayout;

import com.mireria.speedup.captain.ads3.BaseTask;

public final class AdVisibilityListener extends BaseTask
{
    private final FrameLayout adRoot;


    AdVisibilityListener(FrameLayout adRoot)
    {
        this.adRoot = adRoot;
    }


    @Override
    public void execute()
    {
        adRoot.setVisibility(View.VISIBLE);
    }
}
