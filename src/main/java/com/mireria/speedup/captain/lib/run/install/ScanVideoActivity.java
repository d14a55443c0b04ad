/*
 * Builds on AbsEreaqActivity: onCreate stores the bundle and passes decoded text through
 * TextFormat's toFullWidth, prefixing another decoded string. It then runs the base creation, sets
 * the decor background and calls TextUtil's hasMultibyteChars.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mireria.speedup.captain.text.TextFormat;

public class ScanVideoActivity extends AbsEreaqActivity {
    private Bundle savedState;

    public ScanVideoActivity() {
        // The created objects and the decoded string are not kept.
        new Bundle();
        com.mireria.speedup.captain.lib1.StringUtil.decode("");
        new Intent();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        this.savedState = savedState;
        // This text work happens before super.onCreate, so a failure here stops creation before
        // the base class runs.
        String originalText = com.mireria.speedup.captain.lib1.StringUtil.decode("");
        String fullWidthText = TextFormat.instance.toFullWidth(originalText);
        String combinedText = com.mireria.speedup.captain.lib1.StringUtil.decode("") + fullWidthText;
        super.onCreate(this.savedState);
        applyBackgroundColor(this.savedState);
        new TextUtil().hasMultibyteChars(com.mireria.speedup.captain.lib1.StringUtil.decode(""));
    }

    /**
     * Declared after onCreate, but Java resolves the call by name, so placement does not matter,
     * and being public, subclasses can override it.
     */
    public void applyBackgroundColor(Bundle savedInstanceState) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int parsedColor = Color.parseColor(com.mireria.speedup.captain.lib1.StringUtil.decode(""));
        decorView.setBackgroundColor(parsedColor);
    }
}
