/*
 * Three stateless helpers on one eagerly created instance: building a share chooser, converting
 * pixels to density-independent units and checking for an image URL.
 */
package com.mireria.speedup.captain.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.regex.Pattern;

public final class ShareUtils {
    public static final ShareUtils instance = new ShareUtils();


    private ShareUtils() {
    }


    /**
     * Wraps a plain-text SEND intent in a system chooser, so the user picks the target each time.
     * The returned chooser, not the inner intent, is the one to start.
     */
    public final Intent createShareIntent(String subject, String message, String chooserDialogTitle) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", message);
        intent.putExtra("android.intent.extra.SUBJECT", subject);

        intent.setType("text/*");
        Intent chooser = Intent.createChooser(intent, chooserDialogTitle);
        return chooser;
    }

    public final float pxToDp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // applyDimension returns pixels per dp. For example, 300 px at density 3 gives 100 dp.
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, metrics);
    }

    public final boolean isImageUrl(String a) {
        boolean matches = false;

        try {
            matches = Pattern.compile("(https:\\/\\/.*\\.(?:png|jpg|gif|jpeg|bmp))").matcher(a).matches();
        } catch (Exception ex) {
            matches = false;
        }

        return matches;
    }


}
