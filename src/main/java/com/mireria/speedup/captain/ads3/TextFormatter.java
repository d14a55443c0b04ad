package com.mireria.speedup.captain.ads3;

public class TextFormatter {
    public String formatTime(long seconds) {
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public int findFirstMismatch(String a, String b) {
        int n = Math.min(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            if (a.charAt(i) != b.charAt(i)) return i;
        }
        return a.length() == b.length() ? -1 : n;
    }

    public String padLeft(int value, int width) {
        StringBuilder s = new StringBuilder(String.valueOf(value));
        while (s.length() < width) s.insert(0, '0');
        return s.toString();
    }
}
