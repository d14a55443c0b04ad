package com.mireria.speedup.captain.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * Builds intents for calls, mail and maps, plus small text helpers.
 */
public class IntentBuilder {
    public Intent buildCallIntent(String number) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
    }

    public Intent buildDialIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    public Intent buildEmailIntent(String to, String subject, String body) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
    }

    public Intent buildMapIntent(String latitude, String longitude) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude));
    }

    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public String urlDecode(String text, String charset) {
        try {
            return URLDecoder.decode(text, charset);
        } catch (Exception e) {
            return text;
        }
    }

    public String extractDigits(String text) {
        return text.replaceAll("\\D", "");
    }

    public String join(String a, String b, String c) {
        return TextUtils.join(",", new String[]{a, b, c});
    }

    public String transform(String text) {
        return text.toUpperCase();
    }
}
