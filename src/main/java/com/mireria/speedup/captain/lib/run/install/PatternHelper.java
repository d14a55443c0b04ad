package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PatternHelper {
    public static final PatternHelper INSTANCE = new PatternHelper();

    public String extractGroup(String text, String regex, int group) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() && group <= m.groupCount() ? m.group(group) : "";
    }

    public String hmacBase64(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key.isEmpty() ? " " : key).getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isMatchingPattern(String text) {
        return text.matches("[A-Za-z]+");
    }

    /** The first line of the app's "value" file, or "" when there is none. */
    public String readFileValue(Context context) {
        File file = new File(context.getFilesDir(), "value");
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            return "";
        }
    }
}
