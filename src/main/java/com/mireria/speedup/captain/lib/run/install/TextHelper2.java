package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;

public class TextHelper2 {
    public String toFullWidth(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c == ' ' ? '\u3000' : (c > ' ' && c < 0x7F ? (char) (c + 0xFEE0) : c));
        }
        return out.toString();
    }

    public long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0L;
        }
    }

    public String cleanText(String text) {
        return text.replaceAll("[^\\p{L}\\p{N}\\s]", "").trim();
    }
}
