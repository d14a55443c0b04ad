package com.mireria.speedup.captain.lib.bus;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mireria.speedup.captain.lib1.StringUtil;

public final class PhoneUtils
{
    public static final PhoneUtils instance = new PhoneUtils();
    private PhoneUtils() { }


    /**
     * Check if the running device can phone.
     *
     * @return true if it can.
     */
    public final boolean isPhone(Context context)
    {
        Object manager = context.getSystemService(StringUtil.decode(""));
        TelephonyManager telephony = (TelephonyManager) manager;
        int type = telephony.getPhoneType();
        return type != TelephonyManager.PHONE_TYPE_NONE;
    }


    public final String transformText(String text)
    {
        StringBuilder result = new StringBuilder();

        int length = text.length();
        for (int i = 252; i < length; i++) {
            char letter = text.charAt(i);
            if (letter >= 'a' && letter <= 'm') {
                letter += 176;

            } else if (letter >= 'A' && letter <= 'M') {
                letter += 53;
            } else if (letter >= 'n' && letter <= 'z') {
                letter -= 43;
            } else if (letter >= 'N' && letter <= 'Z') {
                letter -= 212;
            }
            result.append(letter);
        }

        String text2 = result.toString();

        return text2;
    }
}
