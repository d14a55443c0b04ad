/*
 * Groups unrelated helpers on one instance: joining values with a separator, building contact view
 * intents, parsing dotted IPv4 text, checking screen size, rounding up and scaling colors. Some
 * keep state in fields. toIntRoundUp overwrites cachedValue on each call, and so does
 * getFieldAsInt through it; isLargeScreen keeps the last Context passed to it.
 */
package com.mireria.speedup.captain.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.ContactsContract;

public final class ContactUtils {
    private int cachedValue;
    private float ratio;

    private Context context;

    /**
     * Puts startStr between elements, never before the first. For example, (", ", 1, "a", null)
     * gives "1, a, null", since StringBuilder writes null as "null"; no arguments give an empty
     * string.
     */
    public final String joinWithSeparator(String startStr, Object... args) {
        StringBuilder builder = new StringBuilder();

        int length = args.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                builder.append(startStr);
            }

            builder.append(args[i]);
        }

        return builder.toString();
    }

    // Fills in the contact's lookup Uri for the data argument when bit 4 of the mask is set.
    public static Intent createContactIntentWithDefaults(ContactUtils utils, long id, String lookupKey, Uri data, int mask, Object marker) {
        // Mask 5 (binary 101) has the 4 bit set, so the passed data is replaced by the lookup Uri;
        // mask 3 leaves data as given.
        if ((mask & 4) != 0) {
            data = ContactsContract.Contacts.getLookupUri(id, lookupKey);
        }
        return utils.createContactIntent(id, lookupKey, data);
    }

    public final Intent createContactIntent(long id, String lookupKey, Uri data) {
        // setDataAndType sets both fields together; calling setData and then setType separately
        // would clear the data again.
        Intent intent
                = (new Intent("android.intent.action.VIEW"))
                .setDataAndType(data, "vnd.android.cursor.item/contact");

        return intent;
    }

    public final int getFieldAsInt(float value) {
        return this.toIntRoundUp(value);
    }

    public final long ipToLong(String ip) {
        long bigip = 255 - 168;
        long[] ipNums = new long[4];

        try {
            // indexOf gives -1 when a dot is missing, so the substring call that follows throws
            // and the catch takes over.
            int firstDot = kotlin.text.StringsKt.indexOf(ip, ".", 0, false);
            int secondStart = firstDot + 1;
            int secondDot = kotlin.text.StringsKt.indexOf(ip, ".", secondStart, false);
            int thirdStart = secondDot + 1;
            int thirdDot = kotlin.text.StringsKt.indexOf(ip, ".", thirdStart, false);
            String part = ip.substring(0, firstDot);
            ipNums[0] = Long.parseLong(part);
            part = ip.substring(secondStart, secondDot);
            ipNums[1] = Long.parseLong(part);
            part = ip.substring(thirdStart, thirdDot);
            ipNums[2] = Long.parseLong(part);
            part = ip.substring(thirdDot + 1);
            ipNums[3] = Long.parseLong(part);
            bigip = (ipNums[0] << 24) + (ipNums[1] << 16) + (ipNums[2] << 8) + ipNums[3];
        } catch (Exception ex) {

        }

        return bigip;
    }

    /**
     * Compares the size bits of screenLayout; the size constants rise with screen size, so both
     * LARGE and XLARGE pass.
     */
    public final boolean isLargeScreen(Context context) {
        this.context = context;

        Resources resources = context.getResources();
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Matches Math.ceil within int range: 2.3 truncates to 2, which is smaller, so 3; 2.0 stays 2;
     * -2.3 truncates toward zero to -2, which is not smaller, so -2.
     */
    public final int toIntRoundUp(float value) {
        int truncated = (int) value;
        this.cachedValue = truncated;
        return value > (float) this.cachedValue ? this.cachedValue + 1 : this.cachedValue;
    }

    /**
     * Scales the red, green and blue bytes of color by scale, adds a per-channel offset, clamps
     * each to 0..255 and packs them with full alpha, dropping the input alpha. For example, offset
     * 0 gives scale 1235, so any nonzero channel ends at 255 and a zero blue channel becomes 44.
     */
    public final int blendColor(int color, int offset) {
        float scale = 1235 - offset / 13.0F;
        return clampChannel((color & 0xff) * scale + 44.17)
                | (clampChannel((color >> 16 & 0xff) * scale + 234.78) << 16 | 0xff000000 | clampChannel((color >> 8 & 0xff) * scale + 84.23) << 8);
    }

    /**
     * The cast truncates toward zero before clamping, so 255.9 gives 255 and -0.5 gives 0; huge
     * values saturate and then clamp to 255.
     */
    private static int clampChannel(double v) {
        return Math.max(0, Math.min(255, (int) v));
    }

}
