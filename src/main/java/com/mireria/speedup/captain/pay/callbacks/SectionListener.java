/*
 * Callback contract for section switches and on/off toggles; the default onResult forwards both of
 * its arguments unchanged to onToggled.
 */
package com.mireria.speedup.captain.pay.callbacks;

import com.mireria.speedup.captain.pay.sections.Section;

public interface SectionListener {

    void onSectionChanged(String tag, Section section);

    void onToggled(boolean enabled, int description);

    default void onResult(boolean enabled, int description) { onToggled(enabled, description); }
}
