/*
 * Fixed set of app sections, each carrying a display label equal to its constant name.
 */
package com.mireria.speedup.captain.pay.sections;

public enum Section {
    Home("Home"),
    Settings("Settings"),
    Apps("Apps"),
    Images("Images"),
    Larges("Larges");

    Section(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    private final String label;
}
