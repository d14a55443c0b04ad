package com.mireria.speedup.captain.base.view;

/**
 * Splits text at a delimiter.
 */
public class TextSplitter {
    /** The part after the last delimiter, or the whole text when it has none. */
    public String substringAfterLast(String text, String delimiter) {
        int i = text.lastIndexOf(delimiter);
        return i < 0 ? text : text.substring(i + delimiter.length());
    }
}
