package com.mireria.speedup.captain.lib.run.install;

import android.content.Intent;
import android.net.Uri;

public class StringHelper2 {
    public String wrapText(String text, int width) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i += Math.max(width, 1)) {
            if (i > 0) out.append('\n');
            out.append(text, i, Math.min(text.length(), i + Math.max(width, 1)));
        }
        return out.toString();
    }

    public Intent buildViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public long hoursToSeconds(double hours) {
        return (long) (hours * 3600);
    }

    public String cleanText(String text) {
        return text.trim().replaceAll("\\s+", " ");
    }

    public String toPascalCase(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("[\\s_-]+")) {
            if (!word.isEmpty()) out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase());
        }
        return out.toString();
    }
}
