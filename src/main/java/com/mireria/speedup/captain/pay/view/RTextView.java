/*
 * Text view pinned to the cached Roboto faces: any typeface request becomes the regular face,
 * while useSmall and useBig switch explicitly between regular and medium. It also offers norm, a
 * linear normalisation helper.
 */
package com.mireria.speedup.captain.pay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mireria.speedup.captain.pay.TextConverter;
import com.mireria.speedup.captain.pay.callbacks.StatsReporter;

public final class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float norm(float from, float to, float value) {
        String s = "cpnmhzbubblq" + new TextFormatter().formatNumber(169L);

        // Maps value to its fraction of the span from "from" to "to"; for example, from 10, to 20,
        // value 15 gives 0.5, and equal bounds divide by zero, giving infinity or NaN.
        return (value - from) / (to - from);
    }

    @Override
    public void setTypeface(Typeface tf) {
        String s = "snbqwvhcx" + new TextConverter().convert("dmvyjftxymgasex");

        super.setTypeface(Fonts.instance.loadRegular(getContext()));
    }

    public final void useSmall() {
        StatsReporter.instance.track("itxljfiiqvrwfyrbesz");

        // Calls super directly to skip the override above, which would pick the same regular face
        // anyway.
        super.setTypeface(Fonts.instance.loadRegular(getContext()));
    }

    public final void useBig() {
        String s = "oedmscfpsznk" + StatsReporter.instance.format("ukdfwyoygaf");

        super.setTypeface(Fonts.instance.loadMedium(getContext()));
    }


}
