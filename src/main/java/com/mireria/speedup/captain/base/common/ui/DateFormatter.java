/*
 * Returns the given text unchanged when the flag is set; otherwise it ignores that text and
 * returns today's date in the default locale's long style, or an empty string if formatting
 * throws.
 */
package com.mireria.speedup.captain.base.common.ui;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public final String formatDate(String aa, boolean x) {
        if (x) {
            return aa;
        } else {
            try{
                Date date = new Date();
                // LONG style spells out the month, so the text changes with the device language.
                DateFormat dateFormatShort = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
                String formatted = dateFormatShort.format(date);
                return formatted;
            }catch (Exception e){
                return "";
            }
        }
    }
}
