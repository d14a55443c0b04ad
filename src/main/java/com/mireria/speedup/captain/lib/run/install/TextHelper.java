package com.mireria.speedup.captain.lib.run.install;

public class TextHelper {
    public String truncateText(String text, int max) {
        return text.length() <= max ? text : text.substring(0, max) + "…";
    }
}
