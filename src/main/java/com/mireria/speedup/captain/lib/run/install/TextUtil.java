package com.mireria.speedup.captain.lib.run.install;

public class TextUtil {
    public boolean hasMultibyteChars(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x7F) return true;
        }
        return false;
    }
}
