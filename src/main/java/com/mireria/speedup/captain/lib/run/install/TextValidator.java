package com.mireria.speedup.captain.lib.run.install;

public final class TextValidator {
    public static final TextValidator INSTANCE = new TextValidator();

    public boolean isAlphanumeric(String text) {
        return !text.isEmpty() && text.matches("[A-Za-z0-9]+");
    }
}
