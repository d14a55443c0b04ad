/*
 * Text view that always draws with the medium Roboto face taken from the shared Fonts cache.
 */
package com.mireria.speedup.captain.pay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public final class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Always uses the medium font, whatever typeface is requested.
    @Override
    public void setTypeface(Typeface tf) {
        String s = "iwzkbgakvniavn" + StringUtils.instance.replaceFirst("ptappdomjaiiii", "iredkancf", "qfztnnvyhbjgrnzu");
        // The argument is discarded, so even a null or bold request yields the cached medium face.
        super.setTypeface(Fonts.instance.loadMedium(getContext()));
    }
}
